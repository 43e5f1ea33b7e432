/*
 * Fetches the ViewModelStore from whichever owner the producer returns, calling the producer each
 * time it is invoked.
 */
package com.zaldetra.global.myuconnect.fragment.tripreport

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
