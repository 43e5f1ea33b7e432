/*
 * Supplies the hosting activity's ViewModelStore, making lazily created ViewModels
 * activity-scoped.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() =
        fragment.requireActivity().viewModelStore
}
