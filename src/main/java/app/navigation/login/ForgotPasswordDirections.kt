/*
 * Exposes a single factory that returns an argument-free navigation action for
 * R.id.openForgotPasswordFragment, to pass to a NavController's navigate call.
 */
package app.navigation.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class ForgotPasswordDirections {
    companion object ForgotPasswordDirectionsFactory {
        fun openForgotPassword(): NavDirections {
            return ActionOnlyNavDirections(R.id.openForgotPasswordFragment)
        }
    }

}
