/*
 * Creates the navigation actions that lead out of the voice-code Q&A flow. One opens the Q&A
 * screen with an array of security questions, and one goes to the forgot screen with a
 * notification preference. Callers use the Factory functions and get NavDirections back. Each
 * access of arguments builds a new Bundle from the stored property.
 */
package app.voicecode.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.NOTIF_PREFERENCE
import com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeSecurityQuestions
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class VoiceCodeQnaDirections {
  data class OpenQnaAction(
    public val securityQna: Array<VoiceCodeSecurityQuestions>
  ) : NavDirections {
    public override val actionId: Int = R.id.openQnaFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This call compiles only because the element type is Parcelable, so no runtime type check
        // is needed as in the single-value actions. An empty array is stored as an empty array.
        result.putParcelableArray(StringDecryptor.decrypt("", ""), this.securityQna)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenQnaAction) return false

      // Arrays are compared by reference, hashed by content
      if (this.securityQna != other.securityQna) return false

      return true
    }

    public override fun hashCode(): Int {
      // Hashing uses element content, so an empty array yields 1 and arrays with equal elements
      // yield equal hashes.
      var result = securityQna.contentHashCode()
      return result
    }

    /**
     * contentToString lists the elements, for example [q1, q2], where plain concatenation would
     * print only the array's identity.
     */
    public override fun toString(): String = StringDecryptor.decrypt("", "") +
        securityQna.contentToString() +
        ")"
  }

  data class NavigateToForgotAction(
    public val otpCase: NOTIF_PREFERENCE
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToVoiceCodeForgotFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The preference type is tested for Parcelable first, then Serializable. A type that fits
        // neither makes argument building throw, since otpCase is required.
        if (Parcelable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java)) {
          result.putParcelable(StringDecryptor.decrypt("", ""),
              this.otpCase as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java)) {
          result.putSerializable(StringDecryptor.decrypt("", ""),
              this.otpCase as Serializable)
        } else {
          throw UnsupportedOperationException(NOTIF_PREFERENCE::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigateToForgotAction) return false

      if (this.otpCase != other.otpCase) return false

      return true
    }

    public override fun hashCode(): Int {
      // With a single property the hash is just the hash of otpCase, which stays consistent with
      // equals comparing only otpCase.
      var result = otpCase.hashCode()
      return result
    }

    public override fun toString(): String = StringDecryptor.decrypt("", "") +
        otpCase +
        ")"
  }

  public companion object Factory {

    /**
     * Returns the Q&A action typed as NavDirections. The data class stores the given array
     * reference without copying it.
     */
    public fun navigateToQna(securityQnas: Array<VoiceCodeSecurityQuestions>): NavDirections =
        OpenQnaAction(securityQnas)

    /**
     * Wraps the preference in the forgot action; its Bundle entry is chosen by the type check in
     * arguments.
     */
    public fun navigateToForgot(preference: NOTIF_PREFERENCE): NavDirections =
        NavigateToForgotAction(preference)
  }
}
