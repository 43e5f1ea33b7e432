package app.vehicle.enrollment.directions

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class VinScanDirections {
    companion object VinScanActions {
        /**
         * Open the screen where the user can enter the VIN of their vehicle manually
         */
        fun openAddVinManually(): NavDirections = ActionOnlyNavDirections(R.id.openAddVinManuallyFragment)

        /**
         * Open the screen where the user can scan the VIN of their vehicle
         */
        fun openScanVin(isQrcodeAuthFlow: Boolean = false,
                        cpaQrcodeRememberMe: Boolean = false,
                        isEnrollmentQRCodeFlow: Boolean = false,
                        isTopolino: Boolean = false): NavDirections =
            ScanVinOptionsDirections(isQrcodeAuthFlow,
                cpaQrcodeRememberMe,
                isEnrollmentQRCodeFlow,
                isTopolino)


        /**
         * Open the camera permission denied screen
         */
        fun openCameraPermissionDenied(): NavDirections = ActionOnlyNavDirections(R.id.openCameraPermissionDeniedFragment)

        /**
         * Open the screen where the user can enter the VIN of a Topolino vehicle manually
         */
        fun openAddTopolinoVinManually(topolinoScannedVin: String? = StringDecryptor.decrypt("", "")): NavDirections =
            AddTopolinoVinManuallyDirections(topolinoScannedVin)


    }

    /**
     * Display the scan VIN screen with its flow options
     */
    data class ScanVinOptionsDirections(
        val isQrcodeAuthFlow: Boolean = false,
        val cpaQrcodeRememberMe: Boolean = false,
        val isEnrollmentQRCodeFlow: Boolean = false,
        val isTopolino: Boolean = false
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isQrcodeAuthFlow)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.cpaQrcodeRememberMe)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isEnrollmentQRCodeFlow)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isTopolino)
                return result
            }

        override val actionId: Int
            get() = R.id.openScanVinFragment
    }

    /**
     * Display the screen where the user can enter the VIN of their vehicle
     * (for topolino)
     */
    data class AddTopolinoVinManuallyDirections(
        val topolinoScannedVin: String? = StringDecryptor.decrypt("", "")
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString(StringDecryptor.decrypt("", ""), this.topolinoScannedVin)
                return result
            }

        override val actionId: Int
            get() = R.id.openAddTopolinoVinManuallyFragment
    }
}
