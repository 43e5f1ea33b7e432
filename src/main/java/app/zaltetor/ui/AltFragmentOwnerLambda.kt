/*
 * Producer that returns the same fragment it was constructed with on every call.
 */
package app.zaltetor.ui

import androidx.fragment.app.Fragment

class AltFragmentOwnerLambda(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
