/*
 * Builds or edits one speed, curfew or boundary alert, chosen by the section argument, through a
 * form of title, always-on switch, start and end times, day selector and, for boundaries, a
 * map-drawn geofence with breach checkboxes. onViewCreated binds the views and passes the view
 * model's alert data to the section's bind method, where applySchedule turns a stored schedule
 * into times, slot indices and days. The section's ScheduleHolder tracks occupied slots, so saves
 * and deletes release and reserve slots alongside the alert lists. Saving validates the form,
 * writes a new or replacing alert into the alerts LiveData, marks the model dirty and navigates
 * back.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.alerts.util.AlertUtils
import app.alerts.util.DebouncedClickListener
import app.alerts.util.ScheduleHolder
import app.alerts.util.UnitConverter
import app.alerts.util.getGraphicStyle
import app.dialogs.createAlertDialog
import app.dialogs.showTimePicker
import app.locale2.UnitSettings
import app.notification.list.ZalteTorViewModel
import app.util.LiveDataUtils
import app.util.VehicleHelper.toDaysOfWeek
import app.util.TextHelper
import app.util.animateChange
import app.util.animateLayout
import app.util.hide
import app.util.inflate
import app.util.isGone
import app.util.isVisible
import app.util.setTextArray
import app.util.setTextArrayWithValue
import app.util.setTextChangedListener
import app.util.setVisibleWhen
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.DaysOfWeek
import com.fca.myconnect.utils.alertNameRX
import com.zaldetra.global.myuconnect.activity.BoundaryMapActivityV2
import com.zaldetra.global.myuconnect.activity.DriverAlertActivity
import com.zaldetra.global.myuconnect.activity.DriverAlertSections
import com.zaldetra.global.myuconnect.data.local.Curfew
import com.zaldetra.global.myuconnect.data.local.ZalteTor
import com.zaldetra.global.myuconnect.data.local.Geofence
import com.zaldetra.global.myuconnect.data.local.Schedule
import com.zaldetra.global.myuconnect.data.local.Speed
import com.zaldetra.global.myuconnect.data.local.Timing
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.DaysSelector
import com.zaldetra.global.myuconnect.view.LocalizedCheckBox
import com.zaldetra.global.myuconnect.view.LocalizedEditText
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.SpeedSelectorView
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * The host must be a DriverAlertActivity. alertActivity, onCreate and refreshActionButtons cast
 * baseActivity to it, and that cast throws ClassCastException under any other activity.
 */
class DriverAlertCreationFragment : FragmentContainer.BaseFragment() {
    /**
     * View fields start null and are filled by findViewById in onViewCreated. Their uses go
     * through ?. or explicit null checks, so a view absent from the layout turns the matching step
     * into a no-op rather than a crash.
     */
    private var titleLabel: LocalizedTextView? = null

    private var alwaysOnSubgroup: Group? = null

    private var daysSelector: DaysSelector? = null

    private var speedSelector: SpeedSelectorView? = null

    private var speedLimitGroup: Group? = null

    private var speedLimitLabel: LocalizedTextView? = null

    private var alwaysOnLabel: LocalizedTextView? = null

    private var boundaryOnOffText: LocalizedTextView? = null

    private var boundaryArrow: ImageView? = null

    private var boundarySeparator: View? = null

    private var alwaysOnGroup: Group? = null

    private var wrapperLayout: ConstraintLayout? = null

    private var startTimeError: LocalizedTextView? = null

    private var endTimeError: LocalizedTextView? = null

    private var daysError: LocalizedTextView? = null

    private var boundaryError: LocalizedTextView? = null

    /**
     * Unlike the form views, the toolbar views are found on baseActivity. refreshActionButtons
     * rebinds their text, visibility and click listeners on every onResume.
     */
    private var toolbarTitle: LocalizedTextView? = null

    private var toolbarSave: LocalizedTextView? = null

    private var toolbarBackArrow: LocalizedImageView? = null

    /**
     * This layout and the two checkboxes below are also looked up on the activity.
     * bindBoundarySection shows this layout only when vehicleYear is above 2019.
     */
    private var receiveNotificationsLayout: LinearLayout? = null

    private var departureCheckBox: LocalizedCheckBox? = null

    private var arrivalCheckBox: LocalizedCheckBox? = null

    /**
     * Identifier of the alert under edit, read from the arguments. The bind, delete and save
     * methods match list entries against it, and saveOnConfirm replaces it with the identifier
     * returned by resolveSaveChanges.
     */
    private var alertIdentifier: String? = null

    /** Whether the edited alert was active, so its previous slots are released before saving. */
    private var wasActive = false

    /**
     * Set by the alerts LiveData observer in onViewCreated from the selected vehicle's
     * navEnabledHU. bindSpeedSection uses it to pick threshold mode, and onSpeedSelected uses it
     * to pick the default threshold.
     */
    private var navEnabled = false

    /**
     * Parsed from the selected vehicle's year only in bindBoundarySection, and 0 for a missing or
     * non-numeric year; for speed and curfew it therefore stays 0. The notification layout, the
     * save button's visibility and storing breachType all compare it with 2019.
     */
    private var vehicleYear = 0

    // Boundary breach flags — mirror the departure/arrival checkboxes.
    private var departureChecked = false

    private var arrivalChecked = false

    /**
     * lateinit, so onCreate must assign it before any when(section) runs. Those when blocks treat
     * VALET as a no-op or an early return.
     */
    private lateinit var section: DriverAlertSections

    /**
     * The activity's view model. Its alerts LiveData holds the speed, curfew and geofence lists,
     * and it supplies one ScheduleHolder per section.
     */
    private lateinit var alertsModel: ZalteTorViewModel

    private var titleEditText: LocalizedEditText? = null

    private var titleError: LocalizedTextView? = null

    private var alwaysOnSwitch: SwitchCompat? = null

    private var titleEditIcon: ImageView? = null

    private var alwaysOnLayout: ConstraintLayout? = null

    private var alwaysOnError: LocalizedTextView? = null

    private var separator0: View? = null

    private var separator1: View? = null

    private var separator2: View? = null

    private var separator3: View? = null

    private var startTimeView: LocalizedTextView? = null

    private var endTimeView: LocalizedTextView? = null

    private var timeErrorGroup: Group? = null

    private var startLabel: LocalizedTextView? = null

    private var endLabel: LocalizedTextView? = null

    private var deleteLabel: LocalizedTextView? = null

    private var boundaryLabel: LocalizedTextView? = null

    /**
     * When false, the bind methods look the alert up by alertIdentifier and deleteAlert removes it
     * from the lists. When true, the title gets a numbered default. newInstance stores
     * sectionId.isNullOrEmpty() as the boolean argument.
     */
    private var saveAlertsSyn = true

    /**
     * applySchedule assigns the alert's own schedule list here, by reference and not as a copy.
     * deleteAlert frees its slots, and saveAlert releases or restores them through fillSchedule.
     */
    private var schedules = ArrayList<Schedule>()

    /**
     * Read once, on first access. onSpeedSelected and convertGeofenceUnit compare it with METRIC
     * to pick a unit string.
     */
    val unitSystem: UnitSettings.UnitSystem.System by lazy {
        UnitConverter.currentUnitSystem()
    }

    /**
     * Time texts as shown in the fields. buildSchedules formats them and derives slot indices from
     * them, so they must stay in step with startIndex and endIndex.
     */
    private var startTimeText = StringDecryptor.decrypt("", "")

    private var endTimeText = StringDecryptor.decrypt("", "")

    /**
     * Slot indices from AlertUtils.parseSlot. They stay 48 until showTimePicker, applySchedule or
     * refreshTimes recomputes them, and the refreshTimes(false) call at the end of onViewCreated
     * always does.
     */
    private var startIndex = 48

    private var endIndex = 48

    /**
     * Filled in onCreateView, before setupListeners copies these defaults into the time fields and
     * labels.
     */
    private var defaultStartTime = StringDecryptor.decrypt("", "")

    private var defaultEndTime = StringDecryptor.decrypt("", "")

    /**
     * The working geofence. applyGeofence points it at the edited list entry itself,
     * onActivityResult copies map results into it, openBoundaryMap serializes it, and saveGeofence
     * stores this same object.
     */
    private var geofence = Geofence()

    /**
     * Title used when the field is left empty. Only bindSpeedSection assigns it, from the title
     * that method has just set.
     */
    private var defaultName = StringDecryptor.decrypt("", "")

    /**
     * Lazy cast of the host, evaluated on first use; it throws if the host is not a
     * DriverAlertActivity.
     */
    private val alertActivity: DriverAlertActivity by lazy {
        baseActivity as DriverAlertActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The serializable argument must be a DriverAlertSections or the cast throws.
        // requireArguments throws when the fragment was created without arguments, for example
        // when newInstance was not used.
        section = requireArguments().getSerializable(
            StringDecryptor.decrypt("", "")
        ) as DriverAlertSections
        alertsModel = (baseActivity as DriverAlertActivity).getModel()
        alertIdentifier = requireArguments().getString(
            StringDecryptor.decrypt("", "")
        )
        // Bundle.getBoolean returns false when the key is absent, which the bind methods treat as
        // editing an existing alert.
        saveAlertsSyn = requireArguments().getBoolean(StringDecryptor.decrypt("", ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The epoch instant (time 0), formatted with the device's time format in a fixed zone,
        // becomes the default start. 15 * 60 * 1000 = 900000 ms later gives the default end, so a
        // fresh form shows a 15-minute window. Converting 1000 to Long makes the whole product a
        // Long.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = 0
        val timeFormat = android.text.format.DateFormat.getTimeFormat(
            context
        )
        timeFormat.timeZone = TimeZone.getTimeZone(
            StringDecryptor.decrypt("", "")
        )
        defaultStartTime = timeFormat.format(calendar.time)
        calendar.timeInMillis = 15 * 60 * 1000.toLong()
        defaultEndTime = timeFormat.format(calendar.time)
        // Seeding the working texts gives buildSchedules values even when the user never opens a
        // picker.
        startTimeText = defaultStartTime
        endTimeText = defaultEndTime
        return container.inflate(R.layout.fragment_driver_alerts_creation)
    }

    /**
     * Order matters here. All findViewById calls run before setupListeners captures the views.
     * Section binding runs after the switch listener exists, so applySchedule's isChecked change
     * fires it. refreshTimes(false) runs last so the indices match the shown times without
     * clearing days that applySchedule selected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleEditText = view.findViewById(
            R.id.alert_creation_title_til
        )
        titleError = view.findViewById(
            R.id.alert_creation_title_error
        )
        alwaysOnSwitch = view.findViewById(
            R.id.alert_creation_alwayson_switch
        )
        titleEditIcon = view.findViewById(
            R.id.alert_creation_title_editicon
        )
        alwaysOnLayout = view.findViewById(
            R.id.alwaysOn_layout
        )
        alwaysOnError = view.findViewById(
            R.id.alert_creation_alwayson_error
        )
        separator0 = view.findViewById(
            R.id.alert_creation_title_separator0
        )
        separator1 = view.findViewById(
            R.id.alert_creation_title_separator1
        )
        separator2 = view.findViewById(
            R.id.alert_creation_title_separator2
        )
        separator3 = view.findViewById(
            R.id.alert_creation_title_separator3
        )
        startTimeView = view.findViewById(
            R.id.alert_creation_start_time
        )
        endTimeView = view.findViewById(
            R.id.alert_creation_end_time
        )
        timeErrorGroup = view.findViewById(
            R.id.alert_creation_time_error_group
        )
        startLabel = view.findViewById(
            R.id.alert_creation_start_label
        )
        endLabel = view.findViewById(
            R.id.alert_creation_end_label
        )
        deleteLabel = view.findViewById(
            R.id.alert_creation_delete_label
        )
        boundaryLabel = view.findViewById(
            R.id.alert_creation_boundry_label
        )
        titleLabel = view.findViewById(
            R.id.alert_creation_title_label
        )
        alwaysOnSubgroup = view.findViewById(
            R.id.alert_creation_alwayson_subgroup
        )
        daysSelector = view.findViewById(
            R.id.days_selector_layout
        )
        speedSelector = view.findViewById(
            R.id.alert_creation_speedlimit_selector
        )
        speedLimitGroup = view.findViewById(
            R.id.alert_creation_speedlimit_group
        )
        speedLimitLabel = view.findViewById(
            R.id.alert_creation_speedlimit_label
        )
        alwaysOnLabel = view.findViewById(
            R.id.alert_creation_alwayson_label
        )
        boundaryOnOffText = view.findViewById(
            R.id.alert_creation_boundry_onoff
        )
        boundaryArrow = view.findViewById(
            R.id.alert_creation_boundry_arrow
        )
        boundarySeparator = view.findViewById(
            R.id.alert_creation_title_separator4_1
        )
        alwaysOnGroup = view.findViewById(
            R.id.alert_creation_alwayson_group
        )
        wrapperLayout = view.findViewById(
            R.id.alert_creation_wrapper
        )
        startTimeError = view.findViewById(
            R.id.alert_creation_start_error
        )
        endTimeError = view.findViewById(
            R.id.alert_creation_end_error
        )
        daysError = view.findViewById(
            R.id.alert_creation_days_error
        )
        boundaryError = view.findViewById(
            R.id.alert_creation_boundary_error
        )
        // These are the activity's views, shared by whatever else the activity hosts.
        toolbarTitle = baseActivity.findViewById(
            R.id.toolbar_title
        )
        toolbarSave = baseActivity.findViewById(
            R.id.toolbar_save
        )
        toolbarBackArrow = baseActivity.findViewById(
            R.id.toolbar_back_arrow
        )
        receiveNotificationsLayout = baseActivity.findViewById(
            R.id.alert_creation_receive_notifications_layout
        )
        departureCheckBox = baseActivity.findViewById(
            R.id.at_departure_check_box
        )
        arrivalCheckBox = baseActivity.findViewById(
            R.id.at_arrival_check_box
        )
        // Must follow every findViewById above, because setupListeners dereferences these fields
        // immediately.
        setupListeners()
        val alertsActivity = alertActivity
        // The observer's lifecycle owner is the activity, not this fragment's view. On each
        // emission it takes the first entry whose vehicle VIN equals the session's selected VIN.
        // The !! operators throw when no entry matches or navEnabledHU is null.
        alertsActivity.getModel()
            .getAlertsLiveData()
            .observe(
                alertsActivity
            ) { vehicles ->
                val vin = alertsActivity.sessionHandler.selectedVehicle().vin
                val vehicleDetails = vehicles.firstOrNull {
                    it.vehicle?.vin == vin
                }
                val vehicle = vehicleDetails?.vehicle
                navEnabled = vehicle!!.navEnabledHU!!
            }
        // Snapshot of the current value, possibly null. A null value sends each bind method to its
        // new-alert branch with a count of 0, so the default title is numbered 1.
        val details = alertsModel.getAlertsData().value?.data?.zalteTor

        when (section) {
            DriverAlertSections.SPEED -> bindSpeedSection(details)
            DriverAlertSections.CURFEW -> bindCurfewSection(details)
            DriverAlertSections.BOUNDARY -> bindBoundarySection(details)
            else -> {}
        }
        titleEditText?.let { editText ->
            // On focus loss, fall back to the default name or strip spaces from the typed one.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    editText.setText(
                        if (editText.text.toString().isEmpty()) {
                            defaultName
                        } else {
                            StringUtils.removeSpace(titleEditText?.text.toString())
                        }
                    )
                }
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Any edit hides the error at once. The listener added below runs validateTitle on
                // changes, and that shows the error again while the text fails alertNameRX.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    titleError?.hide()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        titleEditText?.setTextChangedListener { validateTitle() }

        // false keeps the days that applySchedule selected. The default true would clear the day
        // selector.
        refreshTimes(false)
    }

    private fun setupListeners() {
        // Read before any schedule is applied, so the initial row text reflects the layout's
        // default switch state.
        val alwaysOnDisplayEnabled = alwaysOnSwitch?.isChecked
        titleEditIcon?.setTextArray(
            resources.getTextArray(R.array.V_DA_023)
        )
        alwaysOnLayout?.let {
            updateAlwaysOnText(alwaysOnDisplayEnabled == true)
            // A tap anywhere on the row calls performClick on the switch. That toggles it and
            // fires the checked listener below, exactly as a direct tap would.
            it.setOnClickListener {
                alwaysOnSwitch?.performClick()
            }
        }

        // Toggling clears the day selection through refreshTimes, whose resetDays defaults to
        // true. It also recomputes both indices from the full-day texts or from the fields.
        // Checking the switch resets the time separators to warm_grey and hides the time error
        // group.
        alwaysOnSwitch?.setOnCheckedChangeListener { _, checked: Boolean ->
            refreshTimes()
            setDaysVisibility(checked)

            // The always-on error and the title separator reset together, because saveAlert
            // colours separator0 whenever alwaysOnError is visible.
            if (alwaysOnError?.isVisible() == true) {
                alwaysOnError?.hide()
                separator0?.setBackgroundColor(resources.getColor(R.color.warm_grey, baseActivity.theme))
            }

            if (checked) {
                separator1?.setBackgroundColor(resources.getColor(R.color.warm_grey, baseActivity.theme))
                separator2?.setBackgroundColor(resources.getColor(R.color.warm_grey, baseActivity.theme))
                timeErrorGroup?.hide()
            }

            refreshTimes()
            setDaysVisibility(checked)
            updateAlwaysOnText(checked)
        }

        // The click listener opens the picker for this specific view. showTimePicker tells start
        // from end by comparing the tapped view against startTimeView and endTimeView.
        startTimeView?.let { startView ->
            startView.text = defaultStartTime
            startView.setOnClickListener {
                showTimePicker(startView)
            }
        }
        // The label is built from V_DA_027 plus the default time. refreshStartTimeLabel rebuilds
        // it with the picked time.
        startLabel?.setTextArrayWithValue(
            resources.getTextArray(
                R.array.V_DA_027
            ),
            defaultStartTime
        )
        endTimeView?.let { endView ->
            endView.text = defaultEndTime
            endView.setOnClickListener {
                showTimePicker(endView)
            }
        }
        endLabel?.let {
            it.setTextArrayWithValue(
                it.resources.getTextArray(
                    R.array.V_DA_028
                ),
                defaultEndTime
            )
        }
        // Tracking runs when the dialog is requested, before the user confirms or cancels.
        deleteLabel?.let { label ->
            label.setOnClickListener {
                showDeleteConfirmation()
                trackDriveAlertClick()
            }
            label.setTextArray(
                label.resources.getTextArray(
                    R.array.V_DA_029
                )
            )
        }
        // Brings the day controls in line with the switch's initial state, since the checked
        // listener only fires on later changes.
        setDaysVisibility(alwaysOnSwitch?.isChecked == true)
        // The anonymous delegate overrides nothing, so the view keeps default accessibility
        // behaviour; it does replace any delegate already set on the view.
        val titleAccessibilityDelegate = object : View.AccessibilityDelegate() {}
        titleEditText?.setAccessibilityDelegate(titleAccessibilityDelegate)
    }

    private fun setDaysVisibility(visible: Boolean) {
        // All four views follow one flag: they are shown when visible is true and hidden
        // otherwise, and each change is animated.
        alwaysOnSubgroup?.setVisibleWhen(visible)?.animateChange()
        daysSelector?.setVisibleWhen(visible)?.animateChange()
        separator1?.setVisibleWhen(visible)?.animateChange()
        separator2?.setVisibleWhen(visible)?.animateChange()
    }

    private fun trackDriveAlertClick() {
        val driverAlertActivity = alertActivity
        val str = StringDecryptor.decrypt("", "")
        val sectionName = section.name
        // Locale.ROOT keeps the lowercasing independent of the device locale; for example, CURFEW
        // always becomes "curfew".
        val str2 = sectionName.lowercase(
            Locale.ROOT
        )
        driverAlertActivity.trackDriveAlertEvent(str, str2)
    }

    private fun updateAlwaysOnText(enabled: Boolean) {
        // Only SPEED and BOUNDARY change the row text. bindCurfewSection hides the always-on
        // group, and VALET is left as it is.
        when (section) {
            DriverAlertSections.SPEED -> {
                alwaysOnLayout?.setTextArray(
                    if (enabled) {
                        resources.getTextArray(R.array.V_DA_026)
                    } else {
                        resources.getTextArray(R.array.V_DA_045)
                    }
                )
            }
            DriverAlertSections.BOUNDARY -> {
                alwaysOnLayout?.setTextArray(
                    if (enabled) {
                        resources.getTextArray(R.array.V_DA_012)
                    } else {
                        resources.getTextArray(R.array.V_DA_013)
                    }
                )
            }
            else -> {}
        }
    }

    private fun refreshStartTimeLabel(formattedTime: String) {
        startLabel?.setTextArrayWithValue(
            resources.getTextArray(R.array.V_DA_027),
            formattedTime
        )
    }

    private fun refreshEndTimeLabel(formattedTime: String) {
        endLabel?.setTextArrayWithValue(
            resources.getTextArray(R.array.V_DA_028),
            formattedTime
        )
    }

    private fun updateBoundaryLabel(boundaryEnabled: Boolean) {
        // Called with the on/off text's enabled state, which applyGeofence and onActivityResult
        // set to true.
        boundaryLabel?.setTextArray(
            if (boundaryEnabled) {
                resources.getTextArray(R.array.V_DA_032)
            } else {
                resources.getTextArray(R.array.V_DA_046)
            }
        )
    }

    private fun showDeleteConfirmation() {
        // The positive button runs deleteAlert and the negative button cancels the dialog.
        // trackAlert records the alert before the dialog is built.
        val deleteListener =
            DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                deleteAlert()
            }
        val cancelListener =
            DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
        baseActivity.trackAlert(StringDecryptor.decrypt("", ""))
        createAlertDialog(
            context,
            StringDecryptor.decrypt("", ""),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            positiveListener = deleteListener,
            negativeListener = cancelListener,
            iconRes = 0,
            cancelable = true
        )
    }

    private fun deleteAlert() {
        // Marks the model dirty even for a new alert. Only an existing alert (saveAlertsSyn false)
        // is removed.
        alertsModel.setDirty(true)
        if (!saveAlertsSyn) {
            // !! throws when the alerts data has no value or no alert container.
            val vehicleZalteTor = alertsModel.getAlertsData().value?.data?.zalteTor!!
            val currentAlertsWrapper = alertsModel.getAlertsData().value
            when (section) {
                DriverAlertSections.SPEED -> {
                    val speedList = vehicleZalteTor.speed
                    if (speedList != null) {
                        // Rebuilds the list without entries whose identifier equals
                        // alertIdentifier; for example, deleting B from [A, B, C] gives [A, C].
                        // Null entries are kept, and a null list becomes an empty one. The same
                        // rule applies to curfew and geofence below.
                        vehicleZalteTor.speed = ArrayList(
                            speedList.filter {
                                it?.identifier != alertIdentifier
                            }
                        )
                    } else {
                        vehicleZalteTor.speed = ArrayList()
                    }
                }
                DriverAlertSections.CURFEW -> {
                    val curfewList = vehicleZalteTor.curfew
                    if (curfewList != null) {
                        vehicleZalteTor.curfew = ArrayList(
                            curfewList.filter {
                                it?.identifier != alertIdentifier
                            }
                        )
                    } else {
                        vehicleZalteTor.curfew = ArrayList()
                    }
                }
                DriverAlertSections.BOUNDARY -> {
                    val geofenceList = vehicleZalteTor.geofence
                    if (geofenceList != null) {
                        vehicleZalteTor.geofence = ArrayList(
                            geofenceList.filter {
                                it?.identifier != alertIdentifier
                            }
                        )
                    } else {
                        vehicleZalteTor.geofence = ArrayList()
                    }
                }
                else -> {}
            }
            // Posting the same wrapper object, now holding the filtered lists, re-notifies
            // observers. postValue delivers the value later on the main thread.
            alertsModel.getAlertsData().postValue(currentAlertsWrapper)
            if (schedules.isNotEmpty()) {
                // Free the slots the deleted alert occupied.
                val scheduleHolder = when (section) {
                    // VALET returns here, which also skips onBackPressed.
                    DriverAlertSections.SPEED ->
                        alertsModel.getSpeedHolder()
                    DriverAlertSections.CURFEW ->
                        alertsModel.getCurfewHolder()
                    DriverAlertSections.BOUNDARY ->
                        alertsModel.getGeofenceHolder()
                    DriverAlertSections.VALET ->
                        return
                }
                // The release uses the first timing of the first schedule for every scheduled day.
                // That matches lists built by buildSchedules, where all days share one time range.
                AlertUtils.fillSlots(
                    false,
                    scheduleHolder,
                    schedules.map {
                        DaysOfWeek.valueOf(it.day)
                    } as MutableList<DaysOfWeek>,
                    schedules[0].timings[0].startIndex,
                    schedules[0].timings[0].endIndex
                )
            }
        }
        // Also reached for new alerts, which just closes the form without touching the lists.
        baseActivity.onBackPressed()
    }

    private fun showTimePicker(timeView: LocalizedTextView) {
        // The callback writes the picked time to the tapped view. If that view is one of the two
        // time fields, it also updates the matching text, slot index and label, so buildSchedules
        // and the range check see the new time.
        baseActivity.showTimePicker(15) { time ->
            timeView.text = time
            if (timeView == startTimeView) {
                startTimeText = time
                startIndex = AlertUtils.parseSlot(startTimeText)
                refreshStartTimeLabel(startTimeText)
            } else if (timeView == endTimeView) {
                endTimeText = time
                endIndex = AlertUtils.parseSlot(endTimeText)
                refreshEndTimeLabel(endTimeText)
            }
        }
    }

    @SuppressLint("")
    private fun bindSpeedSection(alerts: ZalteTor?) {
        // Threshold mode needs navEnabled and the vehicle's sdp equal to one fixed string.
        // navEnabled holds whatever the observer has set by this point, and the mode drives both
        // the selector and the limit label.
        val thresholdMode = navEnabled &&
            sessionHandler().selectedVehicle().sdp == StringDecryptor.decrypt("", "")
        speedSelector?.setThreshold(
            thresholdMode
        )
        speedLimitGroup?.show()
        titleLabel?.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        speedSelector?.setUnitSystem(
            UnitConverter.currentUnitSystem()
        )
        speedLimitLabel?.text = if (thresholdMode) {
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        } else {
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        }
        titleEditIcon?.setTextArray(
            resources.getTextArray(R.array.V_DA_023)
        )
        // Reflects the switch before applySpeed sets it from the loaded schedule. Later toggles
        // update the row text only through updateAlwaysOnText.
        alwaysOnLabel?.setTextArray(
            if (alwaysOnSwitch?.isChecked == true) {
                resources.getTextArray(R.array.V_DA_026)
            } else {
                resources.getTextArray(R.array.V_DA_045)
            }
        )
        var currentSpeed: Speed? = null
        // When editing, a missing identifier leaves currentSpeed null, and applySpeed then does
        // nothing. For a new alert the title numbers the next one; with two speed alerts, for
        // example, the argument is "3".
        if (!saveAlertsSyn && alerts != null) {
            currentSpeed = alerts.speed?.firstOrNull {
                it?.identifier == alertIdentifier
            }
            applySpeed(
                currentSpeed
            )
        } else {
            titleEditText?.setText(
                StringUtils.getStringfromJson(
                    StringDecryptor.decrypt("", ""),
                    args = *arrayOf(((alerts?.speed?.size ?: 0) + 1).toString())
                )
            )
        }
        // Captured after either branch, so it holds the loaded name or the numbered default.
        defaultName = titleEditText?.text.toString()
        // Only an existing alert goes through the unit check. Its callback rewrites the unit and
        // threshold through onSpeedSelected.
        currentSpeed?.let {
            AlertUtils.checkUnitSystemOrConfirm(this, it.unitOfMeasure) {
                onSpeedSelected(currentSpeed)
            }
        }
    }

    /**
     * Switches the speed to the current unit system with its default threshold,
     * then applies it to the UI.
     */
    private fun onSpeedSelected(currentInfoObject: Speed?) {
        // The object is the list entry itself, so the stored alert changes in place. The threshold
        // becomes 5 when navEnabled is set; otherwise it is 65 when the new unit equals one fixed
        // unit string and 40 for the other.
        if (currentInfoObject != null) {
            currentInfoObject.unitOfMeasure =
                if (unitSystem ==
                    UnitSettings.UnitSystem.System.METRIC
                ) {
                    StringDecryptor.decrypt("", "")
                } else {
                    StringDecryptor.decrypt("", "")
                }
            currentInfoObject.thresholdAbsolute =
                if (navEnabled) 5 else if (currentInfoObject.unitOfMeasure == StringDecryptor.decrypt("", "")) 65 else 40
        }
        applySpeed(
            currentInfoObject
        )
    }

    private fun applySpeed(info: Speed?) {
        info?.let {
            // apply=true lets applySchedule replace the first timing with the full-day times when
            // the schedule counts as always-on.
            applySchedule(
                it.schedule,
                true
            )
            titleEditText?.setText(it.name)
            speedSelector?.setSpeed(it.thresholdAbsolute)
        }
    }

    @SuppressLint("")
    private fun bindCurfewSection(alerts: ZalteTor?) {
        titleLabel?.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        // Curfew hides the always-on group and the day row. resolveSelectedDays likewise ignores
        // the switch for CURFEW.
        alwaysOnGroup?.hide()
        setDaysVisibility(false)
        titleEditIcon?.setTextArray(
            resources.getTextArray(R.array.V_DA_023)
        )
        startLabel?.setTextArrayWithValue(
            resources.getTextArray(R.array.V_DA_027),
            defaultStartTime
        )
        // apply=false sets the switch but keeps the stored start and end times. For a new alert
        // the title is numbered as in the speed section. defaultName is not updated here.
        if (!saveAlertsSyn && alerts != null) {
            val curfew = alerts.curfew?.firstOrNull {
                it?.identifier == alertIdentifier
            }
            if (curfew != null) {
                applySchedule(
                    curfew.schedule,
                    false
                )
                titleEditText?.setText(curfew.name)
            }
        } else {
            titleEditText?.setText(
                StringUtils.getStringfromJson(
                    StringDecryptor.decrypt("", ""),
                    args = *arrayOf(((alerts?.curfew?.size ?: 0) + 1).toString())
                )
            )
        }
    }

    /**
     * Boundary (geofence) alerts: the boundary label opens BoundaryMapActivityV2,
     * and the departure/arrival checkboxes choose the breach type.
     */
    @SuppressLint("")
    private fun bindBoundarySection(alerts: ZalteTor?) {
        titleLabel?.text = TextHelper.localize(StringDecryptor.decrypt("", ""))

        var currentGeofence: Geofence? = null
        // An edited alert is applied through applyGeofence. A new one starts with departure
        // checked; this happens before the checkbox listeners are attached, so departureChecked is
        // set by hand.
        if (!saveAlertsSyn && alerts != null) {
            currentGeofence = alerts.geofence?.firstOrNull {
                it?.identifier == alertIdentifier
            }
            applyGeofence(currentGeofence)
        } else {
            titleEditText?.setText(
                StringUtils.getStringfromJson(
                    StringDecryptor.decrypt("", ""),
                    args = *arrayOf(((alerts?.geofence?.size ?: 0) + 1).toString())
                )
            )
            departureCheckBox?.isChecked = true
            departureChecked = true
        }
        boundaryOnOffText?.show()
        boundaryArrow?.show()
        boundarySeparator?.show()
        // For example, a year of "2021" gives 2021 and shows the notification layout, while "abc"
        // or null gives 0.
        vehicleYear = sessionHandler().selectedVehicle().year?.toIntOrNull() ?: 0
        if (vehicleYear > 2019) {
            receiveNotificationsLayout?.show()
        }
        // Tapping the label opens the map. Its text follows the on/off text's enabled state, which
        // applyGeofence has already turned on for an edited alert.
        boundaryLabel?.let {
            it.show()
            it.setOnClickListener { openBoundaryMap() }
            it.setTextArray(
                if (boundaryOnOffText?.isEnabled == true) {
                    it.resources.getTextArray(R.array.V_DA_032)
                } else {
                    it.resources.getTextArray(R.array.V_DA_046)
                }
            )
        }
        startLabel?.setTextArrayWithValue(
            resources.getTextArray(R.array.V_DA_027),
            defaultStartTime
        )
        // Unless the geofence has one particular shape, its radius unit goes through the unit
        // check. The check's callback resets unit, shape and radius through convertGeofenceUnit.
        currentGeofence?.let {
            if (it.shape != StringDecryptor.decrypt("", "")) {
                AlertUtils.checkUnitSystemOrConfirm(this, it.radiusUnits) {
                    convertGeofenceUnit(currentGeofence)
                }
            }
        }

        // Departure / arrival — the save button is hidden when neither is checked.
        departureCheckBox?.setOnCheckedChangeListener { _, checked ->
            departureChecked = checked
            toolbarSave?.setVisibleWhen(!checked && !arrivalChecked)
        }
        // Each listener stores its own flag before computing the save button's visibility, so the
        // other listener reads the latest value.
        arrivalCheckBox?.setOnCheckedChangeListener { _, checked ->
            arrivalChecked = checked
            toolbarSave?.setVisibleWhen(!checked && !departureChecked)
        }
    }

    private fun openBoundaryMap() {
        val boundaryMapIntent =
            Intent(
                baseActivity,
                BoundaryMapActivityV2::class.java
            )
        // Sends the working geofence as JSON under a fixed extra key. The result returns through
        // onActivityResult with REQUEST_CODE.
        val json = Gson().toJson(geofence)
        boundaryMapIntent.putExtra(StringDecryptor.decrypt("", ""), json)
        startActivityForResult(
            boundaryMapIntent,
            REQUEST_CODE
        )
    }

    /** Switches the geofence to the current unit system with its default shape and radius. */
    private fun convertGeofenceUnit(geofence: Geofence?) {
        // The radius becomes 0.5 when the new unit equals one fixed string and 0.25 otherwise, and
        // the shape is set to a fixed value. A null geofence skips these steps, and applyGeofence
        // then does nothing.
        if (geofence != null) {
            geofence.radiusUnits =
                if (unitSystem ==
                    UnitSettings.UnitSystem.System.METRIC
                ) {
                    StringDecryptor.decrypt("", "")
                } else {
                    StringDecryptor.decrypt("", "")
                }
            geofence.shape = StringDecryptor.decrypt("", "")
            geofence.radius =
                if (geofence.radiusUnits == StringDecryptor.decrypt("", "")) 0.5 else 0.25
        }
        applyGeofence(
            geofence
        )
    }

    @SuppressLint("")
    private fun applyGeofence(geofence: Geofence?) {
        geofence?.let {
            val schedule = it.schedule
            // apply=true, as for speed, so an always-on schedule gets the full-day times written
            // into it.
            applySchedule(
                schedule,
                true
            )
            // Holds the list entry, so later edits through this field also change the stored
            // alert.
            this.geofence = it
            titleEditText?.setText(it.name)
            boundaryOnOffText?.let { onOff ->
                onOff.isEnabled = true
                onOff.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                updateBoundaryLabel(
                    onOff.isEnabled
                )
            }
            // Each flag is true for one of two fixed breachType values. A type matching none of
            // them leaves both flags false.
            departureChecked =
                it.breachType == StringDecryptor.decrypt("", "") ||
                    it.breachType == StringDecryptor.decrypt("", "")
            arrivalChecked =
                it.breachType == StringDecryptor.decrypt("", "") ||
                    it.breachType == StringDecryptor.decrypt("", "")
            // When the checkbox listeners are already attached, as happens when
            // convertGeofenceUnit runs later, these setters fire them.
            departureCheckBox?.isChecked = departureChecked
            arrivalCheckBox?.isChecked = arrivalChecked
        }
    }

    private fun applySchedule(schedule: ArrayList<Schedule>, apply: Boolean) {
        // Always-on when every day is scheduled with the full-day start and end times.
        val isAlwaysOn = when {
            // Requires a non-empty schedule whose first entry has at least one timing, because
            // schedule[0].timings[0] throws otherwise. Always-on needs one entry per DaysOfWeek
            // constant and inspects only the first timing's hours.
            schedule.size != DaysOfWeek.values().size -> false
            else -> {
                val firstTiming = schedule[0].timings[0]
                val startHour =
                    firstTiming.startTime.split(StringDecryptor.decrypt("", ""))[0]
                val endHour = firstTiming.endTime.split(StringDecryptor.decrypt("", ""))[0]
                (
                    startHour == StringDecryptor.decrypt("", "") ||
                        startHour == StringDecryptor.decrypt("", "") ||
                        startHour == StringDecryptor.decrypt("", "")
                    ) && (
                    endHour == StringDecryptor.decrypt("", "") ||
                        endHour == StringDecryptor.decrypt("", "") ||
                        endHour == StringDecryptor.decrypt("", "")
                    )
            }
        }
        // Setting isChecked fires the switch listener when the value changes, which clears the
        // days and recomputes indices from the fields. The code below then overwrites texts,
        // indices and days, so it must stay after this line.
        alwaysOnSwitch?.isChecked = isAlwaysOn
        if (isAlwaysOn && apply) {
            refreshTimes()
            setDaysVisibility(isAlwaysOn)
            // Writes the full-day times into the alert's own first timing. If the list came from
            // buildSchedules, where all days share one Timing, every day sees the change.
            schedule[0].timings[0].startTime = StringDecryptor.decrypt("", "")
            schedule[0].timings[0].endTime = StringDecryptor.decrypt("", "")
        }
        schedules = schedule
        val calendarInstance = Calendar.getInstance()
        val sRaw = schedule[0].timings[0].startTime
        // The piece before the first separator becomes Calendar field 11 (HOUR_OF_DAY). A blank
        // remainder sets field 12 (MINUTE) to a fixed value; otherwise the minute is the first
        // piece of the remainder split on three delimiters. A time with no separator makes
        // parts[1] throw.
        val parts = sRaw.split(StringDecryptor.decrypt("", ""))
        calendarInstance.set(
            11,
            parts[0].toInt()
        )
        if (parts[1].isBlank()) {
            calendarInstance.set(
                12,
                StringDecryptor.decrypt("", "").toInt()
            )
        } else {
            val minuteParts =
                parts[1].split(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "")
                )
            calendarInstance.set(
                12,
                minuteParts[0].toInt()
            )
        }
        // The time is reformatted with the device's time format, so startTimeText is display text
        // while startIndex is parsed from the raw stored string.
        startTimeView?.text =
            android.text.format.DateFormat.getTimeFormat(
                context
            ).format(calendarInstance.time)
        startTimeText = startTimeView?.text.toString()
        startIndex = AlertUtils.parseSlot(sRaw)
        // The end time is parsed the same way as the start time.
        val sRaw2 = schedule[0].timings[0].endTime
        val parts2 = sRaw2.split(StringDecryptor.decrypt("", ""))
        val endCalendar = Calendar.getInstance()
        endCalendar.set(
            11,
            parts2[0].toInt()
        )
        if (parts2[1].isBlank()) {
            endCalendar.set(
                12,
                StringDecryptor.decrypt("", "").toInt()
            )
        } else {
            val minuteParts =
                parts2[1].split(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "")
                )
            endCalendar.set(
                12,
                minuteParts[0].toInt()
            )
        }
        // When the stored start equals the stored end, only the shown end moves 900000 ms, that is
        // 15 minutes, later. endIndex is still parsed from the unchanged raw end.
        if (schedule[0].timings[0].startTime == sRaw2) {
            endCalendar.timeInMillis =
                endCalendar.timeInMillis + 900_000
        }
        endTimeView?.text =
            android.text.format.DateFormat.getTimeFormat(
                context
            ).format(endCalendar.time)
        endTimeText = endTimeView?.text.toString()
        endIndex = AlertUtils.parseSlot(sRaw2)
        // Always-on leaves the selector with no days; otherwise the schedule's days come from
        // toDaysOfWeek.
        daysSelector?.selectDays(
            if (isAlwaysOn) ArrayList<DaysOfWeek>() else schedule.toDaysOfWeek()
        )
    }

    override fun onResume() {
        super.onResume()
        // Rebinding the toolbar on resume means it is set each time this fragment returns to the
        // foreground.
        refreshActionButtons()
    }

    @SuppressLint("")
    private fun refreshActionButtons() {
        baseActivity as DriverAlertActivity
        toolbarTitle?.let {
            it.show()
            it.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            // A title tap asks the user to discard changes and navigates back only on confirm.
            it.setOnClickListener {
                showDiscardDialog { navigateBack() }
            }
            it.setTextArray(
                it.resources.getTextArray(
                    R.array.V_DA_021
                )
            )
        }
        toolbarSave?.let {
            it.setVisibleWhen(
                !departureChecked &&
                    !arrivalChecked &&
                    vehicleYear > 2019
            )
            it.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            // DebouncedClickListener wraps onSaveClicked, so rapid repeated taps do not start one
            // save per tap.
            it.setOnClickListener(
                DebouncedClickListener {
                    onSaveClicked()
                }
            )
            it.setTextArray(
                it.resources.getTextArray(
                    R.array.V_DA_022
                )
            )
        }
        // The back arrow is hidden while this form is showing, leaving the title tap as the way
        // out.
        toolbarBackArrow?.let {
            it.hide()
                .animateChange()
        }
    }

    /** Toolbar "Save" click: saves when the title is valid, otherwise shows the title error. */
    private fun onSaveClicked() {
        val name = titleEditText?.text.toString()
        // A name failing alertNameRX only refreshes the title error; saveAlert's other checks
        // never run.
        if (alertNameRX.matches(name)) {
            saveAlert()
        } else {
            validateTitle()
        }
    }

    private fun validateTitle() {
        val inputText = titleEditText?.text.toString()
        if (!alertNameRX.matches(inputText)) {
            titleError?.show()
            val errorColor = getGraphicStyle(
                StringDecryptor.decrypt("", "")
            ).notificationHighColor
            separator0?.setBackgroundColor(
                errorColor
            )
            titleError?.let {
                var message: String? = null
                // Text of only spaces is not empty, so it gets the first message. Only an empty
                // field reaches the second branch, because empty text is also blank.
                if (titleEditText?.text?.isNotEmpty() == true) {
                    message = TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else if (titleEditText?.text?.isBlank() == true) {
                    message = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
                it.text = message
            }
        } else {
            titleError?.hide()
            separator0?.setBackgroundColor(
                resources.getColor(
                    R.color.warm_grey,
                    baseActivity.theme
                )
            )
        }
    }

    private fun showDiscardDialog(callback: () -> Unit) {
        baseActivity.trackAlert(TextHelper.localize(StringDecryptor.decrypt("", "")))
        // Tracks the dialog first. The positive button runs the callback and the negative button
        // does nothing; the dialog can be cancelled.
        createAlertDialog(
            context,
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            positiveListener = DialogInterface.OnClickListener { _, _ -> callback() },
            negativeListener = DialogInterface.OnClickListener { _, _ -> },
            iconRes = 0,
            cancelable = true
        )
            .show()
    }

    @SuppressLint("")
    private fun saveAlert() {
        val hasIdentifier = TextHelper.hasText(alertIdentifier)
        // Always-on counts only when the switch is both checked and visible.
        val alwaysOnActive = alwaysOnSwitch?.isChecked == true &&
            alwaysOnSwitch?.isVisible() == true
        // Null only when the switch view is missing, in which case saving stops with no feedback.
        val selectedDays = resolveSelectedDays() ?: return
        val scheduleHolder = when (section) {
            DriverAlertSections.SPEED ->
                alertsModel.getSpeedHolder()
            DriverAlertSections.CURFEW ->
                alertsModel.getCurfewHolder()
            DriverAlertSections.BOUNDARY ->
                alertsModel.getGeofenceHolder()
            DriverAlertSections.VALET -> return
        }
        // Release the slots the edited alert held before checking the new range.
        if (hasIdentifier && wasActive) {
            // Releasing the old slots first keeps the range check from counting the edited alert
            // against itself.
            AlertUtils.fillSchedule(
                false,
                scheduleHolder,
                schedules
            )
        }
        // Only boundary alerts need a shape; the other sections pass this check.
        val hasBoundary = if (section == DriverAlertSections.BOUNDARY) hasShape() else true
        // A blank title is replaced with the numbered default before the uniqueness check, so the
        // generated name is what gets compared.
        if (titleEditText?.text?.isBlank() == true) {
            setDefaultTitle()
        }
        // When editing, the alert's own current name is excluded from the comparison.
        val nameValid = isNameUnique(hasIdentifier)
        val daysValid = hasDays(selectedDays)
        // Checks the selected days between startIndex and endIndex against the section's holder
        // after the release above.
        val rangeFree = AlertUtils.isRangeFree(
            scheduleHolder,
            selectedDays,
            startIndex,
            endIndex
        )
        wrapperLayout?.animateLayout()
        if (alwaysOnActive) {
            timeErrorGroup?.hide()
            alwaysOnError?.setVisibleWhen(
                rangeFree
            )
        } else {
            alwaysOnError?.hide()
            timeErrorGroup?.setVisibleWhen(
                rangeFree
            )
            if (timeErrorGroup?.isVisible() == true) {
                // Separators follow their error views: notificationHighColor from the graphic
                // style while an error is shown, and warm_grey otherwise.
                val errorColor = getGraphicStyle(
                    StringDecryptor.decrypt("", "")
                ).notificationHighColor
                separator1?.setBackgroundColor(errorColor)
                separator2?.setBackgroundColor(errorColor)
                separator3?.setBackgroundColor(errorColor)
            } else {
                separator1?.setBackgroundColor(resources.getColor(R.color.warm_grey, baseActivity.theme))
                separator2?.setBackgroundColor(resources.getColor(R.color.warm_grey, baseActivity.theme))
                separator3?.setBackgroundColor(resources.getColor(R.color.warm_grey, baseActivity.theme))
            }
        }
        if (alwaysOnError?.isVisible() == true) {
            val errorColor = getGraphicStyle(
                StringDecryptor.decrypt("", "")
            ).notificationHighColor
            separator0?.setBackgroundColor(errorColor)
        } else {
            separator0?.setBackgroundColor(resources.getColor(R.color.warm_grey, baseActivity.theme))
        }
        boundaryError?.let {
            it.setVisibleWhen(hasBoundary)
            if (it.isVisible()) {
                val errorColor = getGraphicStyle(
                    StringDecryptor.decrypt("", "")
                ).notificationHighColor
                boundarySeparator?.setBackgroundColor(errorColor)
            } else {
                boundarySeparator?.setBackgroundColor(
                    it.resources.getColor(R.color.warm_grey, baseActivity.theme)
                )
            }
        }
        titleError?.let {
            if (!nameValid) {
                it.show()
                it.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                val errorColor = getGraphicStyle(
                    StringDecryptor.decrypt("", "")
                ).notificationHighColor
                separator0?.setBackgroundColor(errorColor)
            } else {
                it.hide()
                separator0?.setBackgroundColor(
                    it.resources.getColor(R.color.warm_grey, baseActivity.theme)
                )
            }
        }
        // Both checkbox states are read at save time. saveGeofence stores the resulting type only
        // for vehicles after 2019.
        val departure = departureCheckBox?.isChecked ?: false
        val breachType = buildBreachType(
            departure,
            arrivalCheckBox?.isChecked ?: false
        )
        // On success the order is: reserve slots, write the alert into its list, then navigate
        // back.
        if (rangeFree && nameValid && daysValid && hasBoundary) {
            assignSelectedDaysAlwaysOn(scheduleHolder, selectedDays)
            resolveSaveChanges(alertIdentifier, breachType)
            navigateBack()
        } else if (hasBlockingErrors()) {
            showConfirmDialog()
        } else {
            if (daysSelector?.selectedDays?.isEmpty() == true) {
                daysSelector?.showError(true)
            } else {
                // Any visible field error stops here, leaving the shown errors as the only
                // feedback.
                if (hasFieldErrors()) {
                    return
                }
                baseActivity.trackAlert(
                    StringDecryptor.decrypt("", "")
                )
                createAlertDialog(
                    context,
                    message = TextHelper.localize(StringDecryptor.decrypt("", "")),
                    positiveText = TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
                // Puts the edited alert's slots back, undoing the release made before validation.
                if (hasIdentifier) {
                    AlertUtils.fillSchedule(
                        true,
                        scheduleHolder,
                        schedules
                    )
                }
            }
        }
    }

    private fun buildBreachType(departure: Boolean, arrival: Boolean): String {
        // For example, departure alone takes the second branch. Neither box checked still yields a
        // fixed value, so the result is never null.
        return when {
            departure && arrival -> StringDecryptor.decrypt("", "")
            departure && !arrival -> StringDecryptor.decrypt("", "")
            !departure && arrival -> StringDecryptor.decrypt("", "")
            else -> StringDecryptor.decrypt("", "")
        }
    }

    /** Offers to save anyway, deactivating the alerts whose schedule overlaps the new one. */
    private fun showConfirmDialog() {
        val daysErrorView = daysError
        // Trace: a missing view returns. A visible view whose text equals one fixed localized
        // message also returns. A hidden view, or a visible one with other text, reaches the
        // dialog.
        if (daysErrorView == null || daysErrorView.isVisible()) {
            if (daysErrorView == null || !daysErrorView.isVisible()) {
                return
            }
            if (daysErrorView.text == TextHelper.localize(StringDecryptor.decrypt("", ""))) {
                return
            }
        }
        val confirmListener = DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
            saveOnConfirm()
        }
        val cancelListener = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
            dialog.cancel()
        }
        // The dialog is not cancelable, so the user must pick one of its two buttons.
        createAlertDialog(
            context,
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            StringDecryptor.decrypt("", ""),
            positiveListener = confirmListener,
            negativeListener = cancelListener,
            iconRes = 0,
            cancelable = false
        ).show()
    }

    private fun saveOnConfirm() {
        val scheduleHolder = when (section) {
            DriverAlertSections.SPEED -> alertsModel.getSpeedHolder()
            DriverAlertSections.CURFEW -> alertsModel.getCurfewHolder()
            DriverAlertSections.BOUNDARY -> alertsModel.getGeofenceHolder()
            DriverAlertSections.VALET -> return
        }
        // Null only when the switch view is missing; then nothing is saved and the form stays
        // open.
        val selectedDays = resolveSelectedDays()
        if (selectedDays != null) {
            assignSelectedDaysAlwaysOn(scheduleHolder, selectedDays)
            // The null breach type falls back to a fixed default in resolveSaveChanges. Storing
            // the returned identifier lets persistSections reactivate the saved alert even when it
            // was new.
            alertIdentifier = resolveSaveChanges(alertIdentifier, null)
            persistSections(section, buildSchedules(), scheduleHolder, alertIdentifier)
            navigateBack()
        }
    }

    /**
     * True once the working geofence has a non-blank shape, as set by onActivityResult,
     * convertGeofenceUnit or a loaded alert.
     */
    private fun hasShape(): Boolean = geofence.shape.isNotBlank()

    /** Deactivates the other alerts whose schedule overlaps the saved one, then activates the saved alert. */
    private fun persistSections(
        section: DriverAlertSections,
        newSchedules: ArrayList<Schedule>,
        scheduleHolder: ScheduleHolder<Int>,
        identifier: String?
    ) {
        // The loop deactivates each alert whose schedule is not free in the new grid. The list
        // already holds the just-saved alert, whose schedule equals newSchedules; if the loop
        // deactivates it, setAlertActive at the end turns it back on.
        val newHolder = AlertUtils.buildGrid(newSchedules)
        val liveData = alertsModel.getAlertsData()
        val vehicleZalteTor = liveData.value!!.data
        val zalteTor = vehicleZalteTor?.zalteTor
        if (zalteTor != null) {
            when (section) {
                DriverAlertSections.SPEED -> {
                    val updatedList = ArrayList<Speed>()
                    val speedList = zalteTor.speed
                    if (speedList != null) {
                        for (speed in speedList) {
                            if (speed != null && !AlertUtils.isScheduleFree(newHolder, speed.schedule)) {
                                speed.active = false
                                AlertUtils.fillSchedule(true, scheduleHolder, speed.schedule)
                            }
                            updatedList.add(speed)
                        }
                    }
                    // Assigning the same wrapper through setValue notifies observers; setValue
                    // must be called on the main thread.
                    liveData.value = liveData.value?.apply {
                        data?.zalteTor?.speed = updatedList
                    }
                }
                DriverAlertSections.CURFEW -> {
                    val updatedList = ArrayList<Curfew>()
                    val curfewList = zalteTor.curfew
                    if (curfewList != null) {
                        for (curfew in curfewList) {
                            if (curfew != null && !AlertUtils.isScheduleFree(newHolder, curfew.schedule)) {
                                curfew.active = false
                                AlertUtils.fillSchedule(true, scheduleHolder, curfew.schedule)
                            }
                            updatedList.add(curfew)
                        }
                    }
                    liveData.value = liveData.value?.apply {
                        data?.zalteTor?.curfew = updatedList
                    }
                }
                DriverAlertSections.BOUNDARY -> {
                    val updatedList = ArrayList<Geofence>()
                    val geofenceList = zalteTor.geofence
                    if (geofenceList != null) {
                        for (geofence in geofenceList) {
                            if (geofence != null && !AlertUtils.isScheduleFree(newHolder, geofence.schedule)) {
                                geofence.active = false
                                AlertUtils.fillSchedule(true, scheduleHolder, geofence.schedule)
                            }
                            updatedList.add(geofence)
                        }
                    }
                    liveData.value = liveData.value?.apply {
                        data?.zalteTor?.geofence = updatedList
                    }
                }
                DriverAlertSections.VALET -> return
            }
        }
        scheduleAlertUpdate(identifier, true, schedules, scheduleHolder)
    }

    /** Sets the active flag of the alert with the given identifier. */
    private fun setAlertActive(identifier: String?, active: Boolean) {
        // !! throws when the LiveData has no value, and a missing alert container returns quietly.
        // firstOrNull stops at the first match, but it!! throws on a null entry met before that.
        val zalteTor = alertsModel.getAlertsData().value!!.data?.zalteTor ?: return
        when (section) {
            DriverAlertSections.SPEED -> {
                zalteTor.speed?.firstOrNull {
                    it!!.identifier == identifier
                }?.active = active
                // The flag is changed on an object inside the current value, so observers only
                // learn of it through this refresh.
                LiveDataUtils.refresh(
                    alertsModel.getAlertsData()
                )
            }
            DriverAlertSections.CURFEW -> {
                zalteTor.curfew?.firstOrNull {
                    it!!.identifier == identifier
                }?.active = active
                LiveDataUtils.refresh(
                    alertsModel.getAlertsData()
                )
            }
            DriverAlertSections.BOUNDARY -> {
                zalteTor.geofence?.firstOrNull {
                    it!!.identifier == identifier
                }?.active = active
                LiveDataUtils.refresh(
                    alertsModel.getAlertsData()
                )
            }
            else -> {}
        }
    }

    private fun scheduleAlertUpdate(
        identifier: String?,
        active: Boolean,
        schedules: ArrayList<Schedule>,
        scheduleHolder: ScheduleHolder<Int>
    ) {
        // Fills or frees the slots first, then sets the alert's active flag to the same value.
        AlertUtils.fillSchedule(active, scheduleHolder, schedules)
        setAlertActive(
            identifier,
            active
        )
    }

    /** True when any field error is shown. */
    private fun hasFieldErrors(): Boolean {
        return titleError?.isVisible() == true ||
            alwaysOnError?.isVisible() == true ||
            startTimeError?.isVisible() == true ||
            endTimeError?.isVisible() == true ||
            daysError?.isVisible() == true ||
            boundaryError?.isVisible() == true
    }

    /** True when a schedule error is shown while the title and boundary errors are gone. */
    private fun hasBlockingErrors(): Boolean {
        // Returns false when none of the four schedule errors is shown. Otherwise it returns true
        // only when both the title and boundary errors are gone; a missing view of either kind
        // makes it false.
        if (alwaysOnError?.isVisible() != true &&
            startTimeError?.isVisible() != true &&
            endTimeError?.isVisible() != true &&
            daysError?.isVisible() != true
        ) {
            return false
        }
        return titleError?.isGone() == true && boundaryError?.isGone() == true
    }

    /** All days when always-on is checked (except for curfew), otherwise the days picked in the selector. */
    private fun resolveSelectedDays(): MutableList<DaysOfWeek>? {
        // For example, a checked switch in SPEED returns every DaysOfWeek constant; in CURFEW the
        // selector's days are returned whatever the switch state.
        val switch = alwaysOnSwitch ?: return null
        if (switch.isChecked && section != DriverAlertSections.CURFEW) {
            return DaysOfWeek.values().toMutableList()
        }
        return daysSelector?.selectedDays
    }

    private fun hasDays(days: List<DaysOfWeek>?): Boolean {
        return !days.isNullOrEmpty()
    }

    private fun isNameUnique(excludeCurrent: Boolean): Boolean {
        // !! throws when there is no alert data, and each branch's !! throws when that section's
        // list is null.
        val zalteTor = alertsModel.getAlertsData().value?.data!!.zalteTor
        val existingNames = when (section) {
            DriverAlertSections.SPEED -> {
                var speedList: List<Speed?> = zalteTor?.speed!!
                if (excludeCurrent) {
                    speedList = speedList.filter { it!!.identifier != alertIdentifier }
                }
                speedList.map {
                    it!!.name
                }
            }
            DriverAlertSections.CURFEW -> {
                var curfewList: List<Curfew?> = zalteTor?.curfew!!
                if (excludeCurrent) {
                    curfewList = curfewList.filter { it!!.identifier != alertIdentifier }
                }
                curfewList.map {
                    it!!.name
                }
            }
            DriverAlertSections.BOUNDARY -> {
                var geofenceList: List<Geofence?> = zalteTor?.geofence!!
                if (excludeCurrent) {
                    geofenceList = geofenceList.filter { it!!.identifier != alertIdentifier }
                }
                geofenceList.map {
                    it!!.name
                }
            }
            DriverAlertSections.VALET -> return true
        }
        // Compares the raw field text exactly; for example, existing names [A, B] with title B
        // give false.
        for (name in existingNames) {
            if (name == titleEditText?.text.toString()) {
                return false
            }
        }
        // After the loop, the result is true only when the title error view exists and is not
        // visible.
        return titleError?.let { !it.isVisible() } ?: false
    }

    /** Reserves the selected days between the chosen start and end slots. */
    private fun assignSelectedDaysAlwaysOn(
        scheduleHolder: ScheduleHolder<Int>,
        days: MutableList<DaysOfWeek>
    ) {
        // Every day in the list gets the same start and end indices, including all days when
        // always-on is active.
        AlertUtils.fillSlots(
            true,
            scheduleHolder,
            days,
            startIndex,
            endIndex
        )
    }

    /** Saves the alert of the current section and returns its identifier. */
    private fun resolveSaveChanges(identifier: String?, breachType: String?): String? {
        return when (section) {
            DriverAlertSections.SPEED -> saveSpeed(identifier)
            DriverAlertSections.CURFEW -> saveCurfew(identifier)
            DriverAlertSections.BOUNDARY -> saveGeofence(
                identifier,
                breachType ?: StringDecryptor.decrypt("", "")
            )
            DriverAlertSections.VALET -> null
        }
    }

    private fun saveSpeed(identifier: String?): String? {
        val liveData = alertsModel.getAlertsData()
        val zalteTor = liveData.value?.data!!.zalteTor
        val speedList = zalteTor?.speed
        // Builds a fresh Speed on every save and marks it active. Only the identifier is carried
        // over from an edited alert.
        val speed = Speed()
        speed.active = true
        speed.name = if (titleEditText?.text.toString().isEmpty()) {
            defaultName
        } else {
            StringUtils.removeSpace(titleEditText?.text.toString())
        }
        speedSelector?.let {
            // roundToInt rounds ties toward positive infinity, so for example 64.5 becomes 65 and
            // 64.4 becomes 64.
            speed.thresholdAbsolute = it.value.roundToInt()
            speed.unitOfMeasure = AlertUtils.toUnitOfMeasure(it.metricUnitMeasure)
        }
        speed.schedule = buildSchedules()
        // Replace the edited alert in place, otherwise add a new one.
        if (TextHelper.hasText(identifier)) {
            val existing = speedList?.firstOrNull { it?.identifier == identifier }
            if (existing != null) {
                speed.identifier = existing.identifier
                // Replacing by index keeps the alert's position; editing the second of three
                // alerts, for example, replaces index 1.
                speedList[speedList.indexOf(existing)] = speed
            } else {
                // An identifier with no matching entry gets a new generated id and the alert is
                // appended.
                speed.identifier = AlertUtils.generateId()
                speedList!!.add(speed)
            }
        } else {
            speed.identifier = AlertUtils.generateId()
            // !! throws when the section has no speed list.
            speedList!!.add(speed)
        }
        // Assigning the same wrapper through setValue notifies observers; it must run on the main
        // thread.
        liveData.value = liveData.value?.apply {
            data?.zalteTor?.speed = speedList
        }
        alertsModel.setDirty(true)
        return speed.identifier
    }

    private fun saveCurfew(identifier: String?): String? {
        val liveData = alertsModel.getAlertsData()
        val curfewList = liveData.value!!.data?.zalteTor?.curfew
        // Follows the same flow as saveSpeed, minus threshold and unit; a null curfew list makes
        // the !! adds throw.
        val curfew = Curfew()
        curfew.active = true
        curfew.name = if (titleEditText?.text.toString().isEmpty()) {
            defaultName
        } else {
            StringUtils.removeSpace(titleEditText?.text.toString())
        }
        curfew.schedule = buildSchedules()
        if (TextHelper.hasText(identifier)) {
            val existing = curfewList?.firstOrNull { it?.identifier == identifier }
            if (existing != null) {
                curfew.identifier = existing.identifier
                curfewList[curfewList.indexOf(existing)] = curfew
            } else {
                curfew.identifier = AlertUtils.generateId()
                curfewList!!.add(curfew)
            }
        } else {
            curfew.identifier = AlertUtils.generateId()
            curfewList!!.add(curfew)
        }
        liveData.value = liveData.value?.apply {
            data?.zalteTor?.curfew = curfewList
        }
        alertsModel.setDirty(true)
        return curfew.identifier
    }

    private fun saveGeofence(identifier: String?, breachType: String): String? {
        val liveData = alertsModel.getAlertsData()
        val geofenceList = liveData.value!!.data?.zalteTor?.geofence
        // Reuses the working object instead of a new one, so shape, path, center and radius from
        // the map or the loaded alert carry over. When editing, this is often the list entry
        // itself, so the in-place replacement writes it over itself.
        val currentGeofence = geofence
        currentGeofence.active = true
        // For vehicles from 2019 or earlier, breachType stays as loaded or as copied from the map
        // result.
        if (vehicleYear > 2019) {
            currentGeofence.breachType = breachType
        }
        currentGeofence.name = if (titleEditText?.text.toString().isEmpty()) {
            defaultName
        } else {
            StringUtils.removeSpace(titleEditText?.text.toString())
        }
        currentGeofence.schedule = buildSchedules()
        if (TextHelper.hasText(identifier)) {
            val existing = geofenceList?.firstOrNull { it?.identifier == identifier }
            if (existing != null) {
                geofence.identifier = existing.identifier
                geofenceList[geofenceList.indexOf(existing)] = geofence
            } else {
                geofence.identifier = AlertUtils.generateId()
                geofenceList!!.add(geofence)
            }
        } else {
            geofence.identifier = AlertUtils.generateId()
            geofenceList!!.add(geofence)
        }
        liveData.value = liveData.value?.apply {
            data?.zalteTor?.geofence = geofenceList
        }
        alertsModel.setDirty(true)
        return geofence.identifier
    }

    @SuppressLint("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
            requestCode, resultCode, data
        )
        // Any other request code, or a result other than RESULT_OK, leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE) {
            return
        }
        boundaryOnOffText?.let {
            it.isEnabled = true
            it.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            updateBoundaryLabel(it.isEnabled)
        }
        val stringExtra = data?.getStringExtra(StringDecryptor.decrypt("", ""))
        data?.getBooleanExtra(StringDecryptor.decrypt("", ""), true)
        // A missing JSON extra makes Gson.fromJson return null, and the field copies below then
        // throw.
        val geofenceFromMap = Gson().fromJson(
            stringExtra, Geofence::class.java
        )
        // Copies geometry, area and breachType into the working geofence, keeping its name,
        // schedule and identifier. For vehicles after 2019, saveGeofence later overwrites
        // breachType from the checkboxes.
        val currentGeofence = geofence
        currentGeofence.shape = geofenceFromMap.shape
        currentGeofence.path = geofenceFromMap.path
        currentGeofence.center = geofenceFromMap.center
        currentGeofence.radius = geofenceFromMap.radius
        currentGeofence.radiusUnits =
            geofenceFromMap.radiusUnits
        currentGeofence.polygonArea =
            geofenceFromMap.polygonArea
        currentGeofence.breachType =
            geofenceFromMap.breachType
    }

    /**
     * Takes the start and end times from the full-day defaults when always-on is active,
     * otherwise from the time fields, and recomputes their slot indices.
     */
    fun refreshTimes(resetDays: Boolean = true) {
        // Full-day fixed texts are used only when the switch is checked and visible. A hidden
        // switch, as in curfew, uses the field texts.
        if (alwaysOnSwitch?.isChecked == true && alwaysOnSwitch?.isVisible() == true) {
            UnitConverter.currentUnitSystem()
            startTimeText = StringDecryptor.decrypt("", "")
            endTimeText = StringDecryptor.decrypt("", "")
        } else {
            startTimeText = startTimeView?.text.toString()
            endTimeText = endTimeView?.text.toString()
        }
        // onViewCreated passes false to keep loaded days. The switch listener uses the default and
        // clears them.
        if (resetDays) {
            daysSelector?.resetSelection()
        }
        startIndex = AlertUtils.parseSlot(startTimeText)
        endIndex = AlertUtils.parseSlot(endTimeText)
    }

    private fun buildSchedules(): ArrayList<Schedule> {
        val schedules =
            ArrayList<Schedule>()
        // A single Timing instance is shared by every day's Schedule, so changing one day's timing
        // changes them all. Its slot indices are parsed again from the texts rather than taken
        // from startIndex and endIndex.
        val timing = Timing(
            AlertUtils.formatTime(startTimeText),
            AlertUtils.formatTime(endTimeText),
            AlertUtils.parseSlot(startTimeText),
            AlertUtils.parseSlot(endTimeText)
        )
        // Null days, which happen only without a switch view, give an empty schedule list.
        val days = resolveSelectedDays()
        if (days != null) {
            for (day in days) {
                schedules.add(
                    Schedule(
                        day.name,
                        dayIndex(
                            day.name
                        ),
                        arrayListOf(timing)
                    )
                )
            }
        }
        return schedules
    }

    private fun dayIndex(dayName: String): Int {
        // Returns the position of the matching constant, for example 0 for the first one. An
        // unknown name yields DaysOfWeek.values().size.
        var index = 0
        for (element in DaysOfWeek.values()) {
            if (element.name == dayName) {
                break
            }
            index++
        }
        return index
    }

    private fun setDefaultTitle() {
        // !! throws when there is no alert data. Each title numbers the next alert, with count + 1
        // as for a new alert.
        val zalteTor = alertsModel.getAlertsData().value?.data?.zalteTor!!
        when (section) {
            DriverAlertSections.SPEED -> {
                titleEditText?.setText(
                    StringUtils.getStringfromJson(
                        StringDecryptor.decrypt("", ""),
                        args = *arrayOf(((zalteTor.speed?.size ?: 0) + 1).toString())
                    )
                )
            }
            DriverAlertSections.CURFEW -> {
                titleEditText?.setText(
                    StringUtils.getStringfromJson(
                        StringDecryptor.decrypt("", ""),
                        args = *arrayOf(((zalteTor.curfew?.size ?: 0) + 1).toString())
                    )
                )
            }
            DriverAlertSections.BOUNDARY -> {
                titleEditText?.setText(
                    StringUtils.getStringfromJson(
                        StringDecryptor.decrypt("", ""),
                        args = *arrayOf(((zalteTor.geofence?.size ?: 0) + 1).toString())
                    )
                )
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Used by openBoundaryMap and checked in onActivityResult to recognise the map's result.
         */
        private const val REQUEST_CODE = 0

        fun newInstance(
            section: DriverAlertSections,
            sectionId: String? = null,
            isActive: Boolean = false
        ): DriverAlertCreationFragment {
            val newInstance = DriverAlertCreationFragment()
            val args = Bundle()

            args.putSerializable(
                StringDecryptor.decrypt("", ""),
                section
            )
            args.putString(
                StringDecryptor.decrypt("", ""),
                sectionId
            )
            // The boolean argument is true exactly when sectionId is null or empty.
            args.putBoolean(
                StringDecryptor.decrypt("", ""),
                sectionId.isNullOrEmpty()
            )
            newInstance.arguments = args
            // wasActive is set on the instance, not in the arguments, so a fragment the system
            // recreates from its arguments starts with false.
            newInstance.wasActive = isActive
            return newInstance
        }
    }
}
