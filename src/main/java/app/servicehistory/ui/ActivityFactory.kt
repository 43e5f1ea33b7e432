/*
 * Lazily yields the host activity's default ViewModel factory, the same result as
 * ActivityDefaultFactory.
 */
package app.servicehistory.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is detached, so call this only after attach.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
