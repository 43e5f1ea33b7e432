/*
 * Returns the hosting activity's ViewModelStore per call, sharing ViewModels activity-wide; throws
 * while the fragment is detached.
 */
package app.zaltetor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the hosting activity's ViewModelStore.
internal class ActivityViewModelStoreLambda(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore { return fragment.requireActivity().viewModelStore }
}
