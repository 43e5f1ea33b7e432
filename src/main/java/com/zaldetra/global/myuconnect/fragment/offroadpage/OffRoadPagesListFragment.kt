/*
 * Shows a paged list of off-road trip previews with an edit mode for selecting trips and
 * confirming their removal, driven by a view model shared across the host activity. onViewCreated
 * wires everything in a fixed order, because later observers read the adapter and
 * bottomSheetBehavior fields that earlier setup steps assign. The editing flag from the view model
 * drives the edit button label, the back button, the bottom sheet and every row's checkbox, while
 * user taps on checkboxes flow back through setTripSelected. Each row holds coroutine jobs that
 * collect view-model LiveData as flows; they are replaced on rebind and cancelled when the row is
 * recycled.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.account.api.Result2
import app.alerts.util.PopUpDialogHelper
import app.alerts.util.getGraphicStyle
import app.alerts.util.observeEvent
import app.alerts.util.DateFormatter.startOfDay
import app.alerts.util.DateFormatter.startOfDayMillis
import app.map.cluster.DialogUtils
import app.zaltetor.ui.FragmentContainer
import app.map.trips.OffRoadMapNavigation
import app.util.TextHelper
import app.util.isNetworkError
import app.util.applyTextArray
import app.util.setViewEnabled
import app.util.setVisible
import app.vehicle.viewmodel.offroad.OffRoadPagesViewModel
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTripPreview
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job

class OffRoadPagesListFragment : FragmentContainer.BaseFragment() {
    /**
     * These three fields are assigned during onViewCreated; reading one before its setup step has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var adapter: TripsAdapter
    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Scoped to the host activity through activityViewModels, so the same instance and its
     * selection state outlive this fragment's view.
     */
    val viewModel: OffRoadPagesViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_off_road_pages_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        view.findViewById<View>(R.id.toolbar).setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)
        // setupRecyclerView must run before setupTripsList and setupRemove, which use adapter, and
        // setupBottomSheetBehavior before setupEdit and setupEditEvent, whose observers set the
        // sheet state.
        setupRecyclerView()
        setupBottomSheetBehavior()
        setupNavigation()
        setupTripsList()
        setupEdit()
        setupRemove()
        setupProgressView()
        setupEditEvent()
    }

    fun setupProgressView() {
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    fun setupBottomSheetBehavior() {
        // Returns without assigning bottomSheetBehavior if the view or sheet is missing, so the
        // later edit observers rely on this lookup succeeding.
        val bottomSheet = view?.findViewById<FrameLayout>(R.id.bottomSheetLayout) ?: return
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
    }

    fun setupNavigation() {
        view?.findViewById<View>(R.id.back_btn)?.setOnClickListener {
            // popBackStack returns false when there is nothing left to pop, in which case the
            // whole activity is closed instead.
            if (!navController.popBackStack()) {
                requireActivity().finish()
            }
        }
    }

    fun setupTripsList() {
        // The bound reference reads adapter immediately, and each new paged list is diffed against
        // the current one using DIFF_CALLBACK.
        viewModel.trips().observe(viewLifecycleOwner, adapter::submitList)
    }

    fun setupRecyclerView() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return
        adapter = TripsAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    fun setupEdit() {
        val editButton = view?.findViewById<LocalizedTextView>(R.id.edit_btn)

        editButton?.setOnClickListener {
            viewModel.toggleEditing()
        }
        
        // In edit mode the back button is disabled and the sheet is collapsed; leaving edit mode
        // hides the sheet again.
        viewModel.isEditing().observe(viewLifecycleOwner) { isEditing ->
            editButton?.text = if (isEditing) TextHelper.localize("") else TextHelper.localize("")
            editButton?.applyTextArray(resources.getTextArray(if (isEditing) R.array.V_OP_012 else R.array.V_OP_011))
            
            view?.findViewById<LocalizedTextView>(R.id.back_btn)?.setViewEnabled(!isEditing)
            bottomSheetBehavior.state = if (isEditing) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupRemove() {
        val removeButton = view?.findViewById<LocalizedButton>(R.id.remove_btn)

        removeButton?.setOnClickListener {
            openConfirmationDialog()
        }
        
        viewModel.isRemoveEnabled().observe(viewLifecycleOwner) { isEnabled ->
            removeButton?.apply {
                this.isEnabled = isEnabled
                setStyle(
                    if (isEnabled) LocalizedButton.Style.BLACK 
                    else LocalizedButton.Style.DISABLED_DARK
                )
            }
            // Rebinding every row restarts each row's observeCheck, which recomputes whether its
            // checkbox is hidden by the selection limit.
            adapter.notifyDataSetChanged() // Update all items to reflect the new state
        }
    }

    /**
     * Nothing is deleted here; this only opens a two-button popup identified by the
     * OFF_ROAD_PAGES_DELETE tag.
     */
    fun openConfirmationDialog() {
        PopUpDialogHelper.showPopUpWithStrings(
            TextHelper.localize(""),
            TextHelper.localize(""),
            arrayListOf(
                TextHelper.localize(""),
                TextHelper.localize("")
            ),
            "OFF_ROAD_PAGES_DELETE"
        )
    }
    
    fun setupEditEvent() {
        viewModel.editResult().observeEvent(viewLifecycleOwner) { result ->
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            // The sheet is hidden before branching, so it closes on a loading result as well as on
            // success or failure.
            when (result) {
                is Result2.Success -> {
                    showNotificationBanner(
                        BannerType.SUCCESS,
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                }
                Result2.Loading -> Unit
                is Result2.Failure -> {
                    // Only a VolleyError can be classed as a network error; any other error type,
                    // or null, falls through to the ERROR banner.
                    val error = result.error as? VolleyError
                    if (error?.isNetworkError() == true) {
                        // When trips are still selected the count is passed as a format argument,
                        // for example 3 selected trips gives "3"; with 0 selected a message
                        // without a count is used.
                        showNotificationBanner(
                            BannerType.ALERT,
                            TextHelper.localize(StringDecryptor.decrypt("", "")),
                            if (viewModel.selectedCount() > 0)
                                TextHelper.localize(StringDecryptor.decrypt("", ""), viewModel.selectedCount().toString())
                            else TextHelper.localize(StringDecryptor.decrypt("", ""))
                        )
                    } else {
                        showNotificationBanner(
                            BannerType.ERROR,
                            TextHelper.localize(StringDecryptor.decrypt("", "")),
                            if (viewModel.selectedCount() > 0)
                                TextHelper.localize(StringDecryptor.decrypt("", ""), viewModel.selectedCount().toString())
                            else TextHelper.localize(StringDecryptor.decrypt("", ""))
                        )
                    }
                }
            }
        }
    }

    fun showNotificationBanner(type: BannerType, title: String, message: String) {
        // Shown through the host activity's fragment manager rather than this fragment's own.
        DialogUtils.showBanner(baseActivity.supportFragmentManager, type, title, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pages of ORPTripPreview are bound to rows; the formatters and day boundaries are built once
     * here and handed to every view holder.
     */
    inner class TripsAdapter : PagedListAdapter<ORPTripPreview, TripViewHolder>(DIFF_CALLBACK) {
        private val dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        private val timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT)
        /**
         * Computed once when the adapter is created, so all rows compare against the same day
         * boundaries for as long as this adapter lives.
         */
        private val todayMillis = startOfDay(Calendar.getInstance()).timeInMillis
        /**
         * One day earlier in milliseconds: todayMillis minus 86,400,000.
         */
        private val yesterdayMillis = todayMillis - DateUtils.DAY_IN_MILLIS

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
            val layoutId = if (viewType == 0) R.layout.off_road_pages_item_view else R.layout.off_road_pages_last_item_view
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return TripViewHolder(dateFormat, timeFormat, todayMillis, yesterdayMillis, viewType, view)
        }

        override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun getItemViewType(position: Int): Int {
            // Only the final position gets type 1, which selects the last-item layout; for 10
            // items, position 9 is type 1 and positions 0 to 8 are type 0.
            return if (position == itemCount - 1) 1 else 0
        }

        override fun onViewRecycled(holder: TripViewHolder) {
            super.onViewRecycled(holder)
            // Cancels both collectors so a recycled row stops writing to views that are about to
            // be rebound for another item.
            holder.clearJobs()
        }
    }

    /**
     * Inner class so that rows can reach the fragment's viewModel and viewLifecycleOwner directly.
     */
    inner class TripViewHolder(
        private val dateFormat: DateFormat,
        private val timeFormat: DateFormat,
        private val todayMillis: Long,
        private val yesterdayMillis: Long,
        private val viewType: Int,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val addressView = itemView.findViewById<TextView>(R.id.address_tv)
        private val dateView = itemView.findViewById<TextView>(R.id.date_tv)
        private val checkBox = itemView.findViewById<CheckBox>(R.id.edit_checkbox)
        private val arrowView = itemView.findViewById<View>(R.id.arrow_ic)

        /**
         * Filled in by bind; these stay null until the row is bound, and become null again when
         * bound to a null item, such as a paged-list placeholder.
         */
        private var tripId: String? = null
        private var segmentId: String? = null

        private var loadJob: Job? = null
        private var checkJob: Job? = null

        init {
            itemView.setOnClickListener {
                openTrip()
            }
            // Runs once when the holder is created, so the chosen text array reflects the editing
            // flag and checkbox state at that moment only.
            if (viewModel.isEditing().value == true) {
                itemView.applyTextArray(
                    itemView.resources.getTextArray(R.array.V_OP_002),
                    itemView.findViewById<LocalizedTextView>(AppIds.ViewIds.address_tv).text)
            } else {
                itemView.applyTextArray(
                    if (itemView.findViewById<AppCompatCheckBox>(AppIds.ViewIds.edit_checkbox).isChecked) {
                        itemView.resources.getTextArray(R.array.V_OP_003)
                    } else {
                        itemView.resources.getTextArray(R.array.V_OP_004)
                    },
                    itemView.findViewById<LocalizedTextView>(AppIds.ViewIds.address_tv).text)
            }
        }

        /**
         * The previous job is cancelled before being replaced, so a holder keeps at most one
         * progress collector; passing null just cancels.
         */
        fun setLoadJob(job: Job?) {
            loadJob?.cancel()
            loadJob = job
        }

        fun setCheckJob(job: Job?) {
            checkJob?.cancel()
            checkJob = job
        }

        fun bind(trip: ORPTripPreview?) {
            tripId = trip?.tripId
            segmentId = trip?.segmentId

            val tripAddress = trip?.address
            // The address is shown only when both municipality and country code are present,
            // joined as localized prefix, municipality, separator and country code; otherwise a
            // fixed fallback is used.
            addressView.text = if (tripAddress?.municipality != null && tripAddress.countryCode != null) {
                TextHelper.localize(StringDecryptor.decrypt("", "")) + " " +
                        tripAddress.municipality + StringDecryptor.decrypt("", "") +
                        tripAddress.countryCode
            } else {
                StringDecryptor.decrypt("", "")
            }


            // endTime becomes epoch milliseconds and its start of day is matched against the
            // adapter's bounds: a trip ending yesterday at 18:30 matches yesterdayMillis and shows
            // a time-only label, while older trips show a medium date with a short time.
            dateView.text = trip?.endTime?.toLong()?.let { timestamp ->
                val date = Date(timestamp)
                when (startOfDayMillis(timestamp)) {
                    todayMillis -> TextHelper.localize(StringDecryptor.decrypt("", ""), timeFormat.format(date))
                    yesterdayMillis -> TextHelper.localize(StringDecryptor.decrypt("", ""), timeFormat.format(date))
                    else -> dateFormat.format(date)
                }
            } ?: StringDecryptor.decrypt("", "")

            // Only the last row starts a progress collector; rows of type 0 never do.
            if (viewType == 1) {
                showProgress()
            }

            // Called on every bind, so the previous check collector is cancelled and a new one
            // starts for the current item.
            observeCheck()
        }

        fun openTrip() {
            // Does nothing when either id is missing, for example before bind or on a null item.
            val tripId = tripId ?: return
            val segmentId = segmentId ?: return
            val action = OffRoadMapNavigation.createDirections(tripId, segmentId)
            itemView.findNavController().navigate(action)
        }

        fun showProgress() {
            val progressView = itemView.findViewById<View>(R.id.progress_view)

            // launchWhenCreated on the view lifecycle scope ends the collection when the
            // fragment's view is destroyed.
            setLoadJob(viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.progress().asFlow().collect {
                    progressView.setVisible(it)
                }
            })
        }

        fun observeCheck() {
            setCheckJob(viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // asFlow emits the current editing value first, so a freshly bound row is updated
                // at once and again on each later change.
                viewModel.isEditing().asFlow().collect {
                    // Leaving edit mode unchecks the box, and while editing the row itself is not
                    // clickable.
                    if (!it) {
                        checkBox.isChecked = false
                    }
                    itemView.isClickable = !it
                    arrowView.setViewEnabled(it)
                    // With exactly 5 ids selected, the checkbox is hidden on rows whose segmentId
                    // is not among them, but kept on selected rows so they can be unchecked; a
                    // null selection counts as not full.
                    val isMaxSelected = viewModel.selectedTripIds().value?.let { ids ->
                        ids.size == 5 && (segmentId == null || !ids.contains(segmentId))
                    } ?: false
                    checkBox.setVisible(it && !isMaxSelected)
                }
            })

            val tripId = tripId ?: return
            val segmentId = segmentId ?: return
            // The box is restored from the view model before the new listener is attached for the
            // current ids.
            checkBox.isChecked = viewModel.isTripSelected(segmentId, tripId)
            checkBox.setOnCheckedChangeListener { view, isChecked ->
                if (view.isPressed) {
                    viewModel.setTripSelected(tripId, segmentId, isChecked)
                }
            }
        }

        fun clearJobs() {
            // Passing null cancels each job and leaves nothing running for this holder.
            setLoadJob(null)
            setCheckJob(null)
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ORPTripPreview> = object : DiffUtil.ItemCallback<ORPTripPreview>() {
            // Items count as the same when their tripId matches; their contents are equal when
            // ORPTripPreview's equals says so, which decides whether a row is rebound.
            override fun areItemsTheSame(oldItem: ORPTripPreview, newItem: ORPTripPreview): Boolean {
                return oldItem.tripId == newItem.tripId
            }

            override fun areContentsTheSame(oldItem: ORPTripPreview, newItem: ORPTripPreview): Boolean {
                return oldItem == newItem
            }
        }
    }

}
