/*
 * Builds navigation directions to the email-resend destination, carrying an email address and a
 * pending-label flag. The factory returns an EmailResendDirections, and the navigation library
 * reads its actionId and arguments Bundle when navigating.
 */
package app.navigation.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LoginDirections {
    companion object LoginDirectionsFactory {
        /**
         * isPendingLabel defaults to false, so callers may pass only the email.
         */
        fun openEmailResend(email: String, isPendingLabel: Boolean = false): NavDirections {
            return EmailResendDirections(email, isPendingLabel)
        }
    }

    data class EmailResendDirections(
        val email: String,
        val isPendingLabel: Boolean = false,
    ) : NavDirections {
        override val actionId = R.id.openEmailResendFragment

        /**
         * Builds a new Bundle on every read. The keys come from StringDecryptor, so the receiving
         * destination must read the arguments under the same keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString(StringDecryptor.decrypt("", ""), this.email)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isPendingLabel)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is EmailResendDirections) {
                return false
            }
            if (email != other.email) {
                return false
            }
            if (isPendingLabel != other.isPendingLabel) {
                return false
            }
            return true
        }

        /**
         * Kept consistent with equals by mixing both fields: with an email hash of h, a true flag
         * gives 31*h+1 and false gives 31*h.
         */
        override fun hashCode(): Int {
            var result = email.hashCode()
            result = 31 * result + (if (isPendingLabel) 1 else 0)
            return result
        }

        override fun toString(): String {
            return StringDecryptor.decrypt("", "") +
                    email +
                    StringDecryptor.decrypt("", "") +
                    isPendingLabel +
                    ")"
        }
    }

}
