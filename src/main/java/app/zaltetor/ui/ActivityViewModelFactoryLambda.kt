/*
 * Provides, on each call, the hosting activity's default ViewModel factory; requireActivity throws
 * if the fragment is detached.
 */
package app.zaltetor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the hosting activity's default ViewModel factory.
internal class ActivityViewModelFactoryLambda(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory { return fragment.requireActivity().defaultViewModelProviderFactory }
}
