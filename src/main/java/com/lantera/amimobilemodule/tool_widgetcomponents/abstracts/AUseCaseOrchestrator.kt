package com.lantera.amimobilemodule.tool_widgetcomponents.abstracts

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import kotlinx.coroutines.flow.Flow

/** What the host of the module provides: the link to the car and the actions it offers. */
abstract class AUseCaseOrchestrator {
    /** True while the phone is connected to the car. */
    abstract fun isConnectedFlow(): Flow<Boolean>

    /** The actions of the phone screen. */
    abstract fun getPhoneActionList(): List<ACommonAction>
}
