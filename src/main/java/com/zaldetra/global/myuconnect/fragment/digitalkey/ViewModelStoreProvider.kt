/*
 * Returns the host activity's ViewModelStore, scoping view models to the activity rather than the
 * fragment.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
