/*
 * Lets the user switch TAN suppression for one vehicle on or off, choose a duration, and submit
 * the change after a PIN check. newInstance packs the current TanStatusResponse and vin into the
 * arguments, and onViewCreated seeds the switch, the duration selector and the fields from them.
 * Changing the switch shows the toolbar action, whose click asks the activity's pinViewModel to
 * check the PIN. A PIN returned under request code 105 is validated, and its token goes into
 * sendDisableRequest. The request's success or failure starts a response timeout or stores a
 * notification, then navigates back.
 */
package app.zaltetor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.model.DisableTANInput
import com.zaldetra.global.myuconnect.model.DisableTANResponse
import com.zaldetra.global.myuconnect.model.Pin
import com.zaldetra.global.myuconnect.model.SuppressionStatus
import com.zaldetra.global.myuconnect.model.SuppressionTime
import com.zaldetra.global.myuconnect.model.TanStatusResponse
import com.zaldetra.global.myuconnect.utils.RemoteOperations
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedSwitch
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.SpeedSelectorView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.zaltetor.Res
import app.network.SessionHandler
import app.util.TextHelper
import app.util.ViewUtils
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DateFormatter
import app.zaltetor.timeout.RequestTimeout
import app.zaltetor.ui.FragmentContainer.BaseFragment
import java.util.Calendar

class TanSuppressFragment : BaseFragment() {

    /**
     * Suppression state as loaded from the arguments; onSwitchChanged compares the switch against
     * it to decide whether anything changed.
     */
    private var suppressed: Boolean = false
    /**
     * True while the switch differs from the loaded state; updateActionBar shows the save action
     * from it unless userOverride is set.
     */
    private var changed = false
    /**
     * Stays null until onResetClicked sets it to true; from then on it takes precedence over
     * changed, so the action stays visible even when the switch matches the loaded state.
     */
    private var userOverride: Boolean? = null
    /**
     * Selector value that getSuppressionTime maps to a SuppressionTime; 2.0, 4.0, 12.0 and 24.0
     * map to hour constants, while 3.0 and 7.0 map to THREEDAYS and SEVENDAYS.
     */
    private var suppressionHours = 0.0
    /**
     * Set to true only on the 423 path of onPinError.
     */
    var pinRequired = false
    /**
     * Starts at TWOHOURS and is replaced by the loaded duration when the arguments hold a
     * non-empty status.
     */
    private var suppressionTime: SuppressionTime? = SuppressionTime.TWOHOURS
    /**
     * Replaced in onViewCreated from the arguments; used by the disable request and by every
     * stored notification.
     */
    private var vin: String = StringDecryptor.decrypt("", "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tan_suppress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before any state is loaded, so with changed false and userOverride null the
        // toolbar starts with the action text gone and the icon shown.
        updateActionBar()
        // requireArguments throws when the fragment has no arguments, and the cast fails if the
        // entry is not a String.
        vin = requireArguments()[StringDecryptor.decrypt("", "")] as String
        // Keeps suppressionHours in step with the selector, so the request built later uses the
        // latest pick.
        requireView().findViewById<SpeedSelectorView>(Res.ViewIds.durationSelector)?.setOnValueChangeListener { suppressionHours = it }
        // A non-empty status means the server reported a state, and the UI is seeded from it;
        // otherwise the screen starts with suppression off.
        if (arguments != null &&
                !(requireArguments()[StringDecryptor.decrypt("", "")] as TanStatusResponse).isEmpty()) {
            val responseJson = requireArguments()[StringDecryptor.decrypt("", "")] as TanStatusResponse
            suppressionTime = responseJson.suppressionDuration
            suppressed = responseJson.suppressionStatus == SuppressionStatus.SUPPRESSED
            requireView().findViewById<LocalizedSwitch>(Res.ViewIds.suppressionSwitch).isChecked = suppressed
            // Runs after isChecked is set, because showSuppressionEnd reads the switch to decide
            // whether to show the end time.
            showSuppressionEnd(responseJson.suppressionTimestamp)
            // Converts the loaded duration for the selector, for example FOURHRS becomes 4.0, then
            // reads the value back so suppressionHours matches what the selector holds.
            requireView().findViewById<SpeedSelectorView>(Res.ViewIds.durationSelector).selectValue(toHours(suppressionTime))
            suppressionHours = requireView().findViewById<SpeedSelectorView>(Res.ViewIds.durationSelector).value
            // Hides the duration even if showSuppressionEnd made it visible when no end time was
            // shown.
            ViewUtils.hide(requireView().findViewById<LinearLayout>(Res.ViewIds.durationContainer))
        } else {
            if (requireView().findViewById<SpeedSelectorView>(Res.ViewIds.durationSelector)?.value != null) {
                suppressionHours = requireView().findViewById<SpeedSelectorView>(Res.ViewIds.durationSelector).value
            }
            suppressed = false
            requireView().findViewById<LocalizedSwitch>(Res.ViewIds.suppressionSwitch).isChecked = false
            ViewUtils.hide(requireView().findViewById<LinearLayout>(Res.ViewIds.durationContainer))
        }
        // The listener is attached only after the switch has been seeded, so the initial isChecked
        // assignments do not trigger onSwitchChanged.
        val suppressSwitch = view.findViewById<LocalizedSwitch>(R.id.tan_suppressor_switch)
        suppressSwitch.setOnCheckedChangeListener { _, isChecked -> onSwitchChanged(isChecked) }
        val switchContainer = view.findViewById<LinearLayout>(R.id.switch_container)
        // The container carries the switch's description so accessibility services announce the
        // same label on the larger touch target.
        switchContainer.contentDescription = suppressSwitch.contentDescription
        // Tapping the container toggles the switch through performClick, which fires the
        // checked-change listener.
        switchContainer.setOnClickListener { onContainerClick(suppressSwitch, switchContainer, it) }
    }

    /**
     * For example, if suppression was loaded as on and the user turns it off, changed becomes
     * true; turning it back on makes it false again. The duration row is visible only while the
     * switch is on, and turning the switch off puts the selector back to 2.0 before the toolbar
     * refreshes.
     */
    private fun onSwitchChanged(isChecked: Boolean) {
        changed = isChecked != suppressed
        // Writes the tracking entries into the activity's shared partialMap.
        addTrackingParams(changed, baseActivity.partialMap)
        ViewUtils.setGone(requireView().findViewById<LinearLayout>(Res.ViewIds.durationContainer), !isChecked)
        if (!isChecked) {
            requireView().findViewById<SpeedSelectorView>(Res.ViewIds.durationSelector).selectValue(2.0)
        }
        updateActionBar()
    }

    private fun onContainerClick(suppressSwitch: LocalizedSwitch, switchContainer: LinearLayout, view: View) {
        suppressSwitch.performClick()
        // Copies the description again after the toggle, so the container keeps matching whatever
        // the switch now reports.
        switchContainer.contentDescription = suppressSwitch.contentDescription
    }

    /**
     * The end time is shown only when the timestamp is non-null and positive and the switch is
     * checked; that branch locks the switch and shows the reset button, so the user must reset
     * before toggling. Any other case, for example a timestamp of 0, restores the editable state:
     * reset hidden, switch clickable, duration row shown only while the switch is checked.
     */
    private fun showSuppressionEnd(timestamp: Long?) {
        if (timestamp != null && requireView().findViewById<LocalizedSwitch>(Res.ViewIds.suppressionSwitch).isChecked && timestamp > 0) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            ViewUtils.hide(requireView().findViewById<LinearLayout>(Res.ViewIds.durationContainer))
            val resetButton = requireView().findViewById<LocalizedButton>(Res.ViewIds.resetButton)
            ViewUtils.show(resetButton)
            resetButton.setStyle(LocalizedButton.Style.TRANSPARENT)
            resetButton.setOnClickListener { onResetClicked(it) }
            requireView().findViewById<LocalizedSwitch>(Res.ViewIds.suppressionSwitch).isClickable = false
            val touIgnoredText = requireView().findViewById<LocalizedTextView>(Res.ViewIds.suppressionUntilText)
            ViewUtils.show(touIgnoredText)
            // Fills a localized template with the end date formatted for the text view's context.
            val formattedMessage = TextHelper.localize(StringDecryptor.decrypt("", ""),
                DateFormatter.formatDate(touIgnoredText.context, calendar.time))
            touIgnoredText.text = formattedMessage
        } else {
            ViewUtils.hide(requireView().findViewById<LocalizedButton>(Res.ViewIds.resetButton))
            requireView().findViewById<LocalizedSwitch>(Res.ViewIds.suppressionSwitch).isClickable = true
            ViewUtils.setGone(requireView().findViewById<LinearLayout>(Res.ViewIds.durationContainer), !requireView().findViewById<LocalizedSwitch>(Res.ViewIds.suppressionSwitch).isChecked)
            ViewUtils.hide(requireView().findViewById<LocalizedTextView>(Res.ViewIds.suppressionUntilText))
        }
    }

    /**
     * Passing null forces the editable branch of showSuppressionEnd; userOverride then keeps the
     * save action visible even though the switch itself has not changed.
     */
    private fun onResetClicked(view: View) {
        showSuppressionEnd(null)
        requireView().findViewById<LocalizedSwitch>(Res.ViewIds.suppressionSwitch).isClickable = true
        userOverride = true
        updateActionBar()
    }

    /**
     * disable carries the switch state, and a duration is sent only when it is true; for example
     * true with suppressionHours 12.0 produces TWELVEHRS, while false sends null.
     */
    private fun buildDisableInput(disable: Boolean, pin: String) = DisableTANInput(
        disable,
        if (disable) getSuppressionTime() else null,
        pin
    )

    /**
     * Compares exact double values; anything unlisted, such as 6.0, falls back to TWOHOURS.
     */
    private fun getSuppressionTime() = when{
        suppressionHours == 2.0 -> SuppressionTime.TWOHOURS
        suppressionHours == 4.0 -> SuppressionTime.FOURHRS
        suppressionHours == 12.0 -> SuppressionTime.TWELVEHRS
        suppressionHours == 24.0 -> SuppressionTime.TWENTYFOURHRS
        suppressionHours == 3.0 -> SuppressionTime.THREEDAYS
        suppressionHours == 7.0 -> SuppressionTime.SEVENDAYS
        else -> SuppressionTime.TWOHOURS
    }

    /**
     * Inverse of getSuppressionTime for each listed constant, so a loaded duration round-trips
     * through the selector.
     */
    private fun toHours(time: SuppressionTime?) = when(time){
        SuppressionTime.TWOHOURS -> 2.0
        SuppressionTime.FOURHRS -> 4.0
        SuppressionTime.TWELVEHRS -> 12.0
        SuppressionTime.TWENTYFOURHRS -> 24.0
        SuppressionTime.THREEDAYS -> 3.0
        SuppressionTime.SEVENDAYS -> 7.0
        else -> 2.0 // Default to 2 hours if time is null
    }

    private fun updateActionBar() {
        val accountProfileActivity = baseActivity as AccountProfileActivity
        accountProfileActivity.setCancelStyle()
        // The action text and the icon are mutually exclusive: the text is shown exactly when
        // saveButtonVisible is true, and the icon is gone then.
        val saveButtonVisible = userOverride ?: changed

        accountProfileActivity.findViewById<LocalizedTextView>(Res.ViewIds.toolbarActionText).apply {
            isEnabled = true
            ViewUtils.setLocalizedText(this, StringDecryptor.decrypt("", ""))
            ViewUtils.setGone(this, !saveButtonVisible)
            // The click listener is reattached on every refresh and leads into the PIN flow.
            setOnClickListener { onPinButtonClick(it) }
        }
        ViewUtils.setGone(accountProfileActivity.findViewById<LocalizedImageView>(Res.ViewIds.toolbarActionIcon), saveButtonVisible)
        accountProfileActivity.findViewById<LocalizedTextView>(Res.ViewIds.toolbarTitle).text =
            if (!saveButtonVisible)
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            else
                TextHelper.localize(StringDecryptor.decrypt("", ""))
    }

    private fun onPinButtonClick(view: View) {
        baseActivity.pinViewModel.checkPin(fragment = this)
    }

    /**
     * Opens PinActivity under request code 105 and passes this class's canonical name;
     * onActivityResult receives the entered PIN.
     */
    fun requestPin() {
        val intent = Intent(baseActivity, PinActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(StringDecryptor.decrypt("", ""), true)
        intent.putExtra(StringDecryptor.decrypt("", ""), TanSuppressFragment::class.java.canonicalName)
        baseActivity.startPinRequest(intent, 105, R.anim.anim_slide_in_left)
    }

    /**
     * Reacts only to OK results that carry data and use code 105; the PIN extra is Base64-encoded
     * through StringUtils before validation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 105) {
                val pin = data.extras?.get(StringDecryptor.decrypt("", "")) as String
                submitPin(StringUtils.encodeBase64(pin))
            }
        }
    }

    private fun submitPin(pin: String) {
        showProgress()
        val app = FcaApplication
        // Validates against the current access token and the selected vehicle's sdp, and reports
        // through onPinSuccess or onPinError.
        app.activityBinding().validatePin(app.sessionHandler().getAccessToken(), pin, app.sessionHandler().selectedVehicle().sdp, ::onPinSuccess, ::onPinError)
    }

    /**
     * Progress stays shown because the disable request follows straight away; the stored Pin's
     * token is what sendDisableRequest receives as its pin argument.
     */
    private fun onPinSuccess(result: Pin) {
        showProgress()
        FcaApplication.sessionHandler().pin = result
        sendDisableRequest(result.token)
    }

    /**
     * Every path reopens PinActivity under code 105, so a new PIN comes back through
     * onActivityResult. A 423 status also passes the server's error name and sets pinRequired.
     */
    private fun onPinError(error: VolleyError?) {
        hideProgress()
        if (error != null && error.cause != null && (error.cause as ApiException).exception != null &&
            ((error.cause as ApiException).exception as VolleyError).networkResponse != null) {
                // 423: the PIN is locked, reopen the PIN screen with the server's error
                if (((error.cause as ApiException).exception as VolleyError).networkResponse.statusCode == 423) {
                    val errorCode = (error.cause as ApiException).errorName
                    val intent = Intent(baseActivity, PinActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra(StringDecryptor.decrypt("", ""), true)
                    intent.putExtra(StringDecryptor.decrypt("", ""), true)
                    intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    intent.putExtra(StringDecryptor.decrypt("", ""), errorCode)
                    pinRequired = true
                    baseActivity.startPinRequest(intent, 105, R.anim.anim_slide_in_left)
                    return
                }
                // Reached for any other HTTP status in the nested error.
                val intent = Intent(baseActivity, PinActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra(StringDecryptor.decrypt("", ""), true)
                intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                baseActivity.startPinRequest(intent, 105, R.anim.anim_slide_in_left)
                return
        }
        // Reached when the error has no cause or no network response.
        val intent = Intent(baseActivity, PinActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(StringDecryptor.decrypt("", ""), true)
        intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        baseActivity.startPinRequest(intent, 105, R.anim.anim_slide_in_left)
    }

    /**
     * Wraps a Volley listener that forwards each response string together with the correlation id
     * captured here.
     */
    private fun correlationListener(correlationId: String?) = Response.Listener { response: String -> onNotificationResponse(correlationId, response) }

    /**
     * Stores the response as a TA notification for this vin; a missing correlation id is replaced
     * by a new one.
     */
    private fun onNotificationResponse(correlationId: String?, response: String) {
        hideProgress()
        val notificationData = DateFormatter.createNotificationData(
            RemoteOperations.TA.name,
            vin,
            response,
            correlationId ?: DateFormatter.newCorrelationId()
        )
        FcaApplication.vehicleRepository().insertNotification(notificationData)
    }

    /**
     * Reads the switch at send time, so the submitted state is whatever the screen shows when the
     * PIN succeeds.
     */
    fun sendDisableRequest(pin: String) {
        activityBinding().disableTan(sessionHandler().getAccessToken(), vin, buildDisableInput(requireView().findViewById<LocalizedSwitch>(Res.ViewIds.suppressionSwitch).isChecked, pin),
            ::onDisableSuccess, ::onDisableError)
    }

    private fun onDisableSuccess(response: DisableTANResponse) {
        hideProgress()
        // Adds the correlation id to the session's pending set so the async result can be matched.
        response.correlationId?.let { FcaApplication.sessionHandler().pendingCorrelationIds().add(it) }
        // asyncRespTimeout is multiplied by 60; for example 3 gives 180, and a missing value gives
        // 120.
        val timeout = response.asyncRespTimeout?.let { it * 60 } ?: 120L
        RequestTimeout(timeout, null, correlationListener(response.correlationId))
            .start(StringDecryptor.decrypt("", ""))
        // Posts a map of VehicleDetailFragment.vin to true so observers of tanStatusMap update
        // before this screen closes.
        VehicleDetailFragment.tanStatusMap.postValue(hashMapOf(Pair(VehicleDetailFragment.vin, true)))
        navigateBack()
    }

    private fun onDisableError(error: VolleyError) {
        hideProgress()
        val app = FcaApplication
        val sessionStore = app.sessionHandler()
        val operation = RemoteOperations.TA
        // Clears any stored TA status and registers a fresh correlation id before the failure
        // notification is built.
        sessionStore.clearOperationStatus(operation.name)
        val correlationId = DateFormatter.newCorrelationId()
        app.sessionHandler().pendingCorrelationIds().add(correlationId)

        // Errors that are neither timeouts nor the one named error produce a notification with a
        // fixed status, set the refresh flag, and leave.
        if ((error.cause as ApiException).exception !is TimeoutError &&
            (error.cause as? ApiException)?.errorName != StringDecryptor.decrypt("", "")) {
            val notificationData = DateFormatter.createNotificationData(
                operation.name,
                vin,
                StringDecryptor.decrypt("", ""),
                correlationId
            )
            app.vehicleRepository().insertNotification(notificationData)
            app.sessionHandler().setNeedTANStatusUpdateFlag(true)
            navigateBack()
            return
        }

        val message: String
        val status: String

        // Here the error is either a timeout or the named error, and each gets its own status and
        // localized message.
        if ((error.cause as ApiException).exception is TimeoutError) {
            status = StringDecryptor.decrypt("", "")
            message = TextHelper.localize(StringDecryptor.decrypt("", ""))
        } else {
            status = StringDecryptor.decrypt("", "")
            message = TextHelper.localize(StringDecryptor.decrypt("", ""))
        }

        val notificationData = DateFormatter.createNotificationData(
            operation.name,
            vin,
            status,
            correlationId
        )

        // The in-app body, subtitle and criticality are set only when the notification has an
        // inApp part.
        notificationData.notification?.inApp?.run {
            this.body = message
            this.subtitle = TextHelper.localize(StringDecryptor.decrypt("", ""))
            this.criticality = StringDecryptor.decrypt("", "")
        }

        app.vehicleRepository().insertNotification(notificationData)
        // The refresh flag is set on both failure paths, so the TAN status is fetched again.
        app.sessionHandler().setNeedTANStatusUpdateFlag(true)
        navigateBack()
    }

    /**
     * Writes one entry that depends on enabled, plus two fixed entries, into params before
     * tracking the screen; because the activity's partialMap is passed in, the entries stay in
     * that shared map.
     */
    private fun addTrackingParams(enabled: Boolean, params: MutableMap<String, String>) {
        if (enabled) params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        else params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        baseActivity.partialMap
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")

        AnalyticsTracker.trackScreen(
            baseActivity,
            this,
            StringDecryptor.decrypt("", ""),
            params
        )
    }

    companion object {
        /**
         * The keys used here must match the ones onViewCreated reads back; the status is stored as
         * a Serializable and the vin as a String.
         */
        fun newInstance(tanStatus: TanStatusResponse, vin: String): TanSuppressFragment {
            val fragment = TanSuppressFragment()
            val args = Bundle()
            args.putSerializable(StringDecryptor.decrypt("", ""), tanStatus)
            args.putString(StringDecryptor.decrypt("", ""), vin)
            fragment.arguments = args
            return fragment
        }
    }
}
