package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

/** A piece of UI the module runs over the host's screens while it is started (e.g. the volume popup). */
interface IUIRoutine {
    fun start(activity: FragmentActivity, scope: CoroutineScope)
}
