/*
 * Builds directions to the manual Topolino VIN entry screen, passing an optional VIN string. The
 * companion factory and the private data class both default the VIN to the value
 * StringDecryptor.decrypt returns.
 */
package app.vehicle.enrollment.directions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TopolinoVinDirections {
    companion object {
        fun createTopolinoVinManually(
            topolinoAddVinManually: String? = StringDecryptor.decrypt("", "")
        ): NavDirections = OpenAddTopolinoVinManuallyDirections(topolinoScannedVin = topolinoAddVinManually)
    }

    private data class OpenAddTopolinoVinManuallyDirections(
        val topolinoScannedVin: String? = StringDecryptor.decrypt("", ""),
    ) : NavDirections {
        override val actionId = R.id.openAddTopolinoVinManuallyFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The VIN may be null, and putString then stores a null value under the key rather
                // than leaving the key out.
                result.putString(StringDecryptor.decrypt("", ""), this.topolinoScannedVin)
                return result
            }
    }
}
