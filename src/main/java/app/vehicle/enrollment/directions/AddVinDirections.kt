/*
 * Builds the navigation requests for the VIN entry flow. They lead to the options screen, the scan
 * screen, the camera-permission-denied screen and the manual Topolino VIN screen. Each data class
 * pairs a fixed R.id action with a Bundle that holds its constructor values under keys from
 * StringDecryptor. The companion factories only pass their parameters on to these classes, or to
 * ActionOnlyNavDirections for the permission screen, so callers get a plain NavDirections. The
 * private constructor stops the outer class from being instantiated, which leaves it only as a
 * namespace.
 */
package app.vehicle.enrollment.directions

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AddVinDirections private constructor() {
    data class AddVinOptionsAction(val isTopolino: Boolean = false) : NavDirections {
        override val actionId: Int get() = R.id.openAddVinOptionsFragment

        /**
         * arguments is a getter, so each read builds a new Bundle, and changing one returned
         * Bundle does not change later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean(StringDecryptor.decrypt("", ""), isTopolino)
            return result
        }
    }

    data class ScanVinAction(
        val isQrcodeAuthFlow: Boolean = false,
        val cpaQrcodeRememberMe: Boolean = false,
        val isEnrollmentQRCodeFlow: Boolean = false,
        val isTopolino: Boolean = false,
    ) : NavDirections {
        override val actionId: Int get() = R.id.openScanVinFragment

        /**
         * Each flag is stored under its own key in constructor order, so reading the flags back
         * depends on the destination using the same four keys.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean(StringDecryptor.decrypt("", ""), isQrcodeAuthFlow)
            result.putBoolean(StringDecryptor.decrypt("", ""), cpaQrcodeRememberMe)
            result.putBoolean(StringDecryptor.decrypt("", ""), isEnrollmentQRCodeFlow)
            result.putBoolean(StringDecryptor.decrypt("", ""), isTopolino)
            return result
        }
    }

    /**
     * The default vin and the factory default below come from the same decrypt call, so both paths
     * start with the same value.
     */
    data class AddTopolinoVinManuallyAction(val topolinoScannedVin: String? = StringDecryptor.decrypt("", "")) : NavDirections {
        override val actionId: Int get() = R.id.openAddTopolinoVinManuallyFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // putString accepts null, so a null topolinoScannedVin is stored as a null entry
            // rather than left out of the Bundle.
            result.putString(StringDecryptor.decrypt("", ""), topolinoScannedVin)
            return result
        }
    }

    companion object {
        fun openAddVinOptions(isTopolino: Boolean = false): NavDirections = AddVinOptionsAction(isTopolino)

        fun openScanVin(
            isQrcodeAuthFlow: Boolean = false,
            cpaQrcodeRememberMe: Boolean = false,
            isEnrollmentQRCodeFlow: Boolean = false,
            isTopolino: Boolean = false
        ): NavDirections = ScanVinAction(
            isQrcodeAuthFlow,
            cpaQrcodeRememberMe,
            isEnrollmentQRCodeFlow,
            isTopolino
        )

        /**
         * The permission-denied screen takes no arguments, so ActionOnlyNavDirections supplies
         * only the action id and an empty Bundle.
         */
        fun openCameraPermissionDenied(): NavDirections = ActionOnlyNavDirections(R.id.openCameraPermissionDeniedFragment)

        fun openAddTopolinoVinManually(topolinoScannedVin: String? = StringDecryptor.decrypt("", "")): NavDirections =
            AddTopolinoVinManuallyAction(topolinoScannedVin)
    }
}
