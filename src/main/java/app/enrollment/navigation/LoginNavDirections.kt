/*
 * Supplies navigation requests for the PIN success screen and the social login error screen. The
 * error action carries no arguments because it is an ActionOnlyNavDirections. The success action
 * packs one flag.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LoginNavDirections {
    companion object LoginActions {
        fun pinSuccessAction(connectedExistingUserFlow: Boolean = false): NavDirections = PinSuccessAction(connectedExistingUserFlow)
        fun socialLoginErrorAction(): NavDirections = ActionOnlyNavDirections(R.id.openSocialLoginError)
    }

    data class PinSuccessAction(val isConnectedExistingUserFlow: Boolean = false) : NavDirections {
        override val actionId: Int get() = R.id.openPinSuccessScreen

        /**
         * Builds a new Bundle on every read that holds only the connected-existing-user flag,
         * which is false unless set.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean(
                    StringDecryptor.decrypt("", ""),
                isConnectedExistingUserFlow,
            )
            return result
        }
    }
}
