/*
 * Resolves the ViewModel factory when requested: the produced owner's default factory if it has
 * one, otherwise the fragment's own default factory.
 */
package app.zaltetor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// Uses the owner's default factory, falling back to the fragment's.
internal class ViewModelFactoryLambda(
    private val ownerProducer: () -> Any,
    private val viewModelsFragment: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced on every call, not cached.
        val owner = ownerProducer()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModelsFragment.defaultViewModelProviderFactory
    }
}
