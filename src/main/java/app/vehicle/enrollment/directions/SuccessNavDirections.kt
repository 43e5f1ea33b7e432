/*
 * Builds the navigation request that opens the enrollment success destination, passing a
 * VehicleResponse argument. The arguments getter decides how to store that object by checking the
 * VehicleResponse class rather than the instance. It tries Parcelable first and then Serializable.
 */
package app.vehicle.enrollment.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class SuccessNavDirections {
    companion object SuccessActions {
        fun enrollmentSuccessAction(vehicleResponse: VehicleResponse): NavDirections = EnrollmentSuccessAction(vehicleResponse)
    }

    data class EnrollmentSuccessAction(
        val vehicleDetails: VehicleResponse
    ) : NavDirections {
        override val actionId: Int get() = R.id.openEnrollmentSuccessFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tested first, so a class that implements both interfaces is stored
            // with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(VehicleResponse::class.java)) {
                result.putParcelable(
                        StringDecryptor.decrypt("", ""),
                    vehicleDetails as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(VehicleResponse::class.java)) {
                result.putSerializable(
                        StringDecryptor.decrypt("", ""),
                    vehicleDetails as Serializable
                )
            } else {
                // This is reached only if VehicleResponse implements neither interface, so reading
                // arguments fails; the message starts with the class name.
                throw UnsupportedOperationException(
                        VehicleResponse::class.java.name + StringDecryptor.decrypt("", "")
                )
            }
            return result
        }
    }
}
