/*
 * Builds the navigation request for the QR login success screen. It carries the VIN lookup result
 * and a flag for whether the flow started from a scan. The companion factory wraps both values in
 * LogIntoVehicleSuccessAction, and the Bundle is built each time arguments is read, which runs the
 * type check below again.
 */
package app.vehicle.enrollment.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class LogIntoVehicleDirections private constructor() {
    data class LogIntoVehicleSuccessAction(
        val vehicleDetails: VehicleDetailsFromVinResponse,
        val isFromScan: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.openLogIntoVehicleUsinQRSuccessFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check uses the declared class, not the runtime object, so every call takes the
            // same branch. Parcelable is tried first, so a type that implements both interfaces is
            // stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), vehicleDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                result.putSerializable(
                    StringDecryptor.decrypt("", ""),
                    vehicleDetails as Serializable
                )
            } else {
                // A type that implements neither interface cannot go into a Bundle, so reading
                // arguments throws instead of navigating without the vehicle details.
                throw UnsupportedOperationException(
                    VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", "")
                )
            }
            // The flag is written only after the details were stored, so a thrown exception leaves
            // no Bundle at all.
            result.putBoolean(StringDecryptor.decrypt("", ""), isFromScan)
            return result
        }
    }

    companion object {
        fun logIntoVehicleSuccess(
            vehicleDetails: VehicleDetailsFromVinResponse,
            isFromScan: Boolean = false
        ): NavDirections = LogIntoVehicleSuccessAction(vehicleDetails, isFromScan)
    }
}
