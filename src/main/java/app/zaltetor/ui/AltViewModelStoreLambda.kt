/*
 * Gets the ViewModelStore of whatever the producer returns; the cast throws if that object is not
 * a ViewModelStoreOwner.
 */
package app.zaltetor.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AltViewModelStoreLambda(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
