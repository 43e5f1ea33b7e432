package app.launch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.foundation.core.AuthError

/** The errors of the launch and push-token commands. */
object LaunchErrors {
    fun missingFacade() = AuthError(2303, "PIMS facade missing")
    fun appNotFound(target: String) = AuthError(2304, "No app to open $target")
}

/** Opens the app of [packageName]; null when it opened, else the error. */
fun launchPackage(context: Context, packageName: String): AuthError? {
    val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return LaunchErrors.appNotFound(packageName)
    return start(context, intent, packageName)
}

/** Opens [url] in the app that handles it; null when one opened, else the error. */
fun launchUrl(context: Context, url: String): AuthError? = start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), url)

private fun start(context: Context, intent: Intent, target: String): AuthError? = try {
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    null
} catch (e: ActivityNotFoundException) {
    LaunchErrors.appNotFound(target)
}
