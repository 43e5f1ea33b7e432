package app.alerts.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zaldetra.global.myuconnect.application.FcaApplication
import java.text.DecimalFormat

/** Location permission and service checks, links and calls started from the app, and number helpers. */
object PermissionUtils {

    private const val LOCATION_REQUEST_CODE = 1001
    private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The app may read the device's location. */
    fun hasPermissions(context: Context?): Boolean = context != null && LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks for the location permission when the app hasn't it; true when it has it already. */
    @Suppress("DEPRECATION")
    fun requestPermissionsIfNeeded(fragment: Fragment): Boolean {
        if (hasPermissions(fragment.context)) return true
        fragment.requestPermissions(LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE)
        return false
    }

    /** The device's location service is on. */
    fun isServiceEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Opens [url] in the app that shows it. */
    fun openLink(url: String?) {
        if (url.isNullOrBlank()) return
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())))
    }

    /** Opens the dialer with [number]. */
    fun callNumber(number: String?) {
        if (number.isNullOrBlank()) return
        start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.filter { it.isDigit() || it == '+' })))
    }

    private fun start(intent: Intent) {
        try {
            FcaApplication.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: android.content.ActivityNotFoundException) {
            // no app handles it
        }
    }

    /** The value of [values] nearest to [value] (the first of two as near). */
    fun closestValue(values: Array<Double>, value: Number): Double =
        values.minByOrNull { Math.abs(it - value.toDouble()) } ?: value.toDouble()

    fun formatDecimal(value: Number): String = DecimalFormat("#,##0.00").format(value)
}
