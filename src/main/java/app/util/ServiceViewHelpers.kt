package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.alerts.util.getGraphicStyle
import com.google.android.material.tabs.TabLayout
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/*
 * View helpers of the service, marketplace and glovebox screens.
 */

/** The drawable [drawableRes] of [context]. */
fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

/** Lays this view out and draws it again. */
fun View.refreshView() {
    requestLayout()
    invalidate()
}

/** Shows [text], or hides this view when there is none. */
fun TextView.setOptionalText(text: CharSequence?) {
    this.text = text
    setVisible(!text.isNullOrEmpty())
}

/** Calls [onFailed] (error, model, target, first resource) when the image can't be loaded; Glide then shows its error drawable. */
fun RequestBuilder<Drawable>.doOnLoadFailed(
    onFailed: (GlideException?, Any?, Target<Drawable>?, Boolean) -> Unit
): RequestBuilder<Drawable> = addListener(object : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onFailed(e, model, target, isFirstResource)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
})

/** Colours of the app's resources. */
object ColorHelper {
    /** The colour [colorRes] (0, transparent, without a context). */
    fun getColor(context: Context?, @ColorRes colorRes: Int): Int = context?.let { ContextCompat.getColor(it, colorRes) } ?: 0
}

/** Appends the text [text] writes as a link; a click on it runs [color] with the clicked view. */
fun SpannableStringBuilder.appendHintText(text: (SpannableStringBuilder) -> Unit, color: (View) -> Unit): SpannableStringBuilder {
    val start = length
    text(this)
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = color(widget)
    }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** Shows the label that this view's text names, localized. */
fun ViewUtils.localizeView(view: TextView) {
    view.text = TextHelper.localize(view.text?.toString())
}

/** Gives a toolbar the title colour of the style file's component style. */
fun ViewUtils.styleToolbar(toolbar: Toolbar) {
    toolbar.setTitleTextColor(getGraphicStyle("component_color").color)
}

/** Gives a tab bar the indicator colour of the style file's component style. */
fun ViewUtils.styleTabLayout(tabs: TabLayout) {
    tabs.setSelectedTabIndicatorColor(getGraphicStyle("component_color").primaryColor)
}

/*
 * The marketplace products' links: a scheme of eight characters before the value ("phone://<number>",
 * "email://<address>", "inapp://<action>"), a partner app's own scheme, or a web address.
 */

fun String.isCallUrl(): Boolean = startsWith("phone://", ignoreCase = true)

fun String.isMailUrl(): Boolean = startsWith("email://", ignoreCase = true)

fun String.isInAppActionUrl(): Boolean = startsWith("inapp://", ignoreCase = true)

/** A link to a partner's app: a scheme of its own, none of the above nor the web's. */
fun String.isPartnerUrl(): Boolean {
    val scheme = Uri.parse(this).scheme?.lowercase() ?: return false
    return scheme !in setOf("http", "https", "phone", "email", "inapp", "tel", "mailto")
}

/** The app [packageName] is installed. */
fun Context?.isAppInstalled(packageName: String): Boolean = try {
    this?.packageManager?.getPackageInfo(packageName, 0) != null
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** Starts the app [packageName] (nothing when it isn't installed). */
fun Context?.launchApp(packageName: String) {
    val intent = this?.packageManager?.getLaunchIntentForPackage(packageName) ?: return
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the app [packageName]'s details in the system settings. */
fun Context?.openAppPackage(packageName: String) {
    this ?: return
    startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the store's page of the app [packageName]. */
fun openAppStore(context: Context?, packageName: String) {
    context ?: return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Opens [link] in the app [packageName], or that app's store page when it isn't installed. */
fun Context.launchAppLink(link: String, packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(packageName.ifEmpty { null })
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        openAppStore(this, packageName)
    }
}

/** The array's items as a list. */
fun <T> Array<T>.toItemList(): List<T> = toList()

/** Checks of web addresses. */
object UrlUtils {
    /** [url] is a web address (scheme optional). */
    fun isValidUrl(url: String): Boolean = android.util.Patterns.WEB_URL.matcher(url.trim()).matches()
}

/** Finds the navigation controller of [fragment] when first asked (a lazy property's initializer). */
class NavControllerInitializer(private val fragment: androidx.fragment.app.Fragment) : () -> androidx.navigation.NavController {
    override fun invoke(): androidx.navigation.NavController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
}
