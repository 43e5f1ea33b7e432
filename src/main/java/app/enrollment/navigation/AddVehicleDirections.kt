/*
 * Builds navigation directions that open the add-new-vehicle container destination, carrying
 * VIN-based vehicle details plus two flags. The companion factory creates an
 * OpenAddNewVehicleContainerAction, whose arguments getter packs those values into a new Bundle on
 * every read.
 */
package app.enrollment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class AddVehicleDirections private constructor() {
    companion object Companion {
        /**
         * Both flags default to false, so a caller passing only the details gets a navigation that
         * is neither from scan nor from tax.
         */
        public fun openAddNewVehicleContainer(vehicleDetails: VehicleDetailsFromVinResponse,
                isFromScan: Boolean = false, isFromTax: Boolean = false): NavDirections =
              OpenAddNewVehicleContainerAction(vehicleDetails, isFromScan, isFromTax)
    }

    public data class OpenAddNewVehicleContainerAction(
        public val vehicleDetails: VehicleDetailsFromVinResponse,
        public val isFromScan: Boolean = false,
        public val isFromTax: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.openAddNewVehicleContainerFragment


        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not the runtime object. Parcelable wins over
                // Serializable, and a type that is neither makes reading arguments throw.
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.vehicleDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), this.vehicleDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }
                // Both booleans are always written, even when false.
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isFromScan)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isFromTax)
                return result
            }
    }
}
