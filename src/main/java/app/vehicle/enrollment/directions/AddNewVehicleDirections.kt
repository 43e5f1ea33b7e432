/*
 * Builds Navigation component directions that open the add-new-vehicle container screen, carrying
 * the VIN lookup details plus scan and tax flags. The companion factory wraps its arguments in a
 * private NavDirections implementation, whose arguments getter assembles the Bundle each time it
 * is read.
 */
package app.vehicle.enrollment.directions

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.Serializable

class AddNewVehicleDirections {

    companion object {
        /**
         * Both flags default to false, so a caller passing only the details gets directions with
         * neither scan nor tax set.
         */
        fun createAddNewVehicle(
            vehicleDetails: VehicleDetailsFromVinResponse,
            fromScan: Boolean = false,
            fromTax: Boolean = false
        ): NavDirections = OpenAddNewVehicleContainerDirections(
            vehicleDetails = vehicleDetails,
            isFromScan = fromScan,
            isFromTax = fromTax,
        )
    }

    private data class OpenAddNewVehicleContainerDirections(
        val vehicleDetails: VehicleDetailsFromVinResponse,
        val isFromScan: Boolean = false,
        val isFromTax: Boolean = false,
    ) : NavDirections {
        override val actionId = R.id.openAddNewVehicleContainerFragment
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing one returned Bundle does not
                // affect later reads.
                val result = Bundle()
                // The details go in as Parcelable if possible, otherwise as Serializable.
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), vehicleDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), vehicleDetails as Serializable)
                } else {
                    // Reached only when the details type is neither Parcelable nor Serializable,
                    // since a Bundle cannot hold it; the message is the class name plus a
                    // decrypted suffix.
                    throw UnsupportedOperationException(
                        VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", "")
                    )
                }
                // Each flag goes in under its own key from StringDecryptor, and the receiving
                // screen must read it with the same key.
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isFromScan)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isFromTax)
                return result
            }
    }
}
