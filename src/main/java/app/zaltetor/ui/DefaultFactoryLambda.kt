/*
 * Chooses a ViewModel factory: the produced owner's default factory when it offers one, otherwise
 * the fragment's own default factory.
 */
package app.zaltetor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryLambda(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The producer is called once per invocation, so the type check and the factory use the
        // same object.
        val owner = ownerProducer()
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
