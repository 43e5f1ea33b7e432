/*
 * Shows a vehicle's service history as a list, with an empty state, an error state and an
 * add-record button, all driven by a ViewModel shared with the hosting activity. onViewCreated
 * wires click listeners and LiveData observers. When loading turns true the fragment asks the
 * ViewModel to load, and the history emission then picks which of the three panels is visible.
 * Each row is bound by HistoryItemViewHolder through HistoryAdapter, which diffs new lists against
 * the current one and navigates to a record's details on tap.
 */
package app.servicehistory.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.DateFormatter
import app.alerts.util.UnitConverter
import app.alerts.util.getGraphicStyle
import app.alerts.util.observeEvent
import app.zaltetor.ui.BaseFragment
import app.servicescheduler.history.ServiceHistoryViewModel
import app.util.TextHelper
import app.util.applyTextArray
import app.util.gone
import app.util.invisible
import app.util.showIf
import app.util.visible
import app.util.inStyle
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryItem
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Date
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class ServiceHistoryFragment : BaseFragment() {
    lateinit var navController: NavController
    lateinit var historyAdapter: HistoryAdapter
    /**
     * Scoped to the activity, so the loaded history and its LiveData outlive this fragment's view
     * and are shared with other fragments of the same activity.
     */
    val viewModel by activityViewModels<ServiceHistoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_service_and_maintenance_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        // Built once per view creation because it needs the NavController found just above; row
        // taps navigate through it.
        historyAdapter = HistoryAdapter(navController)

        // Tints the error icon with the style's medium notification colour; a missing icon view is
        // skipped by the safe call.
        getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor.apply {
            view.findViewById<AppCompatImageView>(R.id.history_error_ic)?.setColorFilter(this)
        }
        view.findViewById<ConstraintLayout>(R.id.history_error_layout)?.let { errorLayout ->
            errorLayout.applyTextArray(resources.getTextArray(R.array.V_SM_030))
        }

        // Runs inside onViewCreated, after onCreateView has returned, so the view lookups in
        // setupClickListeners find the inflated layout rather than null.
        setupClickListeners()
        observeLoadingState()
        observeHistoryItems()
        observeVisibilityState()
        observeErrorState()
    }

    fun setupRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.history_recycler_view)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = historyAdapter
            // Tells RecyclerView that adapter changes never resize the RecyclerView itself, so it
            // can skip re-measuring on updates.
            recyclerView.setHasFixedSize(true)
        }
    }

    fun observeLoadingState() {
        viewModel.loading.observe(viewLifecycleOwner) { shouldLoad ->
            if (shouldLoad) {
                // Loading is triggered only by a true emission; false does nothing here.
                viewModel.loadHistory()
            }
        }
    }

    fun observeHistoryItems() {
        viewModel.history.observe(viewLifecycleOwner) { historyItems ->
            view?.findViewById<ConstraintLayout>(R.id.history_error_layout)?.gone()
            // Null and an empty list are treated alike: both show the no-record panel.
            if (historyItems.isNullOrEmpty()) {
                view?.findViewById<LinearLayout>(R.id.history_service_ll)?.gone()
                view?.findViewById<LinearLayout>(R.id.history_no_record_ll)?.visible()
            } else {
                view?.findViewById<LinearLayout>(R.id.history_service_ll)?.visible()
                view?.findViewById<LinearLayout>(R.id.history_no_record_ll)?.gone()
                // Called on every non-empty emission, so the layout manager and adapter are set
                // again each time before the list is submitted.
                setupRecyclerView()
                // submitList diffs against the current list using itemDiffCallback and updates
                // only the changed rows.
                historyAdapter.submitList(historyItems)
            }
        }
    }

    fun observeErrorState() {
        // A failure hides both the list and the no-record panel, leaving only the error panel
        // visible until the next history emission hides it again.
        viewModel.failure.observeEvent(viewLifecycleOwner) {
            view?.findViewById<LinearLayout>(R.id.history_service_ll)?.gone()
            view?.findViewById<LinearLayout>(R.id.history_no_record_ll)?.gone()
            view?.findViewById<ConstraintLayout>(R.id.history_error_layout)?.visible()
        }
    }

    fun observeVisibilityState() {
        viewModel.fetching.observe(viewLifecycleOwner) { isFetching ->
            if (isFetching) showProgress() else hideProgress()
        }
    }

    fun setupClickListeners() {
        view?.findViewById<LocalizedButton>(R.id.history_add_record_button)?.setOnClickListener {
            val directions = ServiceDirections.addHistoryRecord()
            navController.navigate(directions)
        }

        view?.findViewById<ConstraintLayout>(R.id.history_error_layout)?.apply {
            // The whole error panel acts as a retry target, calling loadHistory directly rather
            // than going through the loading flag.
            isClickable = true
            setOnClickListener { viewModel.loadHistory() }
        }

        view?.findViewById<LocalizedTextView>(R.id.history_retry_button)?.apply {
            text = SpannedString(SpannableStringBuilder().apply {
                val underlineSpan = UnderlineSpan()
                // Records the builder's length before appending, so the underline covers exactly
                // the appended localized text. With an empty builder start is 0 and the span runs
                // from 0 to the final length.
                val start = length

                inStyle(StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }

                // INCLUSIVE_EXCLUSIVE extends the underline over text later inserted at its start
                // but not at its end.
                setSpan(underlineSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        }
    }

    class HistoryItemViewHolder(itemView: View, val navController: NavController) :
        RecyclerView.ViewHolder(itemView) {
        val dateView: TextView = itemView.findViewById(R.id.history_date_text_view)
        val odometerView: TextView =
            itemView.findViewById(R.id.history_odometer_text_view)
        val dealerView: TextView = itemView.findViewById(R.id.dealer_entry_text_view)

        @SuppressLint("")
        fun bind(item: ServiceHistoryItem) {
            // Stores the bound item on the row view so other code can read it from the view.
            itemView.tag = item

            val formattedDate =
                DateFormatter.format(
                    Date(item.date),
                    StringDecryptor.decrypt("", "")
                )
            dateView.text = formattedDate
            // The odometer row is shown only for a non-empty value that does not round to zero.
            // For example "0.4" rounds to 0 and hides the row, while "12.6" rounds to 13 and shows
            // it.
            if (item.odometer.isNullOrEmpty().not()
                && item.odometer?.toDouble()?.roundToInt() != 0
            ) {
                odometerView.visible()
                // Converts the raw reading into a value and unit. The value is parsed back to a
                // double, rounded to a whole number, formatted, and followed by a space and the
                // unit.
                val convertedValue = UnitConverter.convertUnitValue(item.odometer.toDouble(),
                    StringDecryptor.decrypt("", "")
                )
                odometerView.text =
                    StringBuilder().append(
                        String.format(
                            StringDecryptor.decrypt("", ""),
                            UnitConverter.parseDouble(
                                convertedValue?.value ?: StringDecryptor.decrypt("", "")
                            )?.roundToLong()
                        )
                    ).append(' ').append(convertedValue?.unit).toString()
            } else {
                // invisible rather than gone keeps the row's space, so rows with and without an
                // odometer keep the same layout.
                odometerView.invisible()
            }

            // The dealer entry appears only for items whose fcaService flag is false.
            dealerView.showIf(item.fcaService.not())
            itemView.applyTextArray(itemView.resources.getTextArray(R.array.V_SM_079), formattedDate)

            // The listener is replaced on every bind, so a recycled view always opens the item it
            // currently shows.
            itemView.setOnClickListener {
                val directions = ServiceDirections.historyRecordDetails(item)
                navController.navigate(directions)
            }
        }
    }

    class HistoryAdapter(val navController: NavController) :
        ListAdapter<ServiceHistoryItem, HistoryItemViewHolder>(itemDiffCallback) {

        companion object {
            val itemDiffCallback = object : DiffUtil.ItemCallback<ServiceHistoryItem>() {
                override fun areItemsTheSame(
                    oldItem: ServiceHistoryItem,
                    newItem: ServiceHistoryItem
                ): Boolean {
                    // Two items count as the same row only when fcaService, id and date all match.
                    // An item whose date changes is therefore treated as a removal plus an
                    // insertion rather than an in-place update.
                    return oldItem.fcaService == newItem.fcaService && oldItem.id == newItem.id && oldItem.date == newItem.date
                }

                override fun areContentsTheSame(
                    oldItem: ServiceHistoryItem,
                    newItem: ServiceHistoryItem
                ): Boolean {
                    // Uses ServiceHistoryItem's equals to decide whether a row that is the same
                    // item needs rebinding.
                    return oldItem == newItem
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the row's layout params are resolved.
            val viewItem = layoutInflater.inflate(
                R.layout.service_history_item_view, parent, false
            )
            return HistoryItemViewHolder(viewItem, navController)
        }

        override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }
}
