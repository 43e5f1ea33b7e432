package app.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowInsets
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.fca.myconnect.alfaromeo.iap.R

/**
 * Starts an activity from the provided activity caller and animates it based on the provided animations and finish options.
 */
fun Activity.startActivity(
    clazz: Class<out Activity?>,
    flags: Array<Int>? = null,
    extras: Bundle? = null,
    enterAnim: Int,
    exitAnim: Int,
    finish: Boolean
) {
    if (isFinishing) return
    Intent(this, clazz).apply {
        flags?.forEach {
            addFlags(it)
        }
        extras?.let { bundle -> putExtras(bundle) }
        startActivity(this)
        overridePendingTransition(enterAnim, exitAnim)
        if (finish) finish()
    }
}

/**
 * Starts an activity from the provided activity caller and with slide_in_left animation when starting.
 */
fun Activity.startActivitySlideIn(
    clazz: Class<out Activity?>,
    flags: Array<Int>? = null,
    extras: Bundle? = null
) {
    startActivity(clazz, flags, extras, R.anim.anim_slide_in_left, R.anim.no_animation, false)
}

/**
 * Starts an activity from the fragment caller and with slide_in_left animation when starting.
 */
fun Fragment.startActivityFromFragment(
    clazz: Class<out Activity?>,
    flags: Array<Int>? = null,
    extras: Bundle? = null
) {
    (activity ?: return).startActivitySlideIn(clazz, flags, extras)
}

/**
 * Starts an activity from the provided activity caller with FLAG_ACTIVITY_CLEAR_TOP added to the flags,
 * animates it with slide_out_right and finishes the caller.
 */
fun Activity.startActivityClearTop(
    clazz: Class<out Activity?>,
    flags: Array<Int>? = null,
    extras: Bundle? = null
) {
    startActivity(clazz, flags?.plus(Intent.FLAG_ACTIVITY_CLEAR_TOP) ?: arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP), extras, R.anim.no_animation, R.anim.anim_slide_out_right, true)
}

/**
 * Starts an activity from the fragment caller with FLAG_ACTIVITY_CLEAR_TOP added to the flags,
 * animates it with slide_out_right and finishes the hosting activity.
 */
fun Fragment.startActivityClearTopFromFragment(
    clazz: Class<out Activity?>,
    flags: Array<Int>? = null,
    extras: Bundle? = null
) {
    (activity ?: return).startActivityClearTop(clazz, flags, extras)
}

/**
 * Opens the URL, prefixing it unless it already starts with one of the expected prefixes; [secure] selects the prefix.
 */
fun Fragment.openUrl(url : String, secure : Boolean = false){
    val link = if(url.startsWith(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""), true) || url.startsWith(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""), true)) url else if(secure) com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", "") + url else com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", "") + url
    startActivity(Intent(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""), Uri.parse(link)))
}

/**
 * Starts an intent whose data is a fixed prefix followed by [email]; does nothing when [email] is null.
 */
fun Fragment.sendEmail(email : String?){
    if(email == null) return
    startActivity(Intent(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", "")).apply { data = Uri.parse(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", "") + email)  })
}

/**
 * Get the screen width in pixels
 */
val Activity.screenWidth: Int
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }

/**
 * Checks a fixed permission through [checkAndRequestPermission].
 */
fun Fragment.requestPermission(
    permissionLauncher: ActivityResultLauncher<String>,
    onPermissionResult: (granted: Boolean) -> Unit
) {
    checkAndRequestPermission(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""), permissionLauncher, onPermissionResult)
}

/**
 * Reports true if the permission is granted, false if a rationale should be shown, and otherwise launches the permission request.
 */
fun Fragment.checkAndRequestPermission(
    permission: String,
    permissionLauncher: ActivityResultLauncher<String>,
    onPermissionResult: (granted: Boolean) -> Unit
) {
    if (requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
        onPermissionResult(true)
    } else if (shouldShowRequestPermissionRationale(permission)) {
        onPermissionResult(false)
    } else {
        permissionLauncher.launch(permission)
    }
}

/**
 * Get the first child fragment of type T from the activity's navigation host fragment.
 */
inline fun <reified T> FragmentActivity.findNavChildFragment(): T? {
    val navHost = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().lastOrNull()
    val navFragment = navHost?.childFragmentManager?.fragments
    return navFragment?.filterIsInstance<T>()?.firstOrNull()
}

/**
 * Get the screen height in dp.
 */
val Activity.screenHeightDp: Int
    get() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return (displayMetrics.heightPixels / displayMetrics.density).toInt()
    }

/**
 * Restarts the application from the specified activity.
 */
fun Activity.restartApp() {
    with(packageManager.getLaunchIntentForPackage(packageName)) {
        this?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(this)
        finish()
    }
}

/** The functions of this file for the callers that reach them as NavigationUtils.x. */
object NavigationUtils {
    @JvmStatic
    fun restartApp(activity: Activity) = activity.restartApp()

    fun getScreenWidth(activity: Activity): Int = activity.screenWidth

    fun openUrl(fragment: Fragment, url: String, secure: Boolean = false) = fragment.openUrl(url, secure)

    fun sendEmail(fragment: Fragment, email: String?) = fragment.sendEmail(email)

    fun requestPermission(fragment: Fragment, permissionLauncher: ActivityResultLauncher<String>, onPermissionResult: (granted: Boolean) -> Unit) =
        fragment.requestPermission(permissionLauncher, onPermissionResult)
}
