package app.voicecode.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.voicecode.VoiceCodeStatus
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class VoiceCodeDirections {
    companion object VoiceCodeDirectionsFactory {
        fun navigateToVoiceCodeCreate(
            status: VoiceCodeStatus,
            authorization: ResetVoiceAuthorization? = null
        ): NavDirections =
            NavigateToVoiceCodeCreate(
                status,
                authorization
            )
    }

    data class NavigateToVoiceCodeCreate(
        val status: VoiceCodeStatus,
        val resetObject: ResetVoiceAuthorization? = null
    ) : NavDirections {

        override val actionId: Int = R.id.navigateToVoiceCodeCreateFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), status as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), status as Serializable)
                } else {
                    throw UnsupportedOperationException(VoiceCodeStatus::class.java.name + StringDecryptor.decrypt("", ""))
                }
                if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), resetObject as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), resetObject as Serializable?)
                }
            }
    }
}
