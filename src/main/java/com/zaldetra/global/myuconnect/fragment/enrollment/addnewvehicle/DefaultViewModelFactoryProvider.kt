/*
 * Supplies the hosting activity's default ViewModel factory to a lazy ViewModel lookup in a
 * fragment.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory
}
