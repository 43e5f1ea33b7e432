/*
 * Builds directions to the scan-VIN screen that carry four boolean flags, plus directions with no
 * arguments to the camera-permission-denied screen. actionScanVin passes its flags unchanged to
 * ScanVinAction. Its arguments getter writes them into a new Bundle on each read.
 */
package app.nav.cpa.scanvin

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ScanVinDirections {
    /**
     * All four flags default to false, so an action built with no arguments still puts four false
     * values into the Bundle.
     */
    data class ScanVinAction(
        val isQrcodeAuthFlow: Boolean = false,
        val cpaQrcodeRememberMe: Boolean = false,
        val isEnrollmentQRCodeFlow: Boolean = false,
        val isTopolino: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.openScanVinFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Each flag goes under its own key from StringDecryptor.decrypt, and the Bundle
                // always holds all four entries, false ones included.
                result.putBoolean(StringDecryptor.decrypt("", ""), isQrcodeAuthFlow)
                result.putBoolean(StringDecryptor.decrypt("", ""), cpaQrcodeRememberMe)
                result.putBoolean(StringDecryptor.decrypt("", ""), isEnrollmentQRCodeFlow)
                result.putBoolean(StringDecryptor.decrypt("", ""), isTopolino)
                return result
            }
    }

    companion object {
        fun actionScanVin(
            isQrcodeAuthFlow: Boolean = false,
            cpaQrcodeRememberMe: Boolean = false,
            isEnrollmentQRCodeFlow: Boolean = false,
            isTopolino: Boolean = false
        ): NavDirections = ScanVinAction(
                isQrcodeAuthFlow,
                cpaQrcodeRememberMe,
                isEnrollmentQRCodeFlow,
                isTopolino)

        /**
         * Carries only the action id, with no Bundle arguments.
         */
        fun actionCameraPermissionDenied(): NavDirections =
                ActionOnlyNavDirections(R.id.openCameraPermissionDeniedFragment)
    }
}
