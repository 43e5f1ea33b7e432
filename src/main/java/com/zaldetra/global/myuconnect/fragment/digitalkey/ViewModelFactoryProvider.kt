/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws if
 * the fragment is detached then.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
