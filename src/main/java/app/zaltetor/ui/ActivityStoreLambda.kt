/*
 * Lazily supplies the host activity's ViewModelStore, so ViewModels are scoped to the activity,
 * not the fragment.
 */
package app.zaltetor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
