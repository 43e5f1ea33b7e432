package app.vehicle.enrollment.directions

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.Serializable

class EnrollmentDirections {

    companion object {

        fun createScanVinDirections(
            isQrcodeAuthFlow: Boolean = false,
            cpaQrcodeRememberMe: Boolean = false,
            isEnrollmentQrcodeFlow: Boolean = false,
            isTopolino: Boolean = false,
        ): NavDirections = OpenScanVinDirections(
                isQrcodeAuthFlow = isQrcodeAuthFlow,
                cpaQrcodeRememberMe = cpaQrcodeRememberMe,
                isEnrollmentQRCodeFlow = isEnrollmentQrcodeFlow,
                isTopolino = isTopolino
            )

        fun createAddTaxIdEntryPoint(vehicleDetails: VehicleDetailsFromVinResponse): NavDirections =
            OpenAddTaxIdEntryPointDirections(vehicleDetails = vehicleDetails)

        fun createActivationDenied(vehicleDetails: VehicleDetailsFromVinResponse): NavDirections =
            ShowActivationDeniedDirections(vehicleDetails = vehicleDetails)
    }

    private data class OpenScanVinDirections(
        val isQrcodeAuthFlow: Boolean = false,
        val cpaQrcodeRememberMe: Boolean = false,
        val isEnrollmentQRCodeFlow: Boolean = false,
        val isTopolino: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.openScanVinFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isQrcodeAuthFlow)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.cpaQrcodeRememberMe)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isEnrollmentQRCodeFlow)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isTopolino)
                return result
            }
    }

    private data class OpenAddTaxIdEntryPointDirections(
        val vehicleDetails: VehicleDetailsFromVinResponse,
    ) : NavDirections {
        override val actionId = R.id.openAddTaxIdEntryPointFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The details go in as Parcelable if possible, otherwise as Serializable.
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), vehicleDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), vehicleDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", "")
                    )
                }
                return result
            }
    }

    private data class ShowActivationDeniedDirections(
        val vehicleDetails: VehicleDetailsFromVinResponse,
    ) : NavDirections {
        override val actionId = R.id.showActivationDeniedFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The details go in as Parcelable if possible, otherwise as Serializable.
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), vehicleDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), vehicleDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", "")
                    )
                }
                return result
            }
    }
}
