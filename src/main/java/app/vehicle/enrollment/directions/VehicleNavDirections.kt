/*
 * Builds navigation requests for two destinations reached while adding a vehicle. The
 * add-new-vehicle container gets the details looked up for a VIN plus two source flags. The
 * vehicle-not-found screen gets the VIN string. Each companion factory wraps its parameters in the
 * matching data class, whose arguments getter creates a new Bundle on each read.
 */
package app.vehicle.enrollment.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class VehicleNavDirections {
    companion object VehicleActions {
        fun addVehicleAction(
            vehicleDetails: VehicleDetailsFromVinResponse,
            fromScan: Boolean = false,
            fromTax: Boolean = false
        ): NavDirections = AddVehicleAction(vehicleDetails, fromScan, fromTax)

        fun vehicleNotFoundAction(vin: String): NavDirections = VehicleNotFoundAction(vin)
    }

    data class AddVehicleAction(
        val vehicleDetails: VehicleDetailsFromVinResponse,
        val isFromScan: Boolean = false,
        val isFromTax: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.openAddNewVehicleContainerFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The storage method is chosen from the declared class VehicleDetailsFromVinResponse,
            // so every instance takes the same branch. Parcelable wins when the class implements
            // both interfaces.
            if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                result.putParcelable(
                        StringDecryptor.decrypt("", ""),
                    vehicleDetails as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                result.putSerializable(
                        StringDecryptor.decrypt("", ""),
                    vehicleDetails as Serializable
                )
            } else {
                // Reading arguments throws here when the class implements neither interface,
                // before either flag has been stored.
                throw UnsupportedOperationException(
                        VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", "")
                )
            }
            // Both flags default to false, so a plain addVehicleAction(details) stores false for
            // each.
            result.putBoolean(
                    StringDecryptor.decrypt("", ""),
                isFromScan
            )
            result.putBoolean(
                    StringDecryptor.decrypt("", ""),
                isFromTax
            )
            return result
        }
    }

    data class VehicleNotFoundAction(
        val vin: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openVehicleNotFoundFragment

        /**
         * Holds the VIN as its only string argument.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString(
                    StringDecryptor.decrypt("", ""),
                vin
            )
            return result
        }
    }
}
