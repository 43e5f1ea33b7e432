/*
 * Gives the host activity's ViewModelStore, so stored ViewModels live at activity scope.
 */
package app.tripreport.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
