/*
 * Lazily returns the host activity's default ViewModel factory; invoking it before the fragment is
 * attached throws IllegalStateException.
 */
package app.servicehistory.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
