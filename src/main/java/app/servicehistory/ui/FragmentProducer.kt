/*
 * Wraps a fragment as a () -> Fragment, usable as the ownerProducer for ViewModelStoreLambda.
 */
package app.servicehistory.ui

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
