/*
 * Lazily yields the host activity's ViewModelStore, so ViewModels kept there are scoped to the
 * activity, not the fragment.
 */
package app.servicehistory.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
