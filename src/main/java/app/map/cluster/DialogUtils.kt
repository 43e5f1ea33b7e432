/*
 * Builds and shows the app's alert dialogs, tooltip popups, picker dialogs and fragment banners,
 * with small helpers for spinner adapters, progress bars, Lottie tinting, in-app review prompts
 * and connector icons. Most dialog paths build an AlertDialog, show it, then pass it to
 * styleDialog, which restyles the standard message, title and button views once they exist.
 * Banners go through showBanner, which drops a call that repeats the last banner cached in the
 * object's fields. It then sends TOP requests to replaceTopBanner and BOTTOM requests to
 * showBottomBanner, which splits MQTT connection errors from other bottom banners. The cached
 * fields are shared state for the whole process, and the public setters let other code change them
 * so the next identical banner is not dropped. Pickers report the chosen index, or hour and
 * minute, through callbacks that run only when the positive button is pressed.
 */
package app.map.cluster

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.text.format.DateFormat
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.bumptech.glide.Glide
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.databinding.DialogGenericPickerBinding
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.MqttBannerKind
import com.zaldetra.global.myuconnect.model.Banner
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel.ConnectorType
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.BannerLifecycleObserver
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.tasks.Task
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.alert.navigation.AppIds
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DebouncedClickListener
import app.alerts.util.DebugLog
import app.alerts.util.PreferenceStore
import app.alerts.util.getGraphicStyle
import app.alerts.util.scaleToPixels
import app.zaltetor.ui.BannerFragment
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.util.ViewUtils
import app.util.getPlaceholderDrawable

/** Dialogs, tooltips, pickers and banners shown across the app. */
object DialogUtils {

// Banner Fragment
@JvmField
var title: String? = null
/**
 * Last banner title passed to showBanner. Together with the four fields below, it forms the key
 * that showBanner compares to drop a repeated call. The fields live in the object, so all callers
 * share them.
 */
@JvmField
var subtitle: String? = null
/**
 * Last banner description, compared by plain equality, so a cached null matches only a null
 * description.
 */
@JvmField
var bannerType: BannerType? = null
@JvmField
var mqttBannerKind: MqttBannerKind? = null
/**
 * Last requested position; a TOP and a BOTTOM banner with otherwise equal values count as
 * different requests and both go through.
 */
@JvmField
var bannerPosition: BannerPosition? = null
/**
 * The platform's root content view id of the activity. Bottom banners and dismissBanner look up
 * and add fragments only in this container, and top banners use it unless a viewId is given.
 */
val contentId = android.R.id.content

/**
 * Overwrites the cached title used by showBanner's repeat check; changing it, for example to null,
 * lets the next showBanner call with the previous values go through.
 */
fun setTitle(title: String?) {
    DialogUtils.title = title
}

fun setSubtitle(subtitle: String?) {
    DialogUtils.subtitle = subtitle
}

fun setBannerType(bannerType: BannerType?) {
    DialogUtils.bannerType = bannerType
}

fun setMqttBannerKind(mqttBannerKind: MqttBannerKind?) {
    DialogUtils.mqttBannerKind = mqttBannerKind
}

fun setBannerPosition(bannerPosition: BannerPosition?) {
    DialogUtils.bannerPosition = bannerPosition
}

/**
 * Forwards to createAlertDialog and drops the returned dialog, so callers cannot dismiss it
 * themselves or use the button text arrays, gravity or offline background options.
 */
fun showAlertDialog(
    context: Context,
    title: String = StringDecryptor.decrypt("", ""),
    message: String?,
    positiveButton: String,
    negativeButton: String? = StringDecryptor.decrypt("", ""),
    neutralButton: String? = StringDecryptor.decrypt("", ""),
    positiveListener: DialogInterface.OnClickListener? = null,
    negativeListener: DialogInterface.OnClickListener? = null,
    neutralListener: DialogInterface.OnClickListener? = null,
    @DrawableRes drawableId: Int = 0,
    cancellable: Boolean = true,
    canShow: Boolean = true,
) {
    createAlertDialog(
        context,
        title,
        message,
        positiveButton,
        negativeButton,
        neutralButton,
        positiveListener,
        negativeListener,
        neutralListener,
        drawableId,
        cancellable,
        canShow,
    )
}

/**
 * Builds the dialog, shows it when allowed, then applies the button text arrays and the styling.
 * The dialog is returned even when it was not shown, so a caller passing canShow = false still
 * gets it back.
 */
fun createAlertDialog(
    context: Context,
    title: String = StringDecryptor.decrypt("", ""),
    message: String?,
    positiveButton: String,
    negativeButton: String? = StringDecryptor.decrypt("", ""),
    neutralButton: String? = StringDecryptor.decrypt("", ""),
    positiveListener: DialogInterface.OnClickListener? = null,
    negativeListener: DialogInterface.OnClickListener? = null,
    neutralListener: DialogInterface.OnClickListener? = null,
    @DrawableRes drawableId: Int = 0,
    cancellable: Boolean = true,
    canShow: Boolean = true,
    positiveId: Array<CharSequence>? = null,
    negativeId: Array<CharSequence>? = null,
    gravity: Int = Gravity.NO_GRAVITY,
    setOfflineBackground: Boolean = false,
): AlertDialog {
    // R.style.AlertDialogTheme is applied to all dialogs built here, so a change to that theme
    // affects every createAlertDialog caller.
    val alertDialogBuilder =
        AlertDialog.Builder(context, R.style.AlertDialogTheme)

    // 0 means no icon; any other value is passed on as a drawable resource id.
    if (drawableId != 0) {
        alertDialogBuilder.setIcon(drawableId)
    }

    // A blank title such as "  " is never set, so the dialog gets no title text rather than an
    // empty one.
    if (!title.isBlank()) {
        alertDialogBuilder.setTitle(title)
    }

    // The platform AlertDialog hides a button whose text is null or empty. showDialog relies on
    // this to drop the neutral button, and the negative one when it has no action.
    val dialog = alertDialogBuilder
        .setMessage(message)
        .setCancelable(cancellable)
        .setPositiveButton(positiveButton, positiveListener)
        .setNegativeButton(negativeButton, negativeListener)
        .setNeutralButton(neutralButton, neutralListener)
        .create()

    // True when context is not a MyBaseActivity at all, or is one that is not finishing. A
    // finishing MyBaseActivity gives false, so no dialog is shown on an activity that is closing.
    val flag = (context as? MyBaseActivity)?.isFinishing == false || context !is MyBaseActivity
    if (flag && canShow) {
        dialog.show()
    }
    // Both arrays must be given for either to be applied; passing only positiveId does nothing. On
    // a dialog that was never shown, getButton returns null and the ?.let calls skip.
    if (positiveId != null && negativeId != null) {
        // buttons only exist once the dialog has been shown
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let {
            ViewUtils.applyTextArray(it, positiveId)
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.let {
            ViewUtils.applyTextArray(it, negativeId)
        }
    }
    // Runs after show so that findViewById can reach the message, title and button views;
    // setTextIfPresent skips any view it cannot find.
    styleDialog(dialog)
    // gravity places the dialog's window; the offline background marks a dialog shown for a lost connection
    if (gravity != Gravity.NO_GRAVITY) dialog.window?.setGravity(gravity)
    if (setOfflineBackground) dialog.window?.setBackgroundDrawableResource(R.color.offline_dialog_background)
    return dialog
}

/** The one-button form: [ok] closes the dialog and runs [dismissListener]. */
fun createAlertDialog(
    on: Context,
    title: String,
    message: String?,
    ok: String,
    dismissListener: DialogInterface.OnClickListener?,
    @DrawableRes iconResource: Int,
    isCancelable: Boolean,
): AlertDialog = createAlertDialog(
    context = on, title = title, message = message, positiveButton = ok,
    positiveListener = dismissListener, drawableId = iconResource, cancellable = isCancelable
)

/**
 * A dialog with the heading [titleText] and the text [subTitleText]: the positive button runs
 * [positiveAction]; with a [negativeAction] a cancel button runs it. [title] names the dialog for its
 * callers and is not shown.
 */
fun showDialog(
    context: Context?,
    title: String?,
    titleText: String?,
    subTitleText: String? = null,
    btnPositiveText: String = TextHelper.localize("CL_00"),
    positiveAction: DialogInterface.OnClickListener? = null,
    negativeAction: DialogInterface.OnClickListener? = null,
    @DrawableRes iconRes: Int = 0,
    isCancelable: Boolean = true,
): AlertDialog? {
    // A null context returns null without building anything, so callers must handle the null
    // result.
    if (context == null) return null
    // The cancel button text is set only when negativeAction is given, and the neutral text is
    // null, so that button stays hidden. Example: showDialog(ctx, null, "Saved") shows the title
    // Saved and one positive button with the localized default text.
    return createAlertDialog(
        context, titleText.orEmpty(), subTitleText, btnPositiveText,
        if (negativeAction != null) context.getString(android.R.string.cancel) else null, null,
        positiveAction, negativeAction, null, iconRes, isCancelable
    )
}

/**
 * Passes the message, the title and the three standard button ids (button1 positive, button2
 * negative, button3 neutral) to setDialogText; only the title gets a value other than the default.
 */
fun styleDialog(dialog: AlertDialog) {
    setDialogText(dialog, android.R.id.message)
    setDialogText(dialog, com.facebook.R.id.alertTitle, StringDecryptor.decrypt("", ""))
    setDialogText(dialog, android.R.id.button1)
    setDialogText(dialog, android.R.id.button2)
    setDialogText(dialog, android.R.id.button3)
}

/**
 * The view is looked up by id on the dialog itself, so only views already installed in the
 * dialog's window can be restyled.
 */
fun setDialogText(
    dialog: AlertDialog,
    id: Int,
    value: String = StringDecryptor.decrypt("", ""),
) {
    setTextIfPresent(dialog.findViewById(id), value)
}

/**
 * Hands a non-null view and value to ViewUtils.applyTextStyle and ignores null views. This lets
 * styleDialog probe ids that a custom dialog layout may not contain.
 */
fun setTextIfPresent(
    view: TextView?,
    value: String = StringDecryptor.decrypt("", ""),
) {
    view?.let {
        ViewUtils.applyTextStyle(it, value)
    }
}

/**
 * Displays a tooltip with the provided [message] text to the user on the full screen.
 * Optionally, [voTextId] provides the accessibility text of the close button.
 *
 * @param context
 * @param message
 * @param largeTooltip
 * @param voTextId
 * @param style
 */
fun showTooltip(context: Context, message: String, largeTooltip: Boolean = false, voTextId: Array<CharSequence>? = null ,
style: String = StringDecryptor.decrypt("", "")) {
    // lateinit lets the close listener, built before the dialog exists, refer to it. The listener
    // can fire only after show, and by then the variable has been assigned.
    lateinit var customDialog: AlertDialog

    /**
     * Handles Tooltip's Close/Dismiss action
     *
     */
    val onTooltipCloseListener = DebouncedClickListener {
        dismissTooltip(customDialog, it)
    }

    // largeTooltip only switches the layout. Both layouts need the message and close ids for those
    // steps to run, because missing views are skipped through ?.let.
    val layoutRes =
        if (largeTooltip) R.layout.dialog_tooltip_large else R.layout.dialog_tooltip

    // The system service is cast to LayoutInflater, so the key must name that service or the cast
    // throws. Inflating with a null parent means the root's layout params are not applied; setView
    // supplies the container.
    val customLayout = (context.getSystemService(StringDecryptor.decrypt(
        "",
        ""
    )) as LayoutInflater).inflate(
        layoutRes,
        null
    )
    val tooltipMessage =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_message)
    tooltipMessage?.let { messageText ->
        messageText.text = message

        messageText.setStyleFromJson(style)
    }

    /* Render and Handle Close icon that dismisses the tooltip view */
    customLayout.findViewById<ImageView>(R.id.tooltip_close)?.let { view ->
        view.setOnClickListener(onTooltipCloseListener)
        voTextId?.let {
            ViewUtils.applyTextArray(view, voTextId)
        }
    }

    // The dialog is created without a title, message or buttons, so the inflated layout, with its
    // own close icon, is its whole content.
    customDialog = AlertDialog.Builder(
        context,
        R.style.TooltipDialogTheme
    ).create()

    // draw only rounded rect on the dialog window
    customDialog.window?.run {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // sets custom layout
    customDialog.setView(customLayout)
    // setView must come before show, because the dialog installs its content when it is first
    // created during show.
    customDialog.show()
    // styleDialog only touches views with the standard message, title and button ids, which this
    // button-less dialog may not contain; those lookups are skipped.
    styleDialog(customDialog as AlertDialog)
}

private fun dismissTooltip(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}

/**
 * Shows a tooltip dialog with a title and a message.
 *
 * @param context A valid app Context
 * @param title Dialog Title text to display
 * @param message Dialog Message text
 */
fun showTitledTooltip(
    context: Context,
    title: String,
    message: String,
    titleStyle: String = StringDecryptor.decrypt("", ""),
    messageStyle: String = StringDecryptor.decrypt("", ""),
    voTextId: Array<CharSequence>? = null
) {
    lateinit var customDialog: AlertDialog

    /**
     * Handles Tooltip's Close/Dismiss action
     *
     */
    val onTooltipCloseListener = DebouncedClickListener {
        dismissTitledTooltip(customDialog, it)
    }

    val customLayout = (context.getSystemService(StringDecryptor.decrypt(
        "",
        ""
    )) as LayoutInflater).inflate(
        R.layout.dialog_tooltip_title,
        null
    )

    // Same flow as showTooltip, but with a fixed layout holding a separate title view and message
    // view, each styled with its own style string.
    val titleView =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_title)
    titleView?.let {
        it.text = title
        it.setStyleFromJson(titleStyle)
    }


    val messageView =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_message)
    messageView?.let {
        it.text = message
        it.setStyleFromJson(messageStyle)
    }

    /* Render and Handle Close icon that dismisses the tooltip view */
    customLayout.findViewById<ImageView>(R.id.tooltip_close)?.let { view ->
        view.setOnClickListener(onTooltipCloseListener)
        voTextId?.let {
                 ViewUtils.applyTextArray(view, voTextId)
        }
    }

    customDialog = AlertDialog.Builder(
        context,
        R.style.TooltipDialogTheme
    ).create()
    // draw only rounded rect on the dialog window
    customDialog.window?.run {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    // sets custom layout
    customDialog.setView(customLayout)
    customDialog.show()
    styleDialog(customDialog as AlertDialog)
}

private fun dismissTitledTooltip(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}

fun showRecallInfo(context: Context,
titleStyle: String = StringDecryptor.decrypt("", ""),
messageStyle: String = StringDecryptor.decrypt("", ""),
voTextId: Array<CharSequence>? = null) {
    lateinit var customDialog: AlertDialog

    /**
     * Handles Tooltip's Close/Dismiss action
     *
     */
    val onTooltipCloseListener = DebouncedClickListener {
        dismissRecallInfo(customDialog, it)
    }

    val layoutRes =
       R.layout.dialog_recall_info

    val customLayout = (context.getSystemService(StringDecryptor.decrypt(
        "",
        ""
    )) as LayoutInflater).inflate(
        layoutRes,
        null
    )
    // Every text in this dialog comes from TextHelper.localize with fixed keys, so callers choose
    // only the styles and the close-button text. The heading and the four section titles take
    // titleStyle, and the four section messages take messageStyle; each view is optional through
    // ?.let.
    customLayout.findViewById<LocalizedTextView>(R.id.tooltip_title_recall)?.let {
        it.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        it.setStyleFromJson(titleStyle)
    }
    val tooltipSafety =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_title_safety_recall)
    tooltipSafety?.let { messageText ->
        messageText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        messageText.setStyleFromJson(titleStyle)
    }

    val tooltipSafetyMessage =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_message_safety_recall)
    tooltipSafetyMessage?.let { messageText ->
        messageText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        messageText.setStyleFromJson(messageStyle)
    }

    val tooltipEmissionsRecall =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_title_emissions_recall)
    tooltipEmissionsRecall?.let { messageText ->
        messageText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        messageText.setStyleFromJson(titleStyle)
    }

    val tooltipMessageEmissionsRecall =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_message_emissions_recall)
    tooltipMessageEmissionsRecall?.let { messageText ->
        messageText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        messageText.setStyleFromJson(messageStyle)
    }
    val tooltipCustomerSatisfaction =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_title_customer_satisfaction)
    tooltipCustomerSatisfaction?.let { messageText ->
        messageText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        messageText.setStyleFromJson(titleStyle)
    }

    val tooltipMessageCustomerSatisfaction =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_message_customer_satisfaction)
    tooltipMessageCustomerSatisfaction?.let { messageText ->
        messageText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        messageText.setStyleFromJson(messageStyle)
    }

    val tooltipWarrantyExtensions =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_title_warranty_extensions)
    tooltipWarrantyExtensions?.let { messageText ->
        messageText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        messageText.setStyleFromJson(titleStyle)
    }

    val tooltipMessageIWarranty =
        customLayout.findViewById<LocalizedTextView>(R.id.tooltip_message__warranty_extensions)
    tooltipMessageIWarranty?.let { messageText ->
        messageText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        messageText.setStyleFromJson(messageStyle)
    }

    /* Render and Handle Close icon that dismisses the tooltip view */
    customLayout.findViewById<ImageView>(R.id.tooltip_close)?.let { view ->
        view.setOnClickListener(onTooltipCloseListener)
        voTextId?.let {
            ViewUtils.applyTextArray(view, voTextId)
        }
    }

    customDialog = AlertDialog.Builder(
        context,
        R.style.TooltipDialogTheme
    ).create()


    // draw only rounded rect on the dialog window
    customDialog.window?.run {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // sets custom layout
    customDialog.setView(customLayout)

    customDialog.show()
    styleDialog(customDialog as AlertDialog)
}

private fun dismissRecallInfo(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}

@SuppressLint("")
fun showTooltipWithImage(
    context: Context,
    title: String,
    titleStyle: String,
    message: String,
    messageStyle: String,
    @DrawableRes imageResource: Int
) {
    // A nullable var instead of lateinit. dismissTooltipWithImage accepts null, so a tap that came
    // before assignment would do nothing.
    var customDialog: AlertDialog? = null

    /**
     * Handles Tooltip's Close/Dismiss action
     *
     */
    val onTooltipCloseListener = DebouncedClickListener {
        dismissTooltipWithImage(customDialog, it)
    }

    val customLayout = (context.getSystemService(StringDecryptor.decrypt(
        "",
        ""
    )) as LayoutInflater).inflate(
        R.layout.dialog_tooltip_title_and_image,
        null
    )
    // Unlike the other tooltips, these lookups use .let without ?., so the layout must contain the
    // title, message, image and close ids; a missing one throws when it is used.
    customLayout.findViewById<LocalizedTextView>(R.id.tooltip_title).let {
        it.text = title
        it.setStyleFromJson(titleStyle)
    }
    customLayout.findViewById<LocalizedTextView>(R.id.tooltip_message).let {
        it.text = message
        it.setStyleFromJson(messageStyle)
    }
    customLayout.findViewById<LocalizedImageView>(R.id.tooltip_image).let {
        // ContextCompat.getDrawable resolves imageResource against the inflated view's context, so
        // theme attributes in the drawable follow that context.
        it.setImageDrawable(
            ContextCompat.getDrawable(
                customLayout.context,
                imageResource
            )
        )
    }

    /* Render and Handle Close icon that dismisses the tooltip view */
    customLayout.findViewById<LocalizedImageView>(R.id.tooltip_close)
        .setOnClickListener(onTooltipCloseListener)

    customDialog = AlertDialog.Builder(
        context,
        R.style.TooltipDialogTheme
    ).create()

    // draw only rounded rect on the dialog window
    customDialog.window?.run {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // sets custom layout
    customDialog.setView(customLayout)
    customDialog.show()
    styleDialog(customDialog)
}

private fun dismissTooltipWithImage(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}

/**
 * Displays Marketplace Partner information
 */

fun showMarketplaceInfo(context: Context, title: String, description: String, logo: String?, isDynatrace: Boolean) {
    // The nullable holder that the close listener reads; it is assigned before show, so a tap
    // finds the dialog.
    var dialog: AlertDialog? = null

    /**
     * Handles Partner Info Close/Dismiss action
     *
     */
    val onMarketplaceInfoCloseListener = DebouncedClickListener {
        dismissMarketplaceInfo(dialog, it)
    }

    val layoutRes = R.layout.marketplace_partner_info_screen

    val customLayout = (context.getSystemService(StringDecryptor.decrypt(
        "",
        ""
    )) as LayoutInflater).inflate(
        layoutRes,
        null
    )
    customLayout.findViewById<LocalizedTextView>(AppIds.ViewIds.partnerInfoTitle).let { titleText ->
        titleText.text = title
        // ScrollingMovementMethod lets the title scroll within its bounds when the layout limits
        // its height, instead of cutting it off.
        titleText.movementMethod = ScrollingMovementMethod()
    }

    customLayout.findViewById<LocalizedTextView>(AppIds.ViewIds.partnerInfoDescription).text = description

    // A placeholder drawable built from a raw Lottie resource, which Glide shows while the logo
    // loads; on a failed load Glide shows the error drawable instead.
    val placeholder = getPlaceholderDrawable(customLayout.context, R.raw.lottie_fsloaderv2)

    // The URL comes from MarketplaceModel.getFormattedImageUrl, given logo and the boolean flag; a
    // null logo is passed straight through to it. fitCenter scales the logo to fit the ImageView
    // while keeping its aspect ratio.
    Glide.with(customLayout)
        .load(MarketplaceModel.getFormattedImageUrl(logo, isDynatrace))
        .placeholder(placeholder)
        .error(R.drawable.marketplace_error_placeholder)
        .fitCenter()
        .into(customLayout.findViewById<ImageView>(AppIds.ViewIds.partnerInfoLogo))

    /* Render and Handle Close icon that dismisses the tooltip view */
    customLayout.findViewById<ImageView>(AppIds.ViewIds.partnerInfoClose)
        .setOnClickListener(onMarketplaceInfoCloseListener)

    customLayout.findViewById<ImageView>(AppIds.ViewIds.partnerInfoClose).apply {
        // TALKBACK
        ViewUtils.applyTextArray(
            this,
           customLayout.resources.getTextArray(R.array.V_MKT_012)
        )
    }

    // No transparent window background is set here, unlike the tooltips, so the theme's own window
    // background shows behind the layout.
    dialog = AlertDialog.Builder(
        context,
        R.style.FullScreenWhiteDialog
    ).create()

    dialog.setView(customLayout)
    dialog.show()
    styleDialog(dialog)
    // context is cast to MyBaseActivity, so any other context throws ClassCastException after the
    // dialog is already on screen. The event name is derived from the description text.
    AnalyticsTracker.trackEvent(
        context as MyBaseActivity,
        eventName = AnalyticsTracker.buildEventName(description + StringDecryptor.decrypt("", ""))
    )
}

private fun dismissMarketplaceInfo(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}
/**
 * toMutableList copies items, so later changes to the caller's list do not reach the spinner. The
 * adapter gets the application instance, not the spinner's context.
 */
fun setStringAdapter(
    spinner: Spinner, items: List<String>,
    layout: Int = R.layout.simple_list_item_1,
) {
    ListStringAdapter(layout, items.toMutableList(), spinner, FcaApplication.instance).also { adapter ->
        spinner.adapter = adapter
    }
}

fun setLocaleAdapter(spinner: Spinner, languages: List<Locale>) {
    LocaleAdapter(languages, spinner, FcaApplication.instance).also { adapter ->
        spinner.adapter = adapter
    }
}

fun setColoredAdapter(
    spinner: Spinner, items: Array<String>,
    @ColorRes color: Int
) {
    StringArrayAdapter(items, spinner, color, FcaApplication.instance).also { adapter ->
        spinner.adapter = adapter
    }
}


/**
 * Minutes are chosen by index. populateMinutes replaces the minute wheel with minuteInterval
 * steps, so TimePicker.minute holds an index that is multiplied back on confirm. Example:
 * minuteInterval 15 gives 00, 15, 30, 45; picking 30 leaves minute at 2, and onTimeSelected
 * receives 2 * 15 = 30.
 */
fun showTimePicker(
    context: Context,
    minuteInterval: Int,
    hour: Int? = null,
    minute: Int? = null,
    onTimeSelected: (View, Int, Int) -> Unit,
) {
    val dialogView = (context.getSystemService(StringDecryptor.decrypt(
        "",
        ""
    )) as LayoutInflater)
        .inflate(R.layout.dialog_time_picker_custom, null)
    dialogView.findViewById<TimePicker>(AppIds.ViewIds.timePicker).apply {
        // 24-hour mode follows the device's time format setting, read from the dialog view's
        // context.
        setIs24HourView((DateFormat.is24HourFormat(dialogView.context)))
    }
    dialogView.findViewById<TimePicker>(AppIds.ViewIds.timePicker).apply {
        populateMinutes(this, minuteInterval)
    }

    // Preset only when both values are given; setTimePicked turns the minute into a wheel index to
    // match the stepped wheel.
    if (hour != null && minute != null) {
        setTimePicked(hour, minute, minuteInterval, dialogView)
    }
    // Cancel has a null listener, so it only closes the dialog; onTimeSelected runs on the
    // positive button alone and reads the picker at that moment.
    val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        .setView(dialogView)
        .setPositiveButton(StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))) { _, _ ->
            onTimeSelected(dialogView, dialogView.findViewById<TimePicker>(AppIds.ViewIds.timePicker).hour,
                dialogView.findViewById<TimePicker>(AppIds.ViewIds.timePicker).minute * minuteInterval
            )
        }
        .setNegativeButton(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")), null)
        .show()
    styleDialog(dialog)
}

/**
 * The callback receives the index into values, not the string. Example: values A, B, C give a
 * range of 0..2, and choosing C reports 2. wrapSelectorWheel false stops scrolling from the last
 * entry back to the first.
 */
fun showNumberPicker(
    context: Context, values: Array<String>,
    onValueSelected: (Int) -> Unit,
) {
    val binding = DialogGenericPickerBinding.inflate(LayoutInflater.from(context))
    binding.picker.apply {
        wrapSelectorWheel = false
        minValue = 0
        maxValue = values.size - 1
        displayedValues = values
        // If the picker's second child is an EditText, its text size is set from 23 passed through
        // scaleToPixels; if it is not, the picker keeps its default size.
        if (getChildAt(1) is EditText) {
            (getChildAt(1) as EditText).setTextSize(23.scaleToPixels())
        }
    }

    val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        .setView(binding.root)
        .setPositiveButton(StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))) { _, _ ->
            onValueSelected(binding.picker.value)
        }
        .setNegativeButton(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")), null)
        .show()
    styleDialog(dialog)
}

fun showTemperaturePicker(
    context: Context,
    isFdz: Boolean,
    values: List<String>,
    valDouble: Double? = null,
    valInteger: Int? = null,
    onValueSelected: (View, Int) -> Unit,
) {

    val dialogView = (context.getSystemService(StringDecryptor.decrypt("", "")) as LayoutInflater)
        .inflate(R.layout.dialog_temperature_picker_custom, null)

    val picker: NumberPicker = dialogView.findViewById(AppIds.ViewIds.temperaturePicker)

    picker.apply {
        minValue = 0
        maxValue = values.size - 1
        wrapSelectorWheel = false
        displayedValues = values.toTypedArray()
    }

     // preselect the current value if it is one of the options
    val valueOfTempToSet = if (isFdz && valDouble !=null){
           valDouble.toString()
    }else if (!isFdz && valInteger != null){
        valInteger.toString()
    }else {
        null
    }

    valueOfTempToSet?.let {
        if (values.contains(it)) {
            picker.value = values.indexOf(valueOfTempToSet)
    }
        }


    // The callback gets the inflated view and the selected index into values, not the temperature
    // text.
    val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        .setView(dialogView)
        .setPositiveButton(StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))) { _, _ ->
            onValueSelected(dialogView, dialogView.findViewById<NumberPicker>(AppIds.ViewIds.temperaturePicker).value)
        }
        .setNegativeButton(StringUtils.getStringfromJson(StringDecryptor.decrypt("", "")), null)
        .show()
    styleDialog(dialog)
}


/**
 * Show or replace banner to notify user about connection or errors that need to be notified
 * @param supportFragmentManager fragment manager instance on which the fragment is present
 * @param bannerType type of banner (ERROR_connection, ERROR_ENTITY etc )
 * @param title the title to be set as banner text
 * @param description The description text to be shown
 * @param bannerPosition the banner position: top or bottom
 * @param mqttKind the MQTT status if the bannerType is ERROR_CONNECTION_MQTT or ERROR_ENTITY_FAIL
 * @param notificationData optional notification data shown in the top banner
 * @param viewId container of the top banner
 */
fun showBanner(
    supportFragmentManager: FragmentManager?,
    bannerType: BannerType,
    title: String,
    description: String?,
    bannerPosition: BannerPosition = BannerPosition.TOP,
    mqttKind: MqttBannerKind? = null,
    notificationData: NotificationData? = null,
    viewId: Int = contentId,
) {
    // BannerLifecycleObserver decides first, and a type it rejects is dropped before the cache
    // below is read or changed.
    if (!BannerLifecycleObserver.shouldBeShown(bannerType)) return

    DebugLog.log(StringDecryptor.decrypt("", "") + bannerType + " " + bannerPosition)

    // If all five values equal the cached ones, the call returns without touching fragments.
    // Example: two calls with the same title, description, type, kind and position show one
    // banner; changing only mqttKind lets the second call through.
    if (DialogUtils.title == title && DialogUtils.subtitle == description &&
        DialogUtils.bannerType == bannerType &&
        DialogUtils.mqttBannerKind == mqttKind && DialogUtils.bannerPosition == bannerPosition
    ) return

    // The cache is written before any fragment work, so a call that later finds no fragment
    // manager still counts as shown for the next repeat check.
    DialogUtils.title = title
    DialogUtils.subtitle = description
    DialogUtils.bannerType = bannerType
    DialogUtils.bannerPosition = bannerPosition
    DialogUtils.mqttBannerKind = mqttKind



    // clearStateCoroutine runs on the IO dispatcher in GlobalScope, outside any lifecycle and
    // without being awaited, so the fragment changes below can happen before it finishes.
    GlobalScope.launch(Dispatchers.IO) {
        clearStateCoroutine()
    }
    // viewId is used only for a TOP banner with an explicit manager; the fallback path below uses
    // the default content container.
    if (supportFragmentManager != null) {
        if (bannerPosition == BannerPosition.TOP) {
            replaceTopBanner(
                supportFragmentManager,
                bannerType,
                title,
                description,
                notificationData,
                viewId
            )
        } else if (bannerPosition == BannerPosition.BOTTOM) {
            showBottomBanner(
                supportFragmentManager,
                bannerType,
                title,
                description,
                mqttKind
            )
        }
    } else {
        // Without a manager, the application's current activity supplies one; with no current
        // activity, only a log line is written.
        if (FcaApplication.currentActivity != null
        ) {
            val fragmentManager =
                FcaApplication.currentActivity?.supportFragmentManager
            fragmentManager?.let { supportFragmentManager ->
                if (bannerPosition == BannerPosition.TOP) {
                    replaceTopBanner(
                        supportFragmentManager,
                        bannerType,
                        title,
                        description,
                        notificationData
                    )
                } else if (bannerPosition == BannerPosition.BOTTOM) {
                    showBottomBanner(
                        supportFragmentManager,
                        bannerType,
                        title,
                        description,
                        mqttKind
                    )
                }
            }
        } else
            DebugLog.log(StringDecryptor.decrypt("", ""))
    }
}

/**
 * @param supportFragmentManager the fragment on which the banner should be shown
 * @param banner - a banner object with all the properties set
 */
fun showBannerModel(supportFragmentManager: FragmentManager?, banner: Banner) {
    // Uses the default TOP position, with no MQTT kind and no notification data. A null title
    // becomes an empty string, which still takes part in the repeat check.
    showBanner(
        supportFragmentManager,
        banner.type,
        banner.title.orEmpty(),
        banner.subtitle
    )
}

// TOP banner start#region
/**
 * Replaces the top banner with a new one
 * @param fragmentManager argument with the fragment on which the banner is present
 * @param bannerType type of message to be shown
 * @param title title to be set
 * @param description description to be set
 * @param notificationData optional - the notification object to be shown
 */
private fun replaceTopBanner(
    fragmentManager: FragmentManager,
    bannerType: BannerType,
    title: String,
    description: String?,
    notificationData: NotificationData?,
    viewId: Int = contentId,
) {
    DebugLog.log(StringDecryptor.decrypt("", "") + bannerType + " " + title + " " + description)
    // One transaction removes the old top banner and adds the new one, so the slide animations run
    // as a single swap. The same pair serves enter, exit, pop enter and pop exit.
    val transaction = fragmentManager.beginTransaction()
    transaction.setCustomAnimations(
        R.anim.slide_in,
        R.anim.slide_out, R.anim.slide_in, R.anim.slide_out
    )

    // Only a BannerFragment marked TOP that findFragmentById reports for viewId is removed; any
    // other fragment there stays, and the new banner is added beside it.
    val existingFragment = fragmentManager.findFragmentById(viewId)
    if (existingFragment != null) {
        if (existingFragment is BannerFragment) {
            if (existingFragment.bannerPosition == BannerPosition.TOP) {
                DebugLog.log(StringDecryptor.decrypt("", ""))
                transaction.remove(existingFragment)
            }
        }
    }

    // kind is not passed here, so top banners carry only the type, the texts and the optional
    // notification data.
    val newFragment = BannerFragment.create(
        type = bannerType,
        bannerText = title,
        detailText = description,
        position = BannerPosition.TOP,
        notificationData = notificationData
    )

    DebugLog.log(StringDecryptor.decrypt("", ""))
    transaction.add(viewId, newFragment)
    // commitAllowingStateLoss commits even after the activity has saved its state, accepting that
    // the change may be lost if that state is restored.
    transaction.commitAllowingStateLoss()
}
// endRegion


// BOTTOM banner start#region

private fun showBottomBanner(
    fragmentManager: FragmentManager,
    bannerType: BannerType,
    title: String,
    description: String?,
    mqttBannerKind: MqttBannerKind? = null,
) {
    DebugLog.log(StringDecryptor.decrypt("", "") + bannerType)
    // ERROR_CONNECTION_MQTT goes to the MQTT path; every other bottom type, including
    // ERROR_ENTITY_FAIL, goes to showOrReplaceBottomBanner.
    if (bannerType == BannerType.ERROR_CONNECTION_MQTT) {
        showMqttErrorBanner(
            fragmentManager,
            bannerType,
            title,
            description,
            mqttBannerKind
        )
    } else {
        showOrReplaceBottomBanner(
            fragmentManager,
            bannerType,
            title,
            description,
            mqttBannerKind
        )
    }
}

private fun showMqttErrorBanner(
    fragmentManager: FragmentManager,
    bannerType: BannerType,
    title: String,
    description: String?,
    mqttBannerKind: MqttBannerKind?
) {
    DebugLog.log(StringDecryptor.decrypt("", "") + bannerType)

    // A null kind ends the call, because the kind is needed both to create the banner and to
    // detect a change in it.
    if (mqttBannerKind == null) return

    val transaction = fragmentManager.beginTransaction()
    transaction.setCustomAnimations(
        R.anim.slide_in_up,
        R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down
    )

    val existingFragment = fragmentManager.findFragmentById(contentId)
    if (existingFragment is BannerFragment) {
        // An entity-failure banner in the container is reused by the MQTT path too, and in both
        // cases no new fragment is added. Example: existing kind A with a call for kind A does
        // nothing; with kind B, the same fragment is updated in place.
        if (existingFragment.bannerType == BannerType.ERROR_CONNECTION_MQTT ||
            existingFragment.bannerType == BannerType.ERROR_ENTITY_FAIL
        ) {
            /* A connection banner is already visible: only update it when the kind changes */
            DebugLog.log(StringDecryptor.decrypt("", ""))
            if (existingFragment.mqttKind != mqttBannerKind) {
                existingFragment.updateBanner(
                    bannerType,
                    title,
                    description,
                    mqttBannerKind
                )
                DebugLog.log(StringDecryptor.decrypt("", ""))
            }
            return
        }
    }

    DebugLog.log(StringDecryptor.decrypt("", ""))
    // Nothing is removed before this add, so any other fragment in the content container stays in
    // place.
    val newFragment = BannerFragment.create(
        type = bannerType,
        bannerText = title,
        detailText = description,
        position = BannerPosition.BOTTOM,
        kind = mqttBannerKind
    )
    DebugLog.log(StringDecryptor.decrypt("", ""))
    // Bottom banners always go to contentId, not to a container the caller chooses; dismissBanner
    // looks in the same place.
    transaction.add(contentId, newFragment)
    transaction.commitAllowingStateLoss()
}

private fun showOrReplaceBottomBanner(
    fragmentManager: FragmentManager,
    bannerType: BannerType,
    title: String,
    description: String?,
    mqttBannerKind: MqttBannerKind?
) {
    DebugLog.log(StringDecryptor.decrypt("", "") + bannerType)
    // Non-MQTT bottom banners also need a kind. A null kind ends the call after a log line, so
    // showBanner callers must pass one for BOTTOM.
    if (mqttBannerKind == null) {
        DebugLog.log(StringDecryptor.decrypt("", ""))
        return
    }
    val transaction = fragmentManager.beginTransaction()
    transaction.setCustomAnimations(
        R.anim.slide_in_up,
        R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down
    )
    val existingFragment = fragmentManager.findFragmentById(contentId)
    // if same banner type then check if the banner kind changed
    if (existingFragment is BannerFragment && existingFragment.bannerType == bannerType) {
        if (existingFragment.mqttKind != mqttBannerKind) {
            existingFragment.updateBanner(bannerType, title, description, mqttBannerKind)
        }
        // dont proceed further
        return
    }
    // if different banner type then remove previous banner and add new one
    if (existingFragment != null && existingFragment is BannerFragment && existingFragment.bannerPosition == BannerPosition.BOTTOM) {
        DebugLog.log(StringDecryptor.decrypt("", ""))
        transaction.remove(existingFragment)
    }

    val newFragment = BannerFragment.create(
        type = bannerType,
        bannerText = title,
        detailText = description,
        position = BannerPosition.BOTTOM,
        kind = mqttBannerKind
    )
    DebugLog.log(StringDecryptor.decrypt("", ""))
    transaction.add(contentId, newFragment)
    transaction.commitAllowingStateLoss()
}
// endRegion


/**
 * Dismisses the Banner
 * @param fragmentManager fragment manager of the fragment containing the banner
 * @param bannerType type of banner to be dismissed
 * @param bannerPosition position - the banner position: top or bottom
 */
fun dismissBanner(
    fragmentManager: FragmentManager?,
    bannerType: BannerType,
    bannerPosition: BannerPosition = BannerPosition.TOP
) {
    // A null manager only logs; unlike showBanner, there is no fallback to the current activity.
    if (fragmentManager != null) {
        val transaction = fragmentManager.beginTransaction()

        // Position only selects the animation pair; the lookup below ignores it.
        if (bannerPosition == BannerPosition.TOP) {
            transaction.setCustomAnimations(
                R.anim.slide_in, R.anim.slide_out,
                R.anim.slide_in,
                R.anim.slide_out
            )
        } else if (bannerPosition == BannerPosition.BOTTOM) {
            transaction.setCustomAnimations(
                R.anim.slide_in_up, R.anim.slide_out_down,
                R.anim.slide_in_up,
                R.anim.slide_out_down
            )
        }

        // Only the fragment that findFragmentById reports for the content container is checked,
        // and it is removed only when its type equals bannerType. The cached banner fields are
        // left unchanged, so re-showing the same banner right after a dismiss is still dropped as
        // a repeat.
        val existingFragment = fragmentManager.findFragmentById(contentId)
        if (existingFragment != null) {
            if (existingFragment is BannerFragment) {
                if (existingFragment.bannerType == bannerType) {
                    DebugLog.log(
                        StringDecryptor.decrypt(
                            "",
                            ""
                        ) + existingFragment::class.java.simpleName + " " + existingFragment.bannerType
                    )
                    transaction.remove(existingFragment)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    } else {
        DebugLog.log(StringDecryptor.decrypt("", ""))
    }
}



/**
 * Animates the ProgressBar from 0 to its max value
 *
 */
fun animateProgress(progressBar: ProgressBar, duration: Long) {
    // Counts from 0 to the bar's current max over duration milliseconds and sets progress on each
    // animation frame. ValueAnimator needs a thread with a Looper, normally the main thread.
    val animator = ValueAnimator.ofInt(0, progressBar.max)
    animator.duration = duration

    animator.addUpdateListener {
        progressBar.progress = it.animatedValue as Int
    }
    animator.start()
}

private fun setTimePicked(
    hours: Int,
    min: Int,
    minInterval: Int,
    viewDialogView: View,
) {
    viewDialogView.findViewById<TimePicker>(AppIds.ViewIds.timePicker).apply {
        // Turns a minute into a wheel index; an interval of 0 is treated as 1 to avoid dividing by
        // zero. Example: min 45 with interval 15 gives index 3; min 50 also gives 3, because
        // integer division rounds down.
        minute = min / (if (minInterval == 0) 1 else minInterval)
        hour = hours
    }
}

/**
 * Populates the Time Picker minutes field with values from 0 to 59 in steps of [interval].
 * Single-digit values are prefixed with 0.
 *
 * @param timePicker view to populate
 * @param interval minute interval (default = 1)
 */
fun populateMinutes(timePicker: TimePicker, interval: Int = 1) {
    // The number of wheel entries, for example 60 / 15 = 4. An interval that does not divide 60,
    // such as 7, gives 8 entries ending at 49.
    val intervals = 60 / interval

    Array(intervals) {
        val minute = it.times(interval).toString()
        // Minute should always be a two digit interval (00, 01, 02...59)
        if (minute.length < 2) {
            "0$minute"
        } else {
            minute
        }
    }.also { values ->
        val resources = Resources.getSystem()
        // Looks up a platform resource id by name through Resources.getSystem(), to reach the
        // minute NumberPicker inside the TimePicker. If the view found is missing or is not a
        // NumberPicker, the wheel is left unchanged.
        val id = resources.getIdentifier(StringDecryptor.decrypt(
            "",
            ""
        ), StringDecryptor.decrypt(
            "",
            ""
        ), StringDecryptor.decrypt("", ""))
        val minuteNumberPicker = timePicker.findViewById<View>(id)
        if (minuteNumberPicker != null && minuteNumberPicker is NumberPicker) {
            // The range is set to 0..size - 1 before the labels are assigned, so the picker has
            // exactly one label per index.
            minuteNumberPicker.minValue = 0
            minuteNumberPicker.maxValue = values.size - 1
            minuteNumberPicker.displayedValues = values
        }
    }
}


fun maybeRequestReview(
    sharedPrefStore: SharedPreferences,
    activity: MyBaseActivity?,
    shouldReview: Boolean = !DebugLog.isEnabled,
) {
    // Requests an in-app review once the incremented counter matches the stored target, otherwise stores the new count.
    if (shouldReview) {
        // Runs only for a non-null activity whose demoHandler exists and reports no timestamp; a
        // null demoHandler gives null, which is not false, so the check fails. shouldReview
        // defaults to true only when debug logging is off.
        if (activity != null && activity.demoHandler?.hasTimestamp() == false) {
            val isTripApplied = PreferenceStore.instance.get(
                view = sharedPrefStore,
                key = StringDecryptor.decrypt("", ""),
                defaultValue = 0
            )
            val counterForDownloads = isTripApplied?.plus(1)
            DebugLog.log(
                StringDecryptor.decrypt(
                    "",
                    ""
                ) + counterForDownloads + StringDecryptor.decrypt("", "") + sharedPrefStore.getInt(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ), -1
                )
            )
            // The target defaults to -1 when it is absent, which a counter built from a stored
            // value of 0 or more cannot equal, so the count just keeps rising.
            val tripCheckCount = sharedPrefStore.getInt(StringDecryptor.decrypt(
                "",
                ""
            ), -1)
            // Example: stored 2 and target 3 give a counter of 3, which matches, so both stored
            // values reset to 0 and the review flow starts. Stored 1 and target 3 give a counter
            // of 2, which is stored instead.
            if (counterForDownloads != null && tripCheckCount == counterForDownloads) {
                PreferenceStore.instance.put(
                    view = sharedPrefStore,
                    key = StringDecryptor.decrypt(
                        "",
                        ""
                    ),
                    value = 0
                )
                PreferenceStore.instance.put(
                    view = sharedPrefStore,
                    key = StringDecryptor.decrypt(
                        "",
                        ""
                    ),
                    value = 0
                )
                // The review request is made with the activity; its result reaches only
                // onReviewFlowComplete, and the review library decides whether a review sheet
                // actually appears.
                val manager = ReviewManagerFactory.create(activity)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task: Task<*> ->
                    onReviewFlowComplete(
                        task,
                        manager,
                        activity
                    )
                }
            } else
                PreferenceStore.instance.put(
                    view = sharedPrefStore,
                    key = StringDecryptor.decrypt(
                        "",
                        ""
                    ),
                    value = counterForDownloads
                )
        }
    }
}

/**
 * Completion handler for the launched review flow; it does nothing with the task.
 */
fun handleReviewTaskCompletion(task: Task<*>) {}
private fun onReviewFlowComplete(
    task: Task<*>,
    manager: ReviewManager,
    activity: MyBaseActivity,
) {
    if (task.isSuccessful) {
        // We can get the ReviewInfo object
        val reviewInfo = task.result as ReviewInfo
        // launchReviewFlow needs the ReviewInfo from this request, and the flow's outcome is
        // passed on to handleReviewTaskCompletion.
        val flow: Task<Void?> = manager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener { handleReviewTaskCompletion(it) }
    } else {
        // There was some problem, log the error code.
        val reviewErrorCode =
            (task.exception as? ReviewException)?.errorCode
        DebugLog.log(StringDecryptor.decrypt("", "") + reviewErrorCode)
    }
}

fun tintLottieAnimation(lottieAnimation: LottieAnimationView, @ColorInt color: Int) {
    // Registers a COLOR_FILTER callback on a fixed keypath. Lottie calls it while drawing matching
    // layers, and each call builds a new filter from color.
    lottieAnimation.addValueCallback(
        KeyPath(StringDecryptor.decrypt("", "")),
        LottieProperty.COLOR_FILTER
    ) {
        colorFilterFor(color, it)
    }
}

private fun colorFilterFor(@ColorInt color: Int, callback: LottieFrameInfo<ColorFilter>): PorterDuffColorFilter {
    // SRC_ATOP draws color only where the layer already has pixels, keeping its shape and alpha;
    // the frame info argument is not used.
    return PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

fun playLottieAnimation(lottieAnimation: LottieAnimationView, progress: Int?) {
    progress?.let {
        // A null progress leaves the animation untouched. Otherwise the playback range is set by
        // marker names: a fixed start marker and an end marker formatted from progress with
        // English symbols, so the name does not change with the device locale. Negative progress
        // is clamped to 0 for the marker, but the tint below uses the raw value, so -5 builds the
        // marker from 0 while colorForValue(-5) takes the else branch.
        lottieAnimation.setMinAndMaxFrame(
            StringDecryptor.decrypt("", ""),
            // Set 0 minimum progress if negative number is returned.
            DecimalFormat(
                StringDecryptor.decrypt(
                    "",
                    ""
                ), DecimalFormatSymbols(Locale.ENGLISH)
            ).format(
                // Set lottie progress animation.
                if (it > 0) it else 0
            ),
            true
        )
        tintLottieAnimation(lottieAnimation, colorForValue(it, lottieAnimation.context))
        lottieAnimation.playAnimation()
    }
}


/**
 * Maps a score to a color: 1..39 gives the high notification color from the graphic style, 40..69
 * a primary color resource, exactly 0 grey, and anything else (70 and up, or negative) the low
 * notification color. Example: 25 gives the high color, 55 the primary color, 85 the low color.
 */
@ColorInt
fun colorForValue(value: Int, context: Context): Int = when (value) {
    in 1..39 -> {
        getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
    }

    in 40..69 -> {
        ContextCompat.getColor(context, R.color.jeep_primary)
    }

    0 -> {
        ContextCompat.getColor(context, R.color.grey_bd)
    }

    else -> {
        getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor
    }
}

/**
 * Colors the progress indicator according to the value.
 */
fun tintProgressIndicator(progressIndicator: LinearProgressIndicator, value: Int) {
    // Uses the same bands as colorForValue, but with fixed color resources, and 0 has no band of
    // its own, so 0 and negatives fall into the green else case. The track color is set on every
    // call, whatever the value.
    progressIndicator.apply {
        when (value) {
            in 1..39 -> setIndicatorColor(
                ContextCompat.getColor(
                    context,
                    R.color.aa_red
                )
            )

            in 40..69 -> setIndicatorColor(
                ContextCompat.getColor(
                    context,
                    R.color.jeep_primary
                )
            )

            else -> setIndicatorColor(
                ContextCompat.getColor(
                    context,
                    R.color.aa_green
                )
            )
        }

        trackColor = resources.getColor(R.color.marketplace_placeholder_color, null)
    }
}


fun showConfirmDialog(fragment: BaseFragment, positiveAction: () -> Unit) {
    // The dialog cannot be dismissed by back or an outside tap, so the user must pick a button.
    // Exceptions from either action are caught and logged instead of escaping the click handler.
    // requireContext throws if the fragment is not attached.
    showAlertDialog(context = fragment.requireContext(),
        title = TextHelper.localize(StringDecryptor.decrypt("", "")),
        message = TextHelper.localize(
            StringDecryptor.decrypt(
                "",
                ""
            )
        ),
        positiveButton = TextHelper.localize(StringDecryptor.decrypt("", "")),
        negativeButton = TextHelper.localize(
            StringDecryptor.decrypt(
                "",
                ""
            )
        ),
        positiveListener = { dialog: DialogInterface?, which: Int ->
            try {
                positiveAction.invoke()
            } catch (e: Throwable) {
                DebugLog.logError(e)
            }
        },
        negativeListener = { dialog: DialogInterface?, which: Int ->
            try {
                fragment.onNegativeAction()
            } catch (e: Throwable) {
                DebugLog.logError(e)
            }
        },
        cancellable = false
    )
}

fun normalizeUpperCase(value: String): String = with(value) {
    if (uppercase(Locale.ROOT).contains(StringDecryptor.decrypt("", ""))
        && !uppercase(Locale.ROOT).contains(
            StringDecryptor.decrypt(
                "",
                ""
            )
        )
    ) {
        "$this"
    } else this
}

/**
 * TYPE_1_CCS and TYPE_2_CCS share one icon, and any type not listed falls back to the industrial
 * connector icon.
 */
fun connectorIcon(type: ConnectorType): Int = when (type) {
    ConnectorType.TYPE_1_YAZAKI -> R.drawable.ic_connector_type_1_yazaki
    ConnectorType.TYPE_2_MENNEKES -> R.drawable.ic_connector_type_2_mennekes
    ConnectorType.GBT_PART_2 -> R.drawable.ic_connector_china_part_2_gbt_part_2
    ConnectorType.TYPE_1_CCS, ConnectorType.TYPE_2_CCS -> R.drawable.ic_connector_type_2_ccs
    ConnectorType.CHADEMO -> R.drawable.ic_connector_cdemo
    ConnectorType.GBT_PART_3 -> R.drawable.ic_connector_china_part_3_gbt_part_3
    ConnectorType.NEMA_5_20 -> R.drawable.ic_connector_nema_520_ampere
    else -> R.drawable.ic_connector_industrial
}

}
