package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Small helpers of the calendar and CPA screens. */
object VehicleNameHelper {

    /**
     * Opens the app [packageName] (the calendar event details' "open calendar"); when it is not
     * installed, its store page.
     */
    fun openApp(context: Context, packageName: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(launch)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** The profile name to prefill an edit field with: trimmed, empty when there is none. */
    fun formatProfileName(profileName: String?): String = profileName?.trim().orEmpty()

    /** The brand of a vehicle being added: its sub-make, else its make. */
    fun getBrand(vehicle: com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse?): String? = vehicle?.subMake ?: vehicle?.make
}
