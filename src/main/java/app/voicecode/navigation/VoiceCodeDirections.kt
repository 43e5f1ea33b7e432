/*
 * Holds two navigation actions used around voice code handling. One opens the result screen with a
 * VoiceCodeResult, the VoiceCodeStatus to retry with and an optional ResetVoiceAuthorization. The
 * other opens the create screen with a status and an optional authorization. The companion factory
 * returns each as NavDirections. The navigation library then reads actionId and builds the
 * argument Bundle from the getters, which choose Parcelable or Serializable storage for each value
 * by checking its class.
 */
package app.voicecode.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.voicecode.VoiceCodeResult
import com.zaldetra.global.myuconnect.fragment.voicecode.VoiceCodeStatus
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.Serializable

class VoiceCodeDirections {
    companion object ResultDirectionsFactory {
        /**
         * The status argument is stored in the retryStatus property of ResultDirections.
         */
        fun navigateToResult(
            result: VoiceCodeResult,
            status: VoiceCodeStatus,
            resetObject: ResetVoiceAuthorization? = null
        ): NavDirections = ResultDirections(result, status, resetObject)

        /**
         * This action carries the same action id and the same type checks as CreateDirections, but
         * it is a separate class, so instances of the two are never equal to each other.
         */
        fun navigateToVoiceCodeCreate(
            status: VoiceCodeStatus,
            authorization: ResetVoiceAuthorization? = null
        ): NavDirections =
            NavigateToVoiceCodeCreate(
                status,
                authorization
            )
    }

    /**
     * Its three values go into the Bundle in the order result, retryStatus, resetObject. The first
     * two are required: the getter throws when their class is neither Parcelable nor Serializable.
     */
    data class ResultDirections(
        val result: VoiceCodeResult,
        val retryStatus: VoiceCodeStatus,
        val resetObject: ResetVoiceAuthorization? = null
    ) : NavDirections {
        /**
         * The navigation library reads this id to pick the action that leads to the result
         * fragment.
         */
        override val actionId: Int = R.id.navigateToVoiceCodeResultFragment

        /**
         * The Bundle is built fresh on each read, so every read repeats the
         * StringDecryptor.decrypt calls that supply the keys.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                // The test is on the VoiceCodeResult class, with Parcelable checked first. A class
                // that is both goes in as Parcelable, and the outcome never varies between calls.
                Parcelable::class.java.isAssignableFrom(VoiceCodeResult::class.java) -> putParcelable(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), result as Parcelable
                )
                Serializable::class.java.isAssignableFrom(VoiceCodeResult::class.java) -> putSerializable(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), result as Serializable
                )
                else -> throw UnsupportedOperationException(
                    VoiceCodeResult::class.java.name + StringDecryptor.decrypt(
                        "",
                        ""
                    )
                )
            }
            when {
                // retryStatus follows the same rule. It is required here, so a class that is
                // neither type throws.
                Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java) -> putParcelable(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), retryStatus as Parcelable
                )
                Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java) -> putSerializable(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), retryStatus as Serializable
                )
                else -> throw UnsupportedOperationException(
                    VoiceCodeStatus::class.java.name + StringDecryptor.decrypt(
                        "",
                        ""
                    )
                )
            }
            when {
                // This value is optional and has no else branch: an unsupported class is silently
                // left out. A null resetObject is handed over as null after the nullable cast.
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

    /**
     * Carries the same data as CreateDirections, written with if/else chains instead of when.
     */
    data class NavigateToVoiceCodeCreate(
        val status: VoiceCodeStatus,
        val resetObject: ResetVoiceAuthorization? = null
    ) : NavDirections {

        override val actionId: Int = R.id.navigateToVoiceCodeCreateFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Parcelable is tried first, so a class implementing both interfaces never reaches
                // the Serializable branch.
                if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), status as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), status as Serializable)
                } else {
                    // This is thrown while the arguments are being read, not when the object is
                    // constructed.
                    throw UnsupportedOperationException(VoiceCodeStatus::class.java.name + StringDecryptor.decrypt("", ""))
                }
                // There is no final else: if ResetVoiceAuthorization is neither type, its key is
                // simply absent from the Bundle.
                if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), resetObject as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), resetObject as Serializable?)
                }
            }
    }
}
