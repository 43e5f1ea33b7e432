/*
 * Helpers for service-screen fragments: status codes that a fragment reports as its activity
 * result, banners picked from those codes, and a launcher that opens service and maintenance for a
 * scheduled appointment. Every banner goes through DialogUtils.showBanner with localized text.
 */
package app.notification.list

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceActivity
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceEntryPoint
import com.zaldetra.global.myuconnect.activity.ServiceSchedulerActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.map.cluster.DialogUtils
import app.util.TextHelper

/**
 * These codes are stored in the result intent, and only SUCCESS, CONFIRMED and ERROR produce a
 * banner in showStatusBanner.
 */
internal const val STATUS_NONE = -1
internal const val STATUS_SUCCESS = 1
internal const val STATUS_CONFIRMED = 2
internal const val STATUS_ERROR = 3
internal const val STATUS_WARNING = 4
internal const val STATUS_INFO = 5

internal fun Fragment.setFragmentResult(resultCode: Int, message: String? = null) {
    val resultIntent = Intent().apply {
        message?.let { putExtra(StringDecryptor.decrypt("", ""), it) }
        putExtra(StringDecryptor.decrypt("", ""), resultCode)
    }
    // -1 is Activity.RESULT_OK, so the activity result always reads as OK and the real outcome
    // travels in the code extra.
    requireActivity().setResult(-1, resultIntent)
}

internal fun Fragment.finishWithResult(resultCode: Int, message: String? = null) {
    // The result is set before finish so that it is in place when the activity closes and delivers
    // it.
    setFragmentResult(resultCode, message)
    requireActivity().finish()
}

/**
 * This calls registerForActivityResult, so it must run while the fragment is being created, before
 * it is started.
 */
internal fun Fragment.registerServiceSchedulerLauncher(): ActivityResultLauncher<ServiceSchedulerActivity.StartArgs> {
    return registerForActivityResult(ServiceSchedulerActivity.ResultContract()) { result ->
        // Opens service and maintenance with the scheduled appointment
        startActivity(
            ServiceAndMaintenanceActivity.createIntent(
                requireContext(),
                ServiceAndMaintenanceEntryPoint.EMPTY_ACCESS,
                result.code,
                result.appointmentId
            )
        )
    }
}

internal fun FragmentActivity.showStatusBanner(statusCode: Int) {
    when (statusCode) {
        // Both codes show the same success banner, and its body text is not passed through
        // localize. Any other code, such as NONE, WARNING or INFO, shows nothing.
        STATUS_SUCCESS, STATUS_CONFIRMED -> {
            DialogUtils.showBanner(
                this.supportFragmentManager,
                BannerType.SUCCESS,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                StringDecryptor.decrypt("", "")
            )
        }
        STATUS_ERROR -> {
            DialogUtils.showBanner(
                this.supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            )
        }
    }
}

internal fun Fragment.showActivityStatusBanner(statusCode: Int) {
    requireActivity().showStatusBanner(statusCode)
}

internal fun Fragment.showServiceSchedulerErrorBanner(
    headline: String = StringDecryptor.decrypt("", ""),
    body: String = StringDecryptor.decrypt("", "")
) {
    // Inside ServiceSchedulerActivity the banner goes into the container fragment's
    // root_container. Otherwise, or if no container is found, it uses the activity's fragment
    // manager and the content view.
    val container = (requireActivity() as? ServiceSchedulerActivity)
        ?.findServiceSchedulerContainerFragment()
    val fragmentManager = container?.childFragmentManager ?: requireActivity().supportFragmentManager
    DialogUtils.showBanner(
        fragmentManager,
        BannerType.ERROR,
        TextHelper.localize(headline),
        TextHelper.localize(body),
        viewId = if (container != null) {
            R.id.root_container
        } else {
            android.R.id.content
        }
    )
}

/** The service screens' launcher and error banner, as the fragments reach them. */
object ActivityLauncherHelper {
    fun registerServiceSchedulerLauncher(fragment: Fragment) = fragment.registerServiceSchedulerLauncher()

    fun showError(fragment: Fragment) = fragment.showServiceSchedulerErrorBanner()
}
