/*
 * Shows an in-app notification banner as a fragment and handles its gestures, auto-dismissal and
 * connection-retry states. The companion factory packs banner type, texts, position and MQTT kind
 * into arguments, which onCreate reads back into fields. onCreateView picks a top or bottom
 * layout, and onViewCreated styles the banner by type. It then either schedules auto-dismissal or,
 * for the four connection/API error types, keeps the banner up until retry, swipe or updateBanner
 * changes it. Full-screen types recolor the activity status bar and restore it in onStop. Gesture
 * listeners turn taps and flings into navigation and DialogUtils.dismissBanner calls.
 */
package app.zaltetor.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.airbnb.lottie.LottieAnimationView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.MqttBannerKind
import com.zaldetra.global.myuconnect.view.BannerLifecycleObserver
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.alerts.util.AnalyticsTracker
import app.alerts.util.DebugLog
import app.alerts.util.getColorFromPalette
import app.alerts.util.getColorFromPaletteKey
import app.alerts.util.getGraphicStyle
import app.alerts.util.isUnsupportedCommand
import app.zaltetor.ui.BaseFragment
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.applyLocalizedDescription
import app.util.applyTextStyle
import app.util.hide
import app.util.hideImage
import app.util.show

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * The hosting activity is reached through baseActivity for navigation, analytics, the window and
 * the fragment manager, so every path below assumes the fragment is attached.
 */
class BannerFragment : BaseFragment() {

    /**
     * Not stored in arguments: it is set only by create, so an instance rebuilt from saved state
     * has it null and the tap and vehicle-finder paths that read it do nothing.
     */
    private var notificationData: NotificationData? = null
    /**
     * Drives showMqttState and retryConnection; updateBanner compares against it to skip redundant
     * redraws.
     */
    var mqttKind: MqttBannerKind? = null
    var bannerType = BannerType.ALERT
    private var bannerText = ""
    private var detailText: String? = ""
    /**
     * Only TOP banners react to taps in BannerGestureListener.onSingleTapUp.
     */
    var bannerPosition: BannerPosition = BannerPosition.TOP

    // UI components
    private var messageText: LocalizedTextView? = null
    private var moreInfoText: LocalizedTextView? = null
    private var iconView: AppCompatImageView? = null
    private var closeIcon: AppCompatImageView? = null
    private var backgroundLayout: ConstraintLayout? = null
    private var containerLayout: ConstraintLayout? = null
    private var progressBar: ProgressBar? = null
    private var lottieLoader: LottieAnimationView? = null
    private var retryButton: LocalizedButton? = null
    private var divider: View? = null
    private var dividerWhite: View? = null
    private var titleText: LocalizedTextView? = null

    /**
     * Null until applyFullScreenStatusBar runs; restoreStatusBar uses null to mean there is
     * nothing to undo.
     */
    private var savedStatusBarColor: Int? = null

    /**
     * Lazy, so the listener is chosen from bannerType at the first touch, after onCreate has
     * loaded the arguments; a later change to bannerType does not swap it.
     */
    private val gestureDetector: GestureDetector by lazy {
        val listener = when (bannerType) {
            BannerType.ALERT,
            BannerType.ERROR,
            BannerType.SUCCESS,
            BannerType.REMINDER -> BannerGestureListener()
            else -> DismissGestureListener()
        }
        // Built with the fragment's context at first touch, when the view exists and the fragment
        // is attached.
        GestureDetector(context, listener)
    }

    companion object {
        /**
         * notificationData is assigned directly on the instance because it is not written into the
         * Bundle, unlike the other five values.
         */
        fun create(
            type: BannerType,
            bannerText: String,
            detailText: String?,
            position: BannerPosition,
            kind: MqttBannerKind? = null,
            notificationData: NotificationData? = null
        ): BannerFragment {
            val fragment = BannerFragment()
            val args = bundleOf(
                StringDecryptor.decrypt("", "") to type,
                StringDecryptor.decrypt("", "") to bannerText,
                StringDecryptor.decrypt("", "") to detailText,
                StringDecryptor.decrypt("", "") to position,
                StringDecryptor.decrypt("", "") to kind
            )
            fragment.arguments = args
            // Set after arguments so both are present before the fragment is added and onCreate
            // runs.
            fragment.notificationData = notificationData
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The casts assume create built the arguments; a fragment made any other way has no
        // arguments, and requireArguments throws.
        bannerType = requireArguments().getSerializable(StringDecryptor.decrypt("", "")) as BannerType
        // The !! requires a non-null banner text, which create always stores because its parameter
        // is non-null.
        bannerText = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
        detailText = requireArguments().getString(StringDecryptor.decrypt("", ""))
        bannerPosition = requireArguments().getSerializable(StringDecryptor.decrypt("", "")) as BannerPosition
        // Nullable cast, because create defaults kind to null.
        mqttKind = requireArguments().getSerializable(StringDecryptor.decrypt("", "")) as MqttBannerKind?
    }

    /**
     * When no correlation ids are pending, an ERROR_API_FAIL banner drops its MQTT kind, so a
     * later updateBanner with any non-null kind passes the change check.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // decide layout based on banner type
        mqttKind = if (FcaApplication.sessionHandler().pendingCorrelationIds().isEmpty() &&
            bannerType == BannerType.ERROR_API_FAIL
        ) null else mqttKind

        // The four connection/API error types use the bottom layout; every other type uses the
        // default top layout.
        val layoutRes = when (bannerType) {
            BannerType.ERROR_CONNECTION,
            BannerType.ERROR_CONNECTION_MQTT,
            BannerType.ERROR_ENTITY_FAIL,
            BannerType.ERROR_API_FAIL -> R.layout.fragment_notification_banner_bottom
            else -> R.layout.fragment_notification_banner
        }
        return inflater.inflate(layoutRes, container, false)
    }

    /**
     * View lookups use findViewById on whichever layout was inflated, so ids absent from that
     * layout leave the field null and the safe calls below skip them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Style keys are held in vars so each type branch can override them before the common text
        // styling pass applies them.
        var fontMessage = StringDecryptor.decrypt("", "")
        var fontDetail = StringDecryptor.decrypt("", "")
        val highTextColor = getColorFromPalette(StringDecryptor.decrypt("", ""))

        // init views
        with(view) {
            moreInfoText = findViewById(R.id.more_info)
            lottieLoader = findViewById(R.id.banner_lottie_loader)
            messageText = findViewById(R.id.banner_message)
            iconView = findViewById(R.id.banner_icon)
            backgroundLayout = findViewById(R.id.banner_background)
            closeIcon = findViewById(R.id.banner_close_icon)
            containerLayout = findViewById(R.id.banner_container)
            divider = findViewById(R.id.banner_divider)
            dividerWhite = findViewById(R.id.banner_divider_white)
            titleText = findViewById(R.id.banner_title)
            retryButton = findViewById(R.id.banner_button_retry)
            progressBar = findViewById(R.id.connection_progress)
        }

        messageText?.show()
        moreInfoText?.show()
        // The detail line is hidden only when detailText is null; an empty string still shows it.
        if (detailText == null) moreInfoText?.hide()

        // styling based on bannerType
        when (bannerType) {
            // Only the fonts change here; visibility and the connection widgets keep their layout
            // defaults.
            BannerType.ERROR_CONNECTION -> {
                fontMessage = StringDecryptor.decrypt("", "")
                fontDetail = StringDecryptor.decrypt("", "")
            }
            // Bottom error banners hide detail and loader first, then ERROR_CONNECTION_MQTT and
            // ERROR_ENTITY_FAIL go through showMqttState while ERROR_API_FAIL goes through
            // showConnectionError.
            BannerType.ERROR_CONNECTION_MQTT,
            BannerType.ERROR_ENTITY_FAIL,
            BannerType.ERROR_API_FAIL -> {
                moreInfoText?.hide()
                lottieLoader?.hide()
                fontMessage = StringDecryptor.decrypt("", "")
                if (bannerType != BannerType.ERROR_API_FAIL) showMqttState() else showConnectionError()
            }
            BannerType.ALERT -> {
                val bgColor = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
                // The cast requires the container background to be a GradientDrawable.
                val bg = containerLayout?.background as GradientDrawable
                bg.apply {
                    // mutate gives this view its own drawable state so setColor does not recolor
                    // other views sharing the same background resource.
                    mutate()
                    setColor(bgColor)
                }
                divider?.visibility = View.GONE
                dividerWhite?.visibility = View.GONE
                iconView?.setImageDrawable(
                    TextHelper.getIconDrawable(StringDecryptor.decrypt("", ""))
                )
                fontMessage = StringDecryptor.decrypt("", "")
                fontDetail = StringDecryptor.decrypt("", "")
                // Saves the current status bar color before overwriting it; onStop restores it.
                applyFullScreenStatusBar()
                // ALERT and ERROR record a notification event, SUCCESS records a banner view, and
                // REMINDER records nothing.
                trackNotificationEvent()
            }
            BannerType.ERROR -> {
                val bgColor = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
                val bg = containerLayout?.background as GradientDrawable
                bg.apply {
                    mutate()
                    setColor(bgColor)
                }
                divider?.visibility = View.GONE
                dividerWhite?.visibility = View.GONE
                // The high text color is applied here, but the common styling pass below resets
                // the text colors from fontMessage and fontDetail.
                messageText?.setTextColor(highTextColor)
                moreInfoText?.setTextColor(highTextColor)
                iconView?.setImageDrawable(
                    TextHelper.getIconDrawable(StringDecryptor.decrypt("", ""))
                )
                fontMessage = StringDecryptor.decrypt("", "")
                fontDetail = StringDecryptor.decrypt("", "")
                applyFullScreenStatusBar()
                trackNotificationEvent()
            }
            BannerType.SUCCESS -> {
                val bgColor = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor
                val bg = containerLayout?.background as GradientDrawable
                bg.apply {
                    mutate()
                    setColor(bgColor)
                }
                divider?.visibility = View.GONE
                dividerWhite?.visibility = View.GONE
                messageText?.setTextColor(highTextColor)
                moreInfoText?.setTextColor(highTextColor)
                iconView?.setImageDrawable(
                    TextHelper.getIconDrawable(StringDecryptor.decrypt("", ""))
                )
                fontMessage = StringDecryptor.decrypt("", "")
                fontDetail = StringDecryptor.decrypt("", "")
                applyFullScreenStatusBar()
                trackBannerView()
            }
            BannerType.REMINDER -> {
                val bgColor = getColorFromPaletteKey(StringDecryptor.decrypt("", ""))
                val bg = containerLayout?.background as GradientDrawable
                bg.apply {
                    mutate()
                    setColor(bgColor)
                }
                divider?.visibility = View.GONE
                dividerWhite?.visibility = View.GONE
                messageText?.setTextColor(highTextColor)
                moreInfoText?.setTextColor(highTextColor)
                iconView?.setImageDrawable(
                    TextHelper.getIconDrawable(StringDecryptor.decrypt("", ""))
                )
                fontMessage = StringDecryptor.decrypt("", "")
                fontDetail = StringDecryptor.decrypt("", "")
                // Same styling as SUCCESS except the background comes from a palette key rather
                // than a graphic style.
                applyFullScreenStatusBar()
            }
            else -> {}
        }

        // apply text, font, colors
        messageText?.also {
            // Shared pass for every type: the font key picks text style, color and typeface, then
            // the text is set. titleText reuses the message style and text.
            it.applyTextStyle(fontMessage)
            it.setTextColor(getGraphicStyle(fontMessage).color)
            it.typeface = getGraphicStyle(fontMessage).font
            it.text = bannerText
        }
        moreInfoText?.also {
            it.applyTextStyle(fontDetail)
            it.setTextColor(getGraphicStyle(fontDetail).color)
            it.typeface = getGraphicStyle(fontDetail).font
            it.text = detailText
        }
        titleText?.also {
            it.applyTextStyle(fontMessage)
            it.setTextColor(getGraphicStyle(fontMessage).color)
            it.typeface = getGraphicStyle(fontMessage).font
            it.text = bannerText
        }

        // Sets content descriptions from a resource template; a null detail is replaced so the
        // argument array has no nulls.
        applyLocalizedDescription(
            view,
            resources.getTextArray(R.array.V_NT_000),
            arrayOf(bannerText, detailText ?: StringDecryptor.decrypt("", ""))
        )

        // touch & gestures
        closeIcon?.setOnClickListener { dismissBanner() }
        // Every touch on the background goes to the gesture detector, and its return value decides
        // whether the view keeps getting the rest of the gesture.
        backgroundLayout?.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        // auto dismiss
        if (bannerType != BannerType.ERROR_CONNECTION &&
            bannerType != BannerType.ERROR_CONNECTION_MQTT &&
            bannerType != BannerType.ERROR_ENTITY_FAIL &&
            bannerType != BannerType.ERROR_API_FAIL
        ) {
            // Only the non-error banners slide away by themselves; the four connection/API types
            // stay until the user or the connection logic removes them.
            scheduleAutoDismiss()
        }
    }

    // Status bar management
    private fun applyFullScreenStatusBar() {
        // Changes apply to the whole host activity window, not just the banner view.
        val win = baseActivity.window
        savedStatusBarColor = win.statusBarColor
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Replaces all system UI flags with only the light-status-bar flag, giving dark icons on
        // the white bar set next.
        win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        win.statusBarColor = 0xFFFFFFFF.toInt()
    }

    private fun restoreStatusBar() {
        // Returns early when applyFullScreenStatusBar never ran, so bottom banners leave the
        // window untouched.
        val color = savedStatusBarColor ?: return
        val win = baseActivity.window
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Clears just the light-status-bar bit and keeps any other flags set since, e.g. flags
        // 0x2010 become 0x0010 after masking out 0x2000.
        win.decorView.systemUiVisibility = win.decorView.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        win.statusBarColor = color
    }

    // Navigation and actions
    private fun openRecallHistory() {
        // Falls back to a fixed VIN value when no notification data is held.
        baseActivity.goToRecallHistory(
            null,
            notificationData?.vin ?: StringDecryptor.decrypt("", "")
        )
    }
    private fun openVehicleFinder() {
        // Does nothing when the notification carries no VIN.
        notificationData?.vin?.let { vin ->
            if (vin == FcaApplication.sessionHandler().selectedVehicle().vin) {
                val intent = Intent(baseActivity, VehicleFinderMapActivity::class.java).also {
                    val ext = notificationData?.notification?.data?.customExtension
                    if (ext != null) it.putExtra(StringDecryptor.decrypt("", ""), ext)
                }
                // With the VIN already selected, MainActivity is brought to the front with
                // CLEAR_TOP and then the finder map is started over it, so Back returns to the
                // main screen.
                Intent(baseActivity, MainActivity::class.java).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    baseActivity.startActivity(it)
                }
                baseActivity.startActivity(intent)
            } else {
                // For another vehicle, the loading flag is raised before the lookup so other
                // screens can reflect it while the IO work runs.
                FcaApplication.sessionHandler().setLoadingVehicles(true)
                GlobalScope.launch(Dispatchers.IO) {
                    // The lookup runs on the IO dispatcher; if the vehicle is not found or no
                    // session response has a matching VIN, nothing is selected and no screen
                    // opens.
                    FcaApplication.vehicleRepository().findVehicle(vin)?.also { veh ->
                        FcaApplication.sessionHandler().vehicleResponses()
                            .firstOrNull { it.vin == veh.vehicle?.vin }
                            ?.also { c ->
                                FcaApplication.sessionHandler().selectVehicle(c)
                                val intent = Intent(
                                    baseActivity,
                                    VehicleFinderMapActivity::class.java
                                ).also {
                                    val ext = notificationData?.notification?.data?.customExtension
                                    if (ext != null) it.putExtra(StringDecryptor.decrypt("", ""), ext)
                                }
                                baseActivity.startActivity(intent)
                                // The current activity is finished so the newly selected vehicle's
                                // finder map replaces it.
                                baseActivity.finish()
                            }
                    }
                }
            }
        }
    }

    private fun openCouponsList() = baseActivity.goToCouponsList(null)
    private fun openServiceAppointment(s1: String?, s2: String?, s3: String?) =
        baseActivity.goToServiceAppointmentDetail(null, s1, s2, s3)
    private fun openDeleteKeyPage(nd: NotificationData) =
        baseActivity.goToDkDeleteKeyAuthorizationPage(nd)

    /**
     * Restoring before super.onStop puts the status bar back whenever the banner leaves the
     * screen, whether by dismissal or by the activity stopping.
     */
    override fun onStop() {
        restoreStatusBar()
        super.onStop()
    }

    // Banner state management
    private fun dismissBanner() {
        // Records that this type should not be shown again before the banner is removed.
        BannerLifecycleObserver.setNotShouldBeShown(bannerType)
        DialogUtils.dismissBanner(
            baseActivity.supportFragmentManager,
            bannerType,
            BannerPosition.BOTTOM
        )
    }

    /**
     * Skipped on the account profile screen. The shared partialMap on the activity is cleared
     * first, so values from an earlier event do not leak into this one.
     */
    fun trackBannerView() {
        if (baseActivity !is AccountProfileActivity) {
            if (baseActivity.partialMap.isNotEmpty()) baseActivity.partialMap.clear()
            // Uses the detail text when present, otherwise the banner text, followed by a fixed
            // suffix.
            baseActivity.partialMap[StringDecryptor.decrypt("", "")] =
                (detailText ?: bannerText) +
                        StringDecryptor.decrypt("", "")
            baseActivity.partialMap[StringDecryptor.decrypt("", "")] =
                StringDecryptor.decrypt("", "")
            AnalyticsTracker.trackEvent(
                baseActivity,
                baseActivity.currentFragment,
                StringDecryptor.decrypt("", ""),
                baseActivity.partialMap
            )
        }
    }

    /**
     * Same map handling as trackBannerView but keyed on the banner text.
     */
    fun trackNotificationEvent() {
        if (baseActivity !is AccountProfileActivity) {
            if (baseActivity.partialMap.isNotEmpty()) baseActivity.partialMap.clear()
            baseActivity.partialMap[StringDecryptor.decrypt("", "")] = bannerText
            baseActivity.partialMap[StringDecryptor.decrypt("", "")] =
                StringDecryptor.decrypt("", "")
            // An extra notification-id field is added only when the event name counts as an
            // unsupported command, with a fixed fallback when no id is present.
            if (notificationData?.eventName?.isUnsupportedCommand() == true) {
                baseActivity.partialMap[StringDecryptor.decrypt("", "")] =
                    notificationData?.notification?.data?.notificationId
                        ?: StringDecryptor.decrypt("", "")
            }
            AnalyticsTracker.trackEvent(
                baseActivity,
                baseActivity.currentFragment,
                StringDecryptor.decrypt("", ""),
                baseActivity.partialMap
            )
        }
    }

    // Connection banner states
    fun showConnectionError() {
        // Static error state: error icon, full progress bar tinted with the high notification
        // color, and a retry button wired to retryConnection.
        messageText?.text = bannerText
        iconView?.setImageDrawable(
            context!!.getDrawable(R.drawable.icon_connection_error_default)
        )
        moreInfoText?.hide()
        progressBar?.run {
            show()
            val tint = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
            progressDrawable?.setTint(tint)
            // 100 fills the bar, assuming the default max of 100.
            progress = 100
        }
        retryButton?.run {
            show()
            setOnClickListener { retryConnection() }
        }
    }

    /**
     * Draws the bottom banner for the current mqttKind; updateBanner calls it again when the kind
     * changes while the view exists.
     */
    fun showMqttState() {
        messageText?.text = bannerText
        when (mqttKind) {
            // Connecting: the bar restarts at 0 and animates for 1500 ms, the loader replaces the
            // icon, and retry is hidden.
            MqttBannerKind.CONNECTING -> {
                progressBar?.apply {
                    progress = 0
                    progressDrawable.setTint(context.getColor(R.color.progress_end_tint))
                    DialogUtils.animateProgress(this, 1500)
                }
                lottieLoader?.show()
                iconView?.hideImage()
                messageText?.text = TextHelper.localize(
                    StringDecryptor.decrypt("", "")
                )
                retryButton?.hide()
            }
            // Failure kinds share one look: retry shown, bar full in the high color, error icon
            // visible, loader and detail hidden.
            MqttBannerKind.CONNECTION_ERROR,
            MqttBannerKind.CONNECTION_LOST, MqttBannerKind.API_FAIL -> {
                retryButton?.run {
                    show()
                    setOnClickListener { retryConnection() }
                }
                progressBar?.run {
                    show()
                    val tint = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
                    progressDrawable?.setTint(tint)
                    progress = 100
                }
                iconView?.run {
                    setImageDrawable(context.getDrawable(R.drawable.icon_connection_error_default))
                    show()
                }
                lottieLoader?.hide()
                moreInfoText?.hide()
            }
            else -> DialogUtils.dismissBanner(
                baseActivity.supportFragmentManager,
                bannerType,
                BannerPosition.BOTTOM
            )
        }
    }

    /**
     * Retry depends on both fields: an ERROR_API_FAIL banner always dismisses and reconnects,
     * while other types branch on mqttKind.
     */
    fun retryConnection() {
        DebugLog.log(StringDecryptor.decrypt("", "") + bannerType)
        DebugLog.log(StringDecryptor.decrypt("", "") + mqttKind)
        if (bannerType != BannerType.ERROR_API_FAIL) {
            when (mqttKind) {
                MqttBannerKind.CONNECTION_ERROR, MqttBannerKind.CONNECTION_LOST ->
                    baseActivity.connectMqtt()
                MqttBannerKind.API_FAIL -> {
                    // For API_FAIL, a live MQTT connection switches the banner to CONNECTING;
                    // without one the banner is simply dismissed.
                    if (FcaApplication.mqttManager.isConnected()) {
                        updateBanner(
                            bannerType,
                            StringDecryptor.decrypt("", ""),
                            null,
                            MqttBannerKind.CONNECTING
                        )
                    } else {
                        DialogUtils.dismissBanner(
                            baseActivity.supportFragmentManager,
                            bannerType,
                            BannerPosition.BOTTOM
                        )
                    }
                }
                else -> {}
            }
        } else {
            // Dismissal comes before connectMqtt, so the bottom banner is already on its way out
            // when the reconnect starts.
            DialogUtils.dismissBanner(
                baseActivity.supportFragmentManager,
                bannerType,
                BannerPosition.BOTTOM
            )
            baseActivity.connectMqtt()
        }
    }

    /**
     * Mutates this banner in place instead of replacing the fragment.
     */
    fun updateBanner(
        type: BannerType,
        text: String,
        detail: String?,
        kind: MqttBannerKind
    ) {
        // The change test looks only at kind: e.g. two CONNECTING updates in a row leave the
        // second text unused.
        if (mqttKind != kind) {
            bannerText = text
            detailText = detail
            mqttKind = kind
            bannerType = type
            // Without a view the new state is only stored, since the MQTT drawing needs the
            // inflated widgets.
            if (view != null) showMqttState()
        }
    }

    // Auto-dismiss scheduling
    fun scheduleAutoDismiss() {
        // After 3000 ms the banner slides up by its own height over 200 ms, then is dismissed 250
        // ms later, just after the slide ends.
        Handler().postDelayed({
            if (view != null) {
                // Skipped when the view is already gone, e.g. the banner was dismissed by hand
                // within the 3 seconds.
                requireView().animate().translationYBy(-requireView().height.toFloat()).duration = 200
                Handler().postDelayed({
                    if (baseActivity != null) {
                        // Uses the default position of dismissBanner, matching the top banners
                        // this timer runs for.
                        DialogUtils.dismissBanner(baseActivity.supportFragmentManager, bannerType)
                    }
                }, 250)
            }
        }, 3000)
    }

    /**
     * Used for the types not listed for BannerGestureListener: only a downward fling closes the
     * banner.
     */
    inner class DismissGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true on down is what lets the detector receive the rest of the gesture through
         * the touch listener.
         */
        override fun onDown(e: MotionEvent) = true
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            vx: Float,
            vy: Float
        ): Boolean {
            // Needs more than 50 px of downward travel and more than 15 px/s vertical speed, e.g.
            // a move from y=100 to y=170 at 20 px/s dismisses.
            return if (e2.y - e1.y > 50 && abs(vy) > 15) {
                dismissBanner()
                true
            } else {
                false
            }
        }
    }

    /**
     * Handles taps and flings for ALERT, ERROR, SUCCESS and REMINDER banners; it swallows long
     * press and scroll so they do not reach the view.
     */
    inner class BannerGestureListener : GestureDetector.SimpleOnGestureListener() {
        private var gestureActive = false
        /**
         * Read once when the listener is built, at the first touch; later changes to
         * notificationData are not seen.
         */
        private val clickAction = notificationData?.notification?.clickAction

        override fun onLongPress(e: MotionEvent) {}

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            dX: Float,
            dY: Float
        ): Boolean = true

        /**
         * Each action check is independent and tests the same resolved action, so any that match
         * run in order. The banner is then dismissed on every tap, whether an action ran or not.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (bannerPosition == BannerPosition.TOP && bannerType == BannerType.SUCCESS) {
                // The click action takes priority; the in-app action is used only when it is null.
                val action = clickAction ?: notificationData?.notification?.inApp?.action
                if (action == StringDecryptor.decrypt("", "")) {
                    openVehicleFinder()
                }
            }
            if (bannerPosition == BannerPosition.TOP && bannerType == BannerType.ERROR) {
                val action = clickAction ?: notificationData?.notification?.inApp?.action
                if (action == StringDecryptor.decrypt("", "")) {
                    openRecallHistory()
                }
            }
            if (bannerPosition == BannerPosition.TOP && bannerType == BannerType.SUCCESS) {
                val action = clickAction ?: notificationData?.notification?.inApp?.action
                if (action == StringDecryptor.decrypt("", "")) {
                    openCouponsList()
                }
            }
            if (bannerPosition == BannerPosition.TOP &&
                (bannerType == BannerType.SUCCESS || bannerType == BannerType.REMINDER)
            ) {
                val action = clickAction ?: notificationData?.notification?.inApp?.action
                if (action == StringDecryptor.decrypt("", "")) {
                    val appointmentExtra = notificationData?.serviceAppointmentExtra
                    val appointmentId = notificationData?.notification?.data?.appointmentId
                    val departmentId = notificationData?.notification?.data?.departmentId
                    openServiceAppointment(appointmentId, departmentId, appointmentExtra)
                }
            }
            // delete key authorization
            val action = clickAction ?: notificationData?.notification?.inApp?.action
            // Either of two action values leads to the delete-key page, but only for a TOP ALERT
            // banner with notification data.
            val isDeleteAction = action == StringDecryptor.decrypt("", "") ||
                    action == StringDecryptor.decrypt("", "")
            if (bannerPosition == BannerPosition.TOP &&  bannerType == BannerType.ALERT && isDeleteAction) {
                notificationData?.let { openDeleteKeyPage(it) }
            }

            // dismiss
            when (bannerType) {
                // Bottom types are dismissed at the BOTTOM position; all others use the default
                // position.
                BannerType.ERROR_CONNECTION_MQTT,
                BannerType.ERROR_CONNECTION,
                BannerType.ERROR_ENTITY_FAIL,
                BannerType.ERROR_API_FAIL -> DialogUtils.dismissBanner(
                    baseActivity.supportFragmentManager,
                    bannerType,
                    BannerPosition.BOTTOM
                )
                else -> DialogUtils.dismissBanner(baseActivity.supportFragmentManager, bannerType)
            }
            // Returning true marks the tap as consumed.
            return true
        }

        /**
         * Checked in order: bottom-type down-swipe, then up-swipe for most types, then horizontal
         * swipes. The first vertical match returns straight away.
         */
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            vx: Float,
            vy: Float
        ): Boolean {
            try {
                // bottom banner logic
                if (bannerType == BannerType.ERROR_CONNECTION ||
                    bannerType == BannerType.ERROR_CONNECTION_MQTT ||
                    bannerType == BannerType.ERROR_ENTITY_FAIL
                ) {
                    // Down-swipe threshold as in DismissGestureListener; the banner slides down by
                    // its height over 200 ms and is removed at 250 ms.
                    if (e2.y - e1.y > 50 && abs(vy) > 15) {
                        view!!.animate().translationYBy(view!!.height.toFloat()).duration = 200
                        Handler().postDelayed({
                            if (baseActivity != null) {
                                DialogUtils.dismissBanner(
                                    baseActivity.supportFragmentManager,
                                    bannerType,
                                    BannerPosition.BOTTOM
                                )
                            }
                        }, 250)
                        return true
                    }
                }
                // top banner swipes
                if (e1.y - e2.y > 50 && abs(vy) > 15 &&
                    bannerType != BannerType.ERROR_CONNECTION_MQTT &&
                    bannerType != BannerType.ERROR_CONNECTION
                ) {
                    // An upward fling of more than 50 px at over 15 px/s slides the banner up and
                    // off screen before dismissal.
                    view!!.animate().translationYBy(-view!!.height.toFloat()).duration = 200
                    Handler().postDelayed({
                        if (baseActivity != null) {
                            DialogUtils.dismissBanner(baseActivity.supportFragmentManager, bannerType)
                        }
                    }, 250)
                    return true
                }
                // Horizontal flings need more than 100 px of travel, e.g. x from 400 to 250 slides
                // left and x from 250 to 400 slides right, each followed by dismissal.
                if (e1.x - e2.x > 100 && abs(vx) > 15) {
                    view!!.animate().translationXBy(-view!!.width.toFloat()).duration = 200
                    Handler().postDelayed({
                        if (baseActivity != null) {
                            DialogUtils.dismissBanner(baseActivity.supportFragmentManager, bannerType)
                        }
                    }, 250)
                } else if (e2.x - e1.x > 100 && abs(vx) > 15) {
                    view!!.animate().translationXBy(view!!.width.toFloat()).duration = 200
                    Handler().postDelayed({
                        if (baseActivity != null) {
                            DialogUtils.dismissBanner(baseActivity.supportFragmentManager, bannerType)
                        }
                    }, 250)
                }
            } catch (ex: Exception) { DebugLog.logError(ex) }
            // gestureActive is reset at the end of each fling; nothing in this listener reads it.
            gestureActive = false
            return true
        }

        /**
         * Consuming down and the double-tap callbacks keeps the detector receiving the stream, so
         * single taps come through onSingleTapUp without a double-tap wait.
         */
        override fun onDown(e: MotionEvent) = true
        override fun onDoubleTap(e: MotionEvent) = true
        override fun onDoubleTapEvent(e: MotionEvent) = true
        override fun onSingleTapConfirmed(e: MotionEvent) = true
        override fun onShowPress(e: MotionEvent) {}
        override fun onContextClick(e: MotionEvent) = true
    }
}
