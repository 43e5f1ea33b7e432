/*
 * Hands out the activity's view-model store, read again on every invocation.
 */
package com.zaldetra.global.myuconnect.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
