/*
 * Resolves a ViewModel factory for a lazily produced owner, preferring the owner's own default
 * factory and falling back to the fragment's.
 */
package app.servicehistory.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(private val ownerProducer: () -> Any?, private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val producerResult = ownerProducer()
        // as? gives null when the owner does not implement HasDefaultViewModelProviderFactory, or
        // when the owner is itself null.
        var factory: ViewModelProvider.Factory? = (producerResult as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        if (factory == null) {
            // The fallback guarantees a non-null factory in either case.
            factory = fragment.defaultViewModelProviderFactory
        }
        return factory
    }
}
