/*
 * Returns the activity's view-model store each time it is invoked, so view models obtained through
 * it are scoped to that activity.
 */
package com.zaldetra.global.myuconnect.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
