/*
 * Builds the two navigation actions offered from the voice-code menu. One goes to the create
 * screen carrying a status and an optional reset authorization, and the other goes to the forgot
 * menu with no arguments. Both come from the Factory functions as NavDirections, whose actionId
 * and arguments a NavController reads when navigating. The create action rebuilds its Bundle on
 * each access of arguments.
 */
package app.voicecode.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.voicecode.VoiceCodeStatus
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class VoiceCodeMenuDirections {
  data class NavigateToCreateAction(
    public val status: VoiceCodeStatus,
    public val resetObject: ResetVoiceAuthorization? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToVoiceCodeCreateFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable wins over Serializable when both apply. The check looks at the declared
        // class, so the chosen branch never varies between calls.
        if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
          result.putParcelable(StringDecryptor.decrypt("", ""),
              this.status as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
          result.putSerializable(StringDecryptor.decrypt("", ""),
              this.status as Serializable)
        } else {
          // status is required, so a type that fits neither Bundle interface aborts argument
          // building rather than producing a Bundle without it.
          throw UnsupportedOperationException(VoiceCodeStatus::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // There is no else branch here. If the reset type fits neither interface, its key is
        // omitted; a null resetObject passes the nullable casts and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
          result.putParcelable(StringDecryptor.decrypt("", ""),
              this.resetObject as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
          result.putSerializable(StringDecryptor.decrypt("", ""),
              this.resetObject as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigateToCreateAction) return false

      // Equality covers both properties, so two actions with equal status but different reset
      // objects are distinct.
      if (this.status != other.status) return false
      if (this.resetObject != other.resetObject) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = status.hashCode()
      // For example, a status hash of 7 and a reset hash of 2 give 31 * 7 + 2 = 219; a null reset
      // contributes 0.
      result = 31 * result + (resetObject?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = StringDecryptor.decrypt("", "") +
        status +
        StringDecryptor.decrypt("", "") +
        resetObject +
        ")"
  }

  public companion object Factory {

    public fun navigateToCreate(status: VoiceCodeStatus, resetAuthorization: ResetVoiceAuthorization?
        = null): NavDirections = NavigateToCreateAction(status, resetAuthorization)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty arguments Bundle, so the
     * forgot menu receives no data from this call.
     */
    public fun navigateToForgotMenu(): NavDirections =
        ActionOnlyNavDirections(R.id.openVoiceCodeForgotMenu)
  }
}
