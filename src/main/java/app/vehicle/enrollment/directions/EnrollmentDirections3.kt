/*
 * Builds navigation directions to the tax-id input destination, carrying vehicle details and an
 * isCpf flag. The factory returns an OpenTaxIdInputDirections. Its arguments getter packs the
 * details as a Parcelable or a Serializable, whichever the class supports, and adds the flag.
 */
package app.vehicle.enrollment.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class EnrollmentDirections3 {
    companion object EnrollmentDirectionsFactory {
        /**
         * isCpf defaults to true when the caller leaves it out.
         */
        fun openTaxIdInput(vehicleDetails: VehicleDetailsFromVinResponse, isCpf: Boolean = true): NavDirections {
            return OpenTaxIdInputDirections(vehicleDetails, isCpf)
        }
    }

    data class OpenTaxIdInputDirections(
        val vehicleDetails: VehicleDetailsFromVinResponse,
        val isCpf: Boolean = true
    ) : NavDirections {
        override val actionId = R.id.openTaxIdInputFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks the class at run time, not the instance. Because the class is fixed,
                // every call takes the same branch, and Parcelable wins when both interfaces are
                // implemented.
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.vehicleDetails as Parcelable)
                } else {
                    // If the class implements neither interface, the details cannot go into a
                    // Bundle, so reading arguments throws an exception that names the class.
                    if (!Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                        throw UnsupportedOperationException(
                            VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                    result.putSerializable(StringDecryptor.decrypt("", ""), this.vehicleDetails as Serializable)
                }
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isCpf)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OpenTaxIdInputDirections) {
                return false
            }
            if (vehicleDetails != other.vehicleDetails) {
                return false
            }
            if (isCpf != other.isCpf) {
                return false
            }
            return true
        }

        /**
         * Kept consistent with equals: with a details hash of h, isCpf true gives 31*h+1 and false
         * gives 31*h.
         */
        override fun hashCode(): Int {
            var result = vehicleDetails.hashCode()
            result = 31 * result + (if (isCpf) 1 else 0)
            return result
        }

        override fun toString(): String {
            return StringDecryptor.decrypt("", "") +
                    vehicleDetails + StringDecryptor.decrypt("", "") +
                    isCpf +
                    ")"
        }
    }

}
