/*
 * Supplies the activity's ViewModelStore lazily, so the lookup happens only when the provider is
 * invoked.
 */
package com.zaldetra.global.myuconnect.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider3(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
