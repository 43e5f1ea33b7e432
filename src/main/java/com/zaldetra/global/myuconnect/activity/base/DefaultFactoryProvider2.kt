/*
 * Returns the activity's default view-model factory, reading the activity's property again each
 * time it is invoked.
 */
package com.zaldetra.global.myuconnect.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultFactoryProvider2(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
