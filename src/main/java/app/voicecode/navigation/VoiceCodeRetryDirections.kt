/*
 * Builds the navigation action used to retry voice code creation, carrying a VoiceCodeStatus and
 * an optional ResetVoiceAuthorization. The companion factory wraps them in RetryDirections. Its
 * arguments getter stores each value as Parcelable or Serializable according to the value's class.
 */
package app.voicecode.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.voicecode.VoiceCodeStatus
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.Serializable

class VoiceCodeRetryDirections {
    companion object RetryDirectionsFactory {
        /**
         * Callers without a reset authorization can leave it out, and the default null is passed
         * along as null.
         */
        fun navigateToRetry(
            status: VoiceCodeStatus,
            resetObject: ResetVoiceAuthorization? = null
        ): NavDirections =
            RetryDirections(status, resetObject)
    }

    data class RetryDirections(
        val status: VoiceCodeStatus,
        val resetObject: ResetVoiceAuthorization? = null
    ) : NavDirections {
        /**
         * This uses the same action id as the create directions, so this action leads to the
         * create fragment destination.
         */
        override val actionId: Int = R.id.navigateToVoiceCodeCreateFragment

        /**
         * The Bundle is rebuilt on every read from the immutable properties, so repeated reads
         * give new Bundle instances holding the same values.
         */
        override val arguments: Bundle get() = Bundle().apply {

            when {
                // Parcelable wins over Serializable when both apply. If the class of status is
                // neither, reading the arguments throws UnsupportedOperationException, with the
                // class name at the start of its message.
                Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java) -> putParcelable(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), status as Parcelable
                )
                Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java) -> putSerializable(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), status as Serializable
                )
                else -> throw UnsupportedOperationException(
                    VoiceCodeStatus::class.java.name + StringDecryptor.decrypt(
                        "",
                        ""
                    )
                )
            }
            when {
                // This value is optional and has no else branch: an unsupported class is left out
                // without error, and null passes the nullable cast unchanged.
                Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java) -> putParcelable(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), resetObject as Parcelable?
                )
                Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java) -> putSerializable(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), resetObject as Serializable?
                )
            }
        }
    }
}
