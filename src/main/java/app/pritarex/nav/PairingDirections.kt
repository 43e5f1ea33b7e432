/*
 * Creates the navigation requests for the pairing screens. Three companion factories wrap response
 * or type-data models in data classes that implement NavDirections, while actionToHelp uses
 * ActionOnlyNavDirections. Each data class pairs a fixed destination action id with an arguments
 * getter that writes its models into a Bundle, as Parcelable or Serializable depending on the
 * model's declared class. If a model class is neither, the getter throws
 * UnsupportedOperationException when navigation reads the arguments, not when the action is built.
 */
package app.pritarex.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPDevicesResponse
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPGetQuickPairingGuideResponse
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPSystemsResponse
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPTypeData
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

public class PairingDirections {
    public companion object {
        public fun actionToSelectSystem(systemsResponse: BPSystemsResponse,
            editSystem: Boolean = false): NavDirections =
                OpenSelectSystemAction(systemsResponse, editSystem)

        public fun actionToSelectPhone(devicesResponse: BPDevicesResponse, editPhone: Boolean =
                false): NavDirections = OpenSelectPhoneAction(devicesResponse, editPhone)

        public fun actionToPairingPager(guideInstruction: BPGetQuickPairingGuideResponse, typeData:
                BPTypeData): NavDirections = OpenPairingPagerAction(guideInstruction, typeData)

        /**
         * ActionOnlyNavDirections supplies an empty arguments Bundle, so the help destination
         * receives only the action id.
         */
        public fun actionToHelp(): NavDirections = ActionOnlyNavDirections(R.id.openHelpFragment)
    }

    public data class OpenSelectSystemAction(
        public val systemsResponse: BPSystemsResponse,
        public val editSystem: Boolean = false,
    ) : NavDirections {
        @IdRes
        override val actionId: Int = R.id.openEditBPSelectSystemFragment

        override val arguments: Bundle
            get() {
                // The branch depends only on BPSystemsResponse's declared class, so every instance
                // takes the same one, and the cast matches the interface just checked.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BPSystemsResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.systemsResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BPSystemsResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), this.systemsResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(BPSystemsResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }

                // Stored as a primitive boolean, so the key is present in every Bundle, holding
                // false when the default is used.
                result.putBoolean(StringDecryptor.decrypt("", ""), this.editSystem)
                return result
            }

        override fun toString(): String {
            // Replaces the generated toString by joining StringDecryptor.decrypt results with each
            // property value, closed by a parenthesis.
            return StringDecryptor.decrypt("", "") + this.systemsResponse + StringDecryptor.decrypt("", "") + this.editSystem + ")"
        }
    }

    public data class OpenSelectPhoneAction(
        public val devicesResponse: BPDevicesResponse,
        public val editPhone: Boolean = false,
    ) : NavDirections {
        @IdRes
        override val actionId: Int = R.id.openEditBPSelectPhoneFragment

        /**
         * Follows the same pattern as OpenSelectSystemAction: a fresh Bundle on each read, holding
         * the device response and the editPhone flag.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BPDevicesResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.devicesResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BPDevicesResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), this.devicesResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(BPDevicesResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }

                result.putBoolean(StringDecryptor.decrypt("", ""), this.editPhone)
                return result
            }

        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + this.devicesResponse + StringDecryptor.decrypt("", "") + this.editPhone + ")"
        }
    }

    public data class OpenPairingPagerAction(
        public val guideInstruction: BPGetQuickPairingGuideResponse,
        public val typeData: BPTypeData,
    ) : NavDirections {
        @IdRes
        override val actionId: Int = R.id.openBPPagerFragment

        override val arguments: Bundle
            get() {
                // Both models pass through the same type check in turn, so if the guide class is
                // unsupported the exception is thrown before typeData is written.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.guideInstruction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), this.guideInstruction as Serializable)
                } else {
                    throw UnsupportedOperationException(BPGetQuickPairingGuideResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }

                // Checked separately from the guide response, so the two models may end up stored
                // in different ways, for example one Parcelable and one Serializable.
                if (Parcelable::class.java.isAssignableFrom(BPTypeData::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.typeData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BPTypeData::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), this.typeData as Serializable)
                } else {
                    throw UnsupportedOperationException(BPTypeData::class.java.name + StringDecryptor.decrypt("", ""))
                }

                return result
            }

        override fun toString(): String {
            // typeData and guideInstruction appear through their own toString results.
            return StringDecryptor.decrypt("", "") + this.guideInstruction + StringDecryptor.decrypt("", "") + this.typeData + ")"
        }
    }
}
