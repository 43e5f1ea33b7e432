/*
 * Wraps a fixed fragment as a no-argument function that returns that fragment.
 */
package app.zaltetor.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
