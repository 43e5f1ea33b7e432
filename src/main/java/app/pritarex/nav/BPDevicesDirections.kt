/*
 * Builds the navigation request that opens the phone-selection screen, carrying a devices response
 * and an edit flag. Callers go through Factory.newEditPhoneAction, which wraps both values in
 * EditPhoneAction, and the navigation library then reads actionId and arguments from it. Each read
 * of arguments builds a new Bundle from the two stored values.
 */
package app.pritarex.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPDevicesResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The private constructor leaves the companion Factory as the only entry point.
 */
class BPDevicesDirections private constructor() {

    data class EditPhoneAction(
        val devicesResponse: BPDevicesResponse,
        val editPhone: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.openBPSelectPhoneFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on the declared class, not on the instance, so every call takes the
                // same branch; Parcelable wins when the type implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(BPDevicesResponse::class.java)) {
                    result.putParcelable(
                        StringDecryptor.decrypt("", ""),
                        devicesResponse as Parcelable
                    )
                } else if (java.io.Serializable::class.java.isAssignableFrom(
                        BPDevicesResponse::class.java
                    )
                ) {
                    result.putSerializable(
                        StringDecryptor.decrypt("", ""),
                        devicesResponse as java.io.Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        BPDevicesResponse::class.java.name + StringDecryptor.decrypt(
                            "",
                            ""
                        )
                    )
                }
                result.putBoolean(StringDecryptor.decrypt("", ""), editPhone)
                return result
            }
    }

    companion object Factory {
        fun newEditPhoneAction(
            devicesResponse: BPDevicesResponse,
            editPhone: Boolean = false
        ): NavDirections = EditPhoneAction(devicesResponse, editPhone)
    }
}
