/*
 * Maps a digital-key state result onto the vehicle detail fragment's status row and banner. A
 * failure shows the unknown icon with an error banner and returns; a success shows the on icon
 * only for PAIRED and the off icon for every other state.
 */
package app.zaltetor.ui

import app.account.api.Resource
import app.account.api.Result2
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DigitalKeyStateCollector(
    private val fragment: VehicleDetailFragment,
) {
    operator fun invoke(result: Result2<DigitalKeyVehicleState>) {
        if (result is Result2.Failure) {
            // Status text goes through TextHelper.localize, while the banner message is passed
            // without it.
            fragment.showDigitalKeyStatus(
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                R.drawable.ic_button_unknown,
            )
            fragment.showBanner(
                Resource.Status.ERROR,
                StringDecryptor.decrypt("", ""),
            )
            return
        }

        // A result that is neither Failure nor Success leaves the UI unchanged.
        if (result is Result2.Success<DigitalKeyVehicleState>) {
            when (result.data) {
                DigitalKeyVehicleState.PAIRED -> {
                    fragment.showDigitalKeyStatus(
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        R.drawable.ic_button_on,
                    )
                }
                else -> {
                    // Every state other than PAIRED, whatever it is, is shown with the off icon.
                    fragment.showDigitalKeyStatus(
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        R.drawable.ic_button_off,
                    )
                }
            }
        }

    }
}
