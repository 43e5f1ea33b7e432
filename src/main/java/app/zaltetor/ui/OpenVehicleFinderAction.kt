/*
 * Resets the host activity's loading state, hides its progress indicator and then starts the
 * vehicle finder map from the detail fragment, so the result comes back to that fragment.
 */
package app.zaltetor.ui

import android.content.Intent

import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Opens the vehicle finder activity.
 */
class OpenVehicleFinderAction(private val vehicleDetailFragment: VehicleDetailFragment) {
    /**
     * Function sets loading to false, hides progress and opens vehicle finder activity.
     */
    operator fun invoke() {
        openVehicleFinder()
    }

    fun openVehicleFinder() {
        (vehicleDetailFragment.baseActivity as? AccountProfileActivity)?.isLoading = false
        vehicleDetailFragment.baseActivity.hideProgress()
        // Because the activity is started through the fragment rather than its activity, its
        // result reaches the fragment's onActivityResult with request code 6655.
        vehicleDetailFragment.startActivityForResult(Intent(vehicleDetailFragment.baseActivity, VehicleFinderMapActivity::class.java).apply {
            putExtra(StringDecryptor.decrypt("", ""), true)
        }, 6655)
    }
}
