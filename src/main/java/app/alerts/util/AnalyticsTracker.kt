package app.alerts.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zaldetra.global.myuconnect.application.FcaApplication
import java.util.Locale

/**
 * The app's usage analytics: screens, states and actions with their context data (gcv.* keys).
 * The maker's analytics service is not rebuilt: each event goes to the app's log ([DebugLog]).
 */
object AnalyticsTracker {

    /** The type of the user the events are about. */
    fun userType(): String = if (FcaApplication.sessionHandler().isLoggedIn()) "registered" else "anonymous"

    fun getUserType(): String = userType()

    /** A name as the analytics keys write it: trimmed, lower case, words joined by '-'. */
    fun formatName(name: String?): String = name.orEmpty().trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), "-")

    fun sanitize(name: String): String = formatName(name)

    fun buildEventName(description: String): String = formatName(description)

    /** The page an event happens on: the activity and, when there is one, its fragment. */
    fun pageName(activity: Activity?, tag: Fragment?): String =
        listOfNotNull(activity?.javaClass?.simpleName, tag?.javaClass?.simpleName).joinToString(":") { formatName(it) }

    fun getContextData(activity: Activity?, tag: Fragment?): Map<String, String> =
        mapOf("gcv.page.name" to pageName(activity, tag), "gcv.user.type" to userType())

    fun trackEvent(action: String?) = send("action", action, emptyMap())

    fun trackEvent(
        activity: Activity? = null,
        tag: Fragment? = null,
        action: String? = null,
        partialState: Map<String, Any?>? = null,
        tier: String? = null,
        customPageName: String? = null,
        status: String? = null,
        eventName: String? = null,
        analyticsName: String? = null,
        analyticsLabel: String? = null
    ) {
        val data = getContextData(activity, tag).toMutableMap<String, Any?>()
        partialState?.let { data.putAll(it) }
        tier?.let { data["gcv.tier"] = it }
        customPageName?.let { data["gcv.page.name"] = it }
        status?.let { data["gcv.status"] = it }
        analyticsLabel?.let { data["gcv.label"] = it }
        send("action", action ?: eventName ?: analyticsName, data)
    }

    fun trackAction(activity: Activity?, tag: Fragment?, action: String?, partialState: Map<String, Any?>?) =
        trackEvent(activity, tag, action, partialState)

    /** An event of three parts (category, action, label). */
    fun track(activity: Activity?, tag: Fragment?, category: String?, action: String?, label: String?) =
        trackEvent(activity, tag, listOfNotNull(category, action).joinToString(":"), analyticsLabel = label)

    fun trackState(activity: Activity?, tag: Fragment?, eventType: String?, partialState: Map<String, Any?>?) {
        val data = getContextData(activity, tag).toMutableMap<String, Any?>()
        partialState?.let { data.putAll(it) }
        send("state", eventType, data)
    }

    fun trackScreen(pageName: String?) = send("screen", pageName, mapOf("gcv.user.type" to userType()))

    fun trackScreen(activity: Activity?, tag: Fragment? = null, pageName: String? = null, partialState: Map<String, Any?>? = null) {
        val data = getContextData(activity, tag).toMutableMap<String, Any?>()
        partialState?.let { data.putAll(it) }
        send("screen", pageName ?: pageName(activity, tag), data)
    }

    fun trackFragment(activity: Activity?, fragment: Fragment?) = trackScreen(activity, fragment)

    /** The kind of a downloaded file, from the extension of its address; null without one. */
    fun fileTypeFromUri(uri: String?): String? =
        uri?.substringBefore('?')?.substringAfterLast('/')?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.lowercase(Locale.ROOT)

    private fun send(kind: String, name: String?, data: Map<String, Any?>) {
        DebugLog.log("analytics $kind ${name.orEmpty()} $data")
    }

    // p5
    /**
     * Shows the digital key screen's message [message] (a label key) over [activity]; with [keysCount] the
     * label gets the counts of active, suspended, deleting and deleted keys as its arguments.
     */
    fun showDialog(activity: Activity, fragment: Fragment?, message: String,
                   keysCount: com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel.DigitalKeyListAvailabilityCount? = null) {
        if (fragment?.isAdded == false) return
        val text = if (keysCount == null) app.util.TextHelper.localize(message) else app.util.TextHelper.localize(
            message, keysCount.activeKeyCount, keysCount.suspendedKeyCount, keysCount.deletingKeyCount, keysCount.deletedKeyCount)
        androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }
}

fun trackEvent(activity: Activity?, tag: Fragment?, action: String?, partialState: Map<String, Any?>?) =
    AnalyticsTracker.trackAction(activity, tag, action, partialState)
