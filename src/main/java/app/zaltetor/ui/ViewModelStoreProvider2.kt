/*
 * Resolves the owner lazily on each call and returns its ViewModelStore.
 */
package app.zaltetor.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // This is an unchecked cast, so an owner that is not a ViewModelStoreOwner throws
        // ClassCastException.
        val storeOwner = ownerProducer() as ViewModelStoreOwner
        return storeOwner.viewModelStore
    }
}
