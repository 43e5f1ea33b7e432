/*
 * Shows one driver-alert section (speed, curfew, boundary or valet), chosen by the enum passed
 * through the fragment arguments. It reads and edits the alert data held in the host activity's
 * shared view model. For list sections, each LiveData emission builds a fresh adapter, updates the
 * counter and shows the add-new row only while fewer than five alerts exist. A switch toggle goes
 * through saveSchedules, which applies the change directly or first asks for confirmation and
 * deactivates clashing alerts. The valet section swaps to its own switch and radius layout and
 * saves through the toolbar save action that refreshToolbar wires up.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.util.AlertUtils
import app.alerts.util.ScheduleHolder
import app.alerts.util.UnitConverter
import app.zaltetor.ui.BaseFragment
import app.map.cluster.DialogUtils
import app.notification.list.ZalteTorViewModel
import app.util.LiveDataUtils
import app.util.animateVisibility
import app.util.hide
import app.util.localize
import app.util.show
import app.util.withContentDescription
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.DriverAlertActivity
import com.zaldetra.global.myuconnect.activity.DriverAlertSections
import com.zaldetra.global.myuconnect.data.local.Curfew
import com.zaldetra.global.myuconnect.data.local.Geofence
import com.zaldetra.global.myuconnect.data.local.Schedule
import com.zaldetra.global.myuconnect.data.local.Speed
import com.zaldetra.global.myuconnect.databinding.FragmentDriverAlertsDetailBinding
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DriveAlertDetailFragment : BaseFragment() {


    /**
     * Assigned in onCreateView; because it is lateinit, touching it earlier throws.
     */
    lateinit var binding: FragmentDriverAlertsDetailBinding
    /**
     * Read from the arguments in onViewCreated; almost every method branches on it, so none of
     * them may run before that point.
     */
    private lateinit var sections: DriverAlertSections
    /**
     * The cast runs on first access and throws ClassCastException if the fragment is hosted by any
     * other activity type.
     */
    private val driverAlertActivity by lazy { baseActivity as DriverAlertActivity }
    /**
     * The same instance as the activity's model, so changes made here are seen by the activity and
     * by the creation fragment.
     */
    private lateinit var alertsModel: ZalteTorViewModel
    /**
     * While true, the list observer ignores emissions, so the LiveData refresh caused by a switch
     * toggle does not rebuild the adapter in the middle of that toggle.
     */
    private var updating = false


    /**
     * Only a true value is copied into alertsModel.saving; passing false clears the local flag but
     * leaves saving unchanged.
     */
    private fun setUpdating(l: Boolean) {
        updating = l
        if (l) {
            alertsModel.saving = l
        }
    }

    companion object {
        /**
         * The section is stored under the same key that onViewCreated reads back; an enum can go
         * into bundleOf because enums are Serializable.
         */
        fun newInstance(sections: DriverAlertSections) = DriveAlertDetailFragment().apply {
            arguments = bundleOf(StringDecryptor.decrypt("", "") to sections)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken in onCreate so the model already exists when onViewCreated registers observers on
        // it.
        alertsModel = driverAlertActivity.alertsModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDriverAlertsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the key written by newInstance; a missing entry makes the cast to the non-null enum
        // type fail.
        sections = requireArguments()[StringDecryptor.decrypt("", "")] as DriverAlertSections

        val titleRes: String
        val subtitleRes: String

        // The when covers every enum value, which is what lets both vals be assigned exactly once
        // before use.
        when (sections) {
            DriverAlertSections.SPEED -> {
                titleRes = StringDecryptor.decrypt("", "")
                subtitleRes = StringDecryptor.decrypt("", "")
            }

            DriverAlertSections.CURFEW -> {
                titleRes = StringDecryptor.decrypt("", "")
                subtitleRes = StringDecryptor.decrypt("", "")
            }

            DriverAlertSections.BOUNDARY -> {
                titleRes = StringDecryptor.decrypt("", "")
                subtitleRes = StringDecryptor.decrypt("", "")
            }

            DriverAlertSections.VALET -> {
                titleRes = StringDecryptor.decrypt("", "")
                subtitleRes = StringDecryptor.decrypt("", "")
                // The valet layout registers its own observer; observeZalteTor still registers
                // too, but its VALET branch returns before touching any views.
                setupValetLayout()
            }
        }

        binding.driverDetailTitle.text = titleRes.localize()
        binding.driverDetailSubtitle.text = subtitleRes.localize()

        with(binding.tooltipInfo) {
            setOnClickListener {
                DialogUtils.showTooltip(
                    baseActivity,
                    StringDecryptor.decrypt("", "").localize(),
                    true
                )
            }

            withContentDescription(resources.getTextArray(R.array.V_DA_018))
        }

        // The layout manager is set here, before any emission can give the recycler an adapter.
        setupRecyclerView()

        observeZalteTor()
        driverAlertActivity.startLoading(false)
    }

    private fun openAlertEditor(identifier: String? = null, active: Boolean) {
        // Clears the updating flag so the list resumes refreshing when the user comes back from
        // the editor; a null identifier means a new alert is being created.
        setUpdating(false)
        baseActivity.addFragmentWithAnimation(
            DriverAlertCreationFragment.newInstance(sections, identifier, active)
        )
    }

    @SuppressLint("NotifyDataSetChanged", "")
    private fun observeZalteTor() {
        // Each emission copies the section list with toMutableList and hands the copy to a new
        // adapter, so the adapter never holds the model's own list.
        alertsModel.zalteTor.observe(viewLifecycleOwner) {
            // No list refresh while an alert update is in progress
            if (updating) return@observe

            // A missing response, missing data or missing alert payload leaves the list as it was.
            val previewData = it?.data ?: return@observe

            val alerts = previewData.zalteTor ?: return@observe


            val recycler = binding.driverDetailList
            // The parameters are the alert identifier, the new switch state and that alert's
            // schedules; updating is set before saving so the refresh that follows does not redraw
            // the list.
            val enableSwitch = object : Function3<String?, Boolean, ArrayList<Schedule>, Unit> {
                override fun invoke(
                    p1: String?,
                    p2: Boolean,
                    p3: ArrayList<Schedule>
                ) {
                    setUpdating(true)
                    (baseActivity as DriverAlertActivity).trackSwitchAlert(sections, p2)
                    saveSchedules(p3, p2, p1)
                }

            }

            // Looks up the alert's current active state from the model at click time, not from the
            // state at the time the adapter was built.
            val showDetail = fun(identifier: String?) {
                openAlertEditor(identifier, isAlertActive(identifier))
                driverAlertActivity.trackDriveAlertEvent(
                    StringDecryptor.decrypt("", ""),
                    sections.name.lowercase()
                )
            }
            val count: Int
            when (sections) {
                DriverAlertSections.SPEED -> {
                    // A null section list is replaced by an empty one in the model itself, which
                    // makes the following !! safe and gives a count of 0.
                    if (alerts.speed == null) alerts.speed = arrayListOf()
                    val adapter = alerts.speed!!.toMutableList().apply {
                        recycler.adapter =
                            SpeedAlertAdapter(this, enableSwitch, showDetail, recycler.context)
                    }
                    count = adapter.size
                }

                DriverAlertSections.CURFEW -> {
                    if (alerts.curfew == null) alerts.curfew = arrayListOf()
                    val adapter = alerts.curfew!!.toMutableList().apply {
                        recycler.adapter = CurfewAdapter(this, enableSwitch, showDetail)
                    }

                    count = adapter.size
                }

                DriverAlertSections.BOUNDARY -> {
                    if (alerts.geofence == null) alerts.geofence = arrayListOf()
                    val adapter = alerts.geofence!!.toMutableList().apply {
                        recycler.adapter = GeofenceAdapter(
                            this,
                            enableSwitch,
                            showDetail,
                            sessionHandler().selectedVehicle().year?.toIntOrNull() ?: 0
                        )
                    }
                    count = adapter.size
                }

                DriverAlertSections.VALET -> {
                    return@observe
                }
            }

            recycler.adapter?.notifyDataSetChanged()
            // Update numbers and labels
            val canAddNew = count < 5

            if (!canAddNew) {
                binding.driverDetailSeparator1.hide()
                binding.driverDetailAddnewLabel.hide()
                binding.driverDetailAddnewImage.hide()
            } else {
                binding.driverDetailSeparator1.show()
                binding.driverDetailAddnewLabel.show()
                binding.driverDetailAddnewImage.show()
            }

            with(binding.driverDetailCounterLabel) {
                // The counter text is the localized string formatted with the same count that
                // decides canAddNew.
                text = StringDecryptor.decrypt("", "").localize(count)
            }


            with(binding.driverDetailAddnewLabel) {
                // The listener is set again on every emission, so it always checks the canAddNew
                // value from the latest list.
                setOnClickListener {
                    if (canAddNew) {
                        openAlertEditor(active = false)
                        driverAlertActivity.trackDriveAlertEvent(
                            StringDecryptor.decrypt("", ""),
                            sections.name.lowercase()
                        )
                    }
                }

                withContentDescription(resources.getTextArray(R.array.V_DA_019))
            }
        }
    }

    /**
     * Returns false when the identifier is null, the section list or matching entry is missing,
     * the entry's active is null, or the section is valet; the trailing ?: false covers every null
     * path.
     */
    private fun isAlertActive(identifier: String?) =
        if (identifier == null) {
            // We need to show false if the user is creating New Alert
            false
        } else {
            val alerts = alertsModel.zalteTor.value?.data?.zalteTor
            when (sections) {
                DriverAlertSections.SPEED ->
                    alerts?.speed?.firstOrNull { it?.identifier == identifier }?.active
                DriverAlertSections.CURFEW ->
                    alerts?.curfew?.firstOrNull { it?.identifier == identifier }?.active
                DriverAlertSections.BOUNDARY ->
                    alerts?.geofence?.firstOrNull { it?.identifier == identifier }?.active
                DriverAlertSections.VALET -> false
            }
        } ?: false

    /**
     * Turning an alert off never clashes with others, so it is applied at once. Turning one on is
     * applied directly only when AlertUtils finds the schedules free against the section's holder;
     * otherwise the user must confirm.
     */
    private fun saveSchedules(
        schedules: ArrayList<Schedule>,
        enabled: Boolean,
        identifier: String?
    ) {
        val source = when (sections) {
            DriverAlertSections.SPEED -> alertsModel.speedSchedules
            DriverAlertSections.CURFEW -> alertsModel.curfewSchedules
            DriverAlertSections.BOUNDARY -> alertsModel.geofenceSchedules
            // Valet has no schedule holder, so a valet call does nothing.
            DriverAlertSections.VALET -> return
        }

        if (!enabled) {
            applySchedules(identifier, enabled, schedules, source)
            return
        }
        val scheduledFree = AlertUtils.isScheduleFree(source, schedules)
        // We can set directly the values
        if (scheduledFree) {
            applySchedules(identifier, enabled, schedules, source)
        } else {
            // Only this path clears updating. Accept deactivates the clashing alerts before
            // enabling this one; decline writes back !enabled (false here) so the switch returns
            // to off on the next redraw.
            showConfirmDialog { accept ->
                setUpdating(false)
                if (accept) {
                    updateAlertsWithSchedule(sections, schedules, source, enabled, identifier)
                } else setAlertActive(identifier, !enabled)
            }
        }
    }

    /**
     * The holder is filled before the active flag is set, because setAlertActive re-emits the
     * LiveData and observers should see the updated holder.
     */
    private fun applySchedules(
        identifier: String?,
        enabled: Boolean,
        schedules: ArrayList<Schedule>,
        source: ScheduleHolder<Int>
    ) {
        AlertUtils.fillSchedule(enabled, source, schedules)
        setAlertActive(identifier, enabled)
    }

    /**
     * Builds a grid from the new schedules, then walks the section's alerts. Any alert whose
     * schedule overlaps that grid is switched off and its schedule released from the holder; every
     * entry, including nulls, is kept in its original order.
     */
    private fun updateAlertsWithSchedule(
        sections: DriverAlertSections,
        schedules: ArrayList<Schedule>,
        source: ScheduleHolder<Int>,
        enabled: Boolean,
        identifier: String?
    ) {
        val cleanView = AlertUtils.buildGrid(schedules)
        // Throws if the model has no value; this is only reached from the dialog, after a list has
        // been shown.
        val alertRes = alertsModel.zalteTor.value!!
        with(alertRes.data?.zalteTor) {
            if (this != null) {
                when (sections) {
                    DriverAlertSections.SPEED -> {
                        val updatedSpeed = ArrayList<Speed>().apply {
                            this@with.speed?.forEach {
                                if (it != null && !AlertUtils.isScheduleFree(
                                        cleanView,
                                        it.schedule
                                    )
                                ) {
                                    it.active = false
                                    AlertUtils.fillSchedule(false, source, it.schedule)
                                }
                                add(it)
                            }
                        }
                        alertRes.data?.zalteTor?.speed = updatedSpeed
                        // Setting value re-emits right away to active observers; updating was
                        // already cleared in the dialog callback, so the list redraws with the
                        // deactivated alerts.
                        alertsModel.zalteTor.value = alertRes
                    }

                    DriverAlertSections.CURFEW -> {
                        val updatedCurfew = ArrayList<Curfew>().apply {
                            this@with.curfew?.forEach {
                                if (it != null && !AlertUtils.isScheduleFree(
                                        cleanView,
                                        it.schedule

                                    )
                                ) {
                                    it.active = false
                                    AlertUtils.fillSchedule(false, source, it.schedule)
                                }
                                add(it)
                            }
                        }
                        alertRes.data?.zalteTor?.curfew = updatedCurfew
                        alertsModel.zalteTor.value = alertRes
                    }

                    DriverAlertSections.BOUNDARY -> {
                        val updateGeofence = ArrayList<Geofence>().apply {
                            this@with.geofence?.forEach {
                                if (it != null && !AlertUtils.isScheduleFree(
                                        cleanView,
                                        it.schedule

                                    )
                                ) {
                                    it.active = false
                                    AlertUtils.fillSchedule(false, source, it.schedule)
                                }
                                add(it)
                            }
                        }
                        alertRes.data?.zalteTor?.geofence = updateGeofence
                        alertsModel.zalteTor.value = alertRes
                    }

                    DriverAlertSections.VALET -> {
                        return
                    }
                }
            }
        }

        // Runs last, so the toggled alert ends up with active equal to enabled even if the overlap
        // loop switched it off.
        applySchedules(identifier, enabled, schedules, source)
    }

    /**
     * Sets the active flag on the first alert with a matching identifier and re-emits the LiveData
     * so observers redraw. Every entry checked before the match must be non-null, or the !!
     * throws; a null payload returns without emitting.
     */
    private fun setAlertActive(identifier: String?, active: Boolean) {
        with(alertsModel.zalteTor.value!!) {
            with(data?.zalteTor ?: return) {
                when (sections) {
                    DriverAlertSections.SPEED -> {
                        speed?.firstOrNull { it!!.identifier == identifier }?.active = active
                        LiveDataUtils.refresh(alertsModel.zalteTor)
                    }

                    DriverAlertSections.CURFEW -> {
                        curfew?.firstOrNull { it!!.identifier == identifier }?.active = active
                        LiveDataUtils.refresh(alertsModel.zalteTor)
                    }

                    DriverAlertSections.BOUNDARY -> {
                        geofence?.firstOrNull { it!!.identifier == identifier }?.apply {
                            this.active = active

                            // When the shape equals the compared value, the radius, units and
                            // center are cleared; any other shape keeps those and loses its path
                            // and polygon area instead.
                            if (shape == StringDecryptor.decrypt("", "")) {
                                radius = null
                                radiusUnits = null
                                center = null
                            } else {
                                path = null
                                polygonArea = null
                            }
                        }
                        LiveDataUtils.refresh(alertsModel.zalteTor)
                    }

                    DriverAlertSections.VALET -> {
                        return
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed without a button, so the callback gets exactly one answer:
     * true from the positive button, false from the negative one.
     */
    private fun showConfirmDialog(callback: (accept: Boolean) -> Unit) {
        baseActivity.trackAlert(StringDecryptor.decrypt("", "").localize())
        app.dialogs.createAlertDialog(
            context,
            StringDecryptor.decrypt("", "").localize(),
            StringDecryptor.decrypt("", "").localize(),
            StringDecryptor.decrypt("", "").localize(),
            StringDecryptor.decrypt("", "").localize(),
            positiveListener = { _, _ -> callback(true) },
            negativeListener = { _, _ -> callback(false) },
            iconRes = 0,
            cancelable = false
        ).show()
    }

    private fun setupRecyclerView() {
        val context = binding.driverDetailList.context
        binding.driverDetailList.apply {
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * The setter accepts only the first loaded value, so valetEnabled stays as the state first
     * loaded and serves as the baseline for unsaved changes. For example, if valet loads as on and
     * the user switches it off, saving becomes true; switching it back on makes saving false
     * again.
     */
    private var valetLoaded = false
    var valetEnabled = false
        set(n) {
            if (!valetLoaded) {
                field = n
            }
        }

    private fun setupValetLayout() {
        val binding = binding
        binding.driverDetailValetGroup.show()
        binding.driverDetailCommonlayoutGroup.hide()
        binding.driverDetailAddnewLabel.hide()
        binding.driverDetailAddnewImage.hide()
        binding.tooltipInfo.hide()

        // The unit system is read once, when the layout is set up, and reused for every emission.
        val system = UnitConverter.currentUnitSystem()
        alertsModel.zalteTor.observe(viewLifecycleOwner) {

            it.data?.zalteTor?.valet?.apply {
                valetEnabled = active == true
                valetLoaded = true
                // Setting isChecked calls the check listener below whenever the state actually
                // changes, just as a user toggle does.
                binding.driverDetailEnableSwitch.isChecked = active == true
                binding.driverDetailRadiusSelector.setRadius(
                    system,
                    radius
                )

                // The unit check only runs for a positive radius; its callback marks the model as
                // saving and sends the radius out again through the selector.
                if (radius != null && radius!! > 0) {
                    AlertUtils.checkUnitSystemOrConfirm(this@DriveAlertDetailFragment, radiusUnits) {
                        alertsModel.saving = true
                        binding.driverDetailRadiusSelector.resendRadius()
                    }
                }
            }

        }

        // Uses whatever valetEnabled holds at this moment; after that, the switch listener keeps
        // the label in step.
        updateEnableLabel(valetEnabled)

        binding.driverDetailEnableSwitch.setOnCheckedChangeListener { _, active ->
            (baseActivity as DriverAlertActivity).trackSwitchAlert(DriverAlertSections.VALET, active)
            // Saving is flagged only while the switch differs from the loaded baseline.
            alertsModel.saving = active != valetEnabled
            refreshToolbar(alertsModel.isValetEnabled)
            updateEnableLabel(active)
        }

        binding.driverDetailRadiusSelector.apply {
            // The listener removes itself on the first change, so later radius changes leave
            // saving and the toolbar as they are.
            setOnValueChangeListener { _ ->
                alertsModel.saving = true
                // Only the first change is needed to show the save action
                setOnValueChangeListener(null)
                refreshToolbar(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Calls with the default false, which restores the back arrow and hides any save action
        // left over from an earlier state.
        refreshToolbar()
    }

    @SuppressLint("")
    private fun refreshToolbar(saveState: Boolean = false) {
        with(driverAlertActivity) {
            val toolbar = this.findViewById<Toolbar>(R.id.toolbar)
            val container = toolbar?.findViewById<ConstraintLayout>(R.id.toolbar_layout)
            val saveAction = container?.findViewById<LocalizedTextView>(R.id.toolbar_save)
            val defaultAction =
                container?.findViewById<ConstraintLayout>(R.id.toolbar_title_layout)
            val back = defaultAction?.findViewById<LocalizedTextView>(R.id.toolbar_title)
            val img = defaultAction?.findViewById<LocalizedImageView>(R.id.toolbar_back_arrow)
            // Show/hide save action
            if (saveState) {
                with(saveAction) {
                    if (this != null) {
                        show().run {
                            animateVisibility()
                        }
                        text = StringDecryptor.decrypt("", "").localize()
                        setOnClickListener {
                            if (this@DriveAlertDetailFragment.sections == DriverAlertSections.VALET) {
                                // Only the valet section writes its settings before leaving; every
                                // section navigates back on save.
                                saveValetSettings()
                            }
                            this@DriveAlertDetailFragment.navigateBack()
                        }
                        withContentDescription(resources.getTextArray(R.array.V_DA_022))
                    }
                }

                with(back) {
                    if (this != null) {
                        this.text = StringDecryptor.decrypt("", "").localize()
                        setOnClickListener { this@DriveAlertDetailFragment.navigateBack() }
                        withContentDescription(resources.getTextArray(R.array.V_DA_021))
                    }
                }

                img?.hide()
            } else {
                saveAction?.hide()
                with(back) {
                    if (this != null) {
                        this.text = StringDecryptor.decrypt("", "").localize()
                        setOnClickListener { baseActivity.onBackPressed() }
                        withContentDescription(resources.getTextArray(R.array.V_DA_001))
                    }
                }

                with(img) {
                    if (this != null) {
                        show()
                        setOnClickListener { baseActivity.onBackPressed() }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the valet entry from the switch state and the selector value. postValue then
     * re-delivers the same model object, later, on the main thread, so observers run after the
     * click handler has already started navigating back.
     */
    private fun saveValetSettings() {
        alertsModel.zalteTor.apply {
            value?.let {
                it.data?.zalteTor?.valet = AlertUtils.prepareValet(
                    it.data?.zalteTor?.valet,
                    binding.driverDetailEnableSwitch.isChecked,
                    binding.driverDetailRadiusSelector.value
                )
            }
            postValue(value)
        }
    }

    /**
     * The label flips the switch relative to the state passed in. The switch listener calls this
     * again with each new state, so the listener and the accessibility text stay in step with the
     * switch.
     */
    private fun updateEnableLabel(enabled: Boolean) {
        with(binding.driverDetailEnableLabel) {
            setOnClickListener {
                binding.driverDetailEnableSwitch.setChecked(!enabled)
            }

            withContentDescription(
                resources.getTextArray(
                    if (enabled) R.array.V_DA_007
                    else R.array.V_DA_011
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
