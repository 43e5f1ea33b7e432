/*
 * Shows a vehicle health report as a list of group rows, each followed by its child rows, plus a
 * collapsible disclaimer, an update-time label and one of three dealer action buttons. The
 * fragment observes two LiveData values from ServiceSchedulerViewModel: healthReport feeds
 * HealthAdapter and the update label, while buttonState decides which single button is visible.
 * HealthAdapter picks a view type for each row from the row's kind and from whether the next row
 * is a group. The two view holder factories then adjust card margins and padding once per type, so
 * adjacent cards overlap. Button click listeners are attached in onViewCreated before either
 * observer is registered.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.DateFormatter
import app.alerts.util.getPrimaryLogoDrawable
import app.alerts.util.scaleToPixels
import app.alerts.util.scaleToPixelsCeil
import app.zaltetor.ui.BaseFragment
import app.map.cluster.DialogUtils
import app.notification.list.registerServiceSchedulerLauncher
import app.util.hide
import androidx.core.view.isVisible
import app.util.localize
import app.util.setLocalizedText
import app.util.show
import app.vehicle.viewmodel.HealthState
import app.vehicle.viewmodel.ServiceSchedulerViewModel
import app.vehicle.viewmodel.ServiceSchedulerViewModel.ServiceSchedulerButton
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceSchedulerActivity
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.activity.VehiclesHealthDescriptionActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.VehicleHealthFragmentBinding
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Binding is created in onCreateView, so onViewCreated and every helper that touches it must run
 * after that; the view model is scoped to this fragment through viewModels.
 */
class VehicleHealthFragment : BaseFragment() {

    private lateinit var binding: VehicleHealthFragmentBinding
    private lateinit var adapter: HealthAdapter

    private val viewModel by viewModels<ServiceSchedulerViewModel>()

    /**
     * Created as a property initializer during construction, so it already exists when
     * launchScheduler calls launch from a click.
     */
    private val serviceSchedulerLauncher = registerServiceSchedulerLauncher()

    /**
     * Wraps the dealer in StartArgs with the second argument fixed to true and hands it to the
     * launcher; the only caller passes a dealer it has already checked for null.
     */
    private fun launchScheduler(dealer: GetMyDealerResponse) {
        val args = ServiceSchedulerActivity.StartArgs(dealer, true)
        serviceSchedulerLauncher.launch(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = VehicleHealthFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden up front so it stays out of view until buttonState emits; the other two buttons
        // keep their layout visibility until then.
        binding.scheduleServiceBtn.hide()

        // Get disclaimer toggle UI elements
        val disclaimerToggle = view.findViewById<TextView>(R.id.vehicle_health_disclaimer_toggle).also {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.setTextColor(resources.getColor(R.color.clickable_link, null))
        }
        val disclaimerBody = view.findViewById<TextView>(R.id.vehicle_health_disclaimer_body)
        // A maxLines of exactly 3 is treated as collapsed: a tap expands to Integer.MAX_VALUE and
        // swaps the label. Any other value collapses to 3, so if the layout starts with a
        // different maxLines the first tap collapses instead of expanding.
        disclaimerToggle.setOnClickListener {
            if (disclaimerBody.maxLines == 3) {
                disclaimerToggle.text = StringDecryptor.decrypt("", "").localize()
                disclaimerBody.maxLines = Integer.MAX_VALUE
            } else {
                disclaimerToggle.text = StringDecryptor.decrypt("", "").localize()
                disclaimerBody.maxLines = 3
            }
        }

        // Setup buttons

        if (viewModel.isSchedulingAvailable || viewModel.remoteFeatureEnabled) {
            setupScheduleButton()

            setupGoToDealerButton()

            setupFindDealerButton()
        }

        adapter = HealthAdapter()
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.adapter = adapter

        // Example: a report with three health entries and a null timestamp gets the localized
        // prefix plus the DateFormatter output for 0L. A null report or an empty list gets the
        // fallback text instead, which is not passed through localize.
        viewModel.healthReport.observe(viewLifecycleOwner) { report ->
            if (report != null && !report.healths.isNullOrEmpty()) {
                binding.vehicleHealthUpdate.text = "${StringDecryptor.decrypt("", "").localize()} ${
                    DateFormatter.formatTimestamp(
                        context,
                        report.timestamp ?: 0L
                    )
                }"
            } else {
                binding.vehicleHealthUpdate.text = StringDecryptor.decrypt("", "")
            }

            // A null report passes null, which ListAdapter treats as an empty list, clearing all
            // rows.
            adapter.submitList(report?.healths)

        }

        // Each of the three known states shows exactly one button and hides the other two; any
        // other value, including null, hides all three.
        viewModel.buttonState.observe(viewLifecycleOwner) { buttonState ->
            when (buttonState) {
                ServiceSchedulerButton.SCHEDULE_SERVICE -> {
                    binding.scheduleServiceBtn.show()
                    binding.findDealerBtn.hide()
                    binding.goToDealerBtn.hide()
                }
                ServiceSchedulerButton.GO_TO_DEALER -> {
                    binding.goToDealerBtn.show()
                    binding.scheduleServiceBtn.hide()
                    binding.findDealerBtn.hide()
                }
                ServiceSchedulerButton.FIND_DEALER -> {
                    binding.findDealerBtn.show()
                    binding.scheduleServiceBtn.hide()
                    binding.goToDealerBtn.hide()
                }
                else -> {
                    binding.scheduleServiceBtn.hide()
                    binding.findDealerBtn.hide()
                    binding.goToDealerBtn.hide()
                }
            }
        }
    }

    private fun setupScheduleButton() {
        binding.scheduleServiceBtn.apply {
            setLocalizedText(resources.getTextArray(R.array.V_VH_007))
            setOnClickListener {
                // The dealer is read at click time rather than at setup, so a dealer that loads
                // later is still used. The click is tracked first, and when no dealer has loaded
                // yet nothing is launched.
                val dealer = viewModel.dealer.value
                (baseActivity as? MyBaseActivity)?.trackClickEvent(
                    TrackedClickType.VEHICLE_HEALTH_SCHEDULE_SERVICE_CLICK, "",
                    parameter = StringDecryptor.decrypt("", "")
                )
                if (dealer != null) launchScheduler(dealer)
            }
        }
    }

    private fun setupGoToDealerButton() {
        binding.goToDealerBtn.setOnClickListener {
            openVehicleFinder()
        }
    }

    private fun setupFindDealerButton() {
        binding.findDealerBtn.setOnClickListener {
            showFindDealerDialog()
        }
    }

    /**
     * Only the third callback slot gets a listener, which opens the finder map through
     * openFindDealerDialog; the other two callback slots are null.
     */
    private fun showFindDealerDialog() {
        DialogUtils.showAlertDialog(
            baseActivity,
            StringDecryptor.decrypt("", "").localize(),
            StringDecryptor.decrypt("", "").localize(),
            StringDecryptor.decrypt("", "").localize(),
            StringDecryptor.decrypt("", "").localize(),
            null,
            null,
            { _, _ ->
                openFindDealerDialog()
            },
            null
        )
    }

    private fun openFindDealerDialog() {
        // Uses the activity's own newIntent factory, unlike openVehicleFinder, which builds the
        // Intent directly and adds one boolean extra set to true.
        startActivity(
            VehicleFinderMapActivity.newIntent(context)
        )
    }

    private fun openVehicleFinder() {
        startActivity(
            Intent(context, VehicleFinderMapActivity::class.java).apply {
                putExtra(StringDecryptor.decrypt("", ""), true)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*
     * The following classes provide functionality for displaying
     * a set of parent and child vehicle health items
     */

    private class HealthAdapter :
        ListAdapter<HealthState, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
        /**
         * Group types 0 and 1 get a GroupViewHolder; types 2 and 3, and any other value, get a
         * ChildViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                MIDDLE_GROUP_TYPE, LAST_GROUP_TYPE -> GroupViewHolder.create(parent, viewType)
                else -> ChildViewHolder.create(parent, viewType)
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder, position: Int
        ) {
            // The casts rely on getItemViewType returning a group type only for FatherAlertCount
            // items, so the holder kind and the item kind match at every position.
            val item = getItem(position)
            when (holder) {
                is GroupViewHolder ->
                    holder.bind(item as HealthState.FatherAlertCount)
                is ChildViewHolder ->
                    holder.bind(item as HealthState.ItemState)
            }
        }

        /**
         * Example with rows [G1, C1, C2, G2, G3]: G1 is MIDDLE_GROUP_TYPE because C1 follows, and
         * C1 is MIDDLE_CHILD_TYPE because C2 follows. C2 is LAST_CHILD_TYPE because G2 follows,
         * and G2 and G3 are LAST_GROUP_TYPE because a group or the end follows. The position check
         * keeps getItem from reading past the last index.
         */
        override fun getItemViewType(position: Int): Int {
            val itemState = getItem(position)

            return when (itemState) {
                is HealthState.FatherAlertCount -> {
                    val nextIsDifferent =
                        position != itemCount - 1 && getItem(position + 1) !is HealthState.FatherAlertCount
                    if (nextIsDifferent) MIDDLE_GROUP_TYPE else LAST_GROUP_TYPE
                }
                else -> {
                    val nextIsDifferent =
                        position != itemCount - 1 && getItem(position + 1) !is HealthState.FatherAlertCount
                    if (nextIsDifferent) MIDDLE_CHILD_TYPE else LAST_CHILD_TYPE
                }
            }
        }

        companion object {
            /**
             * Rows are identified by name within the same subtype. A group and a child are never
             * the same item, so a row that changes kind is handled as a removal plus an insertion.
             */
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HealthState>() {
                override fun areItemsTheSame(oldItem: HealthState, newItem: HealthState): Boolean = when {
                    oldItem is HealthState.FatherAlertCount && newItem is HealthState.FatherAlertCount -> oldItem.father.name == newItem.father.name
                    oldItem is HealthState.ItemState && newItem is HealthState.ItemState -> oldItem.item.name == newItem.item.name
                    else -> false
                }

                // Contents compare the wrapped father or item with equals; mixed subtypes are
                // never equal.
                override fun areContentsTheSame(oldItem: HealthState, newItem: HealthState): Boolean = when {
                    oldItem is HealthState.FatherAlertCount && newItem is HealthState.FatherAlertCount -> oldItem.father == newItem.father
                    oldItem is HealthState.ItemState && newItem is HealthState.ItemState -> oldItem.item == newItem.item
                    else -> false
                }
            }
        }
    }

    /**
     * The private constructor forces creation through GroupViewHolderFactory.create, which sets
     * the card margins for the view type.
     */
    private class GroupViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.health_title_text_view)
        private val subtitleView: TextView = itemView.findViewById(R.id.health_subtitle_text_view)

        @SuppressLint("")
        fun bind(alertCount: HealthState.FatherAlertCount) {
            // A null group name falls back to a fixed string that is not passed through localize.
            titleView.text = alertCount.father.name?.localize() ?: StringDecryptor.decrypt("", "")

            // A count of 0 hides the subtitle, while 1 and every other count show it with a
            // count-formatted label, each from its own string. Because holders are recycled, show
            // is called on every non-zero bind to undo an earlier hide.
            when (val count = alertCount.alertCount) {
                0 -> subtitleView.hide()
                1 -> {
                    subtitleView.show()
                    subtitleView.text = StringDecryptor.decrypt("", "").localize(count)
                }

                else -> {
                    subtitleView.show()
                    subtitleView.text = StringDecryptor.decrypt("", "").localize(count)
                }
            }

            // Passes the V_VH_004 array together with the same title text the row displays.
            itemView.setLocalizedText(itemView.context.resources.getTextArray(R.array.V_VH_004), alertCount.father.name?.localize() ?: StringDecryptor.decrypt("", ""))
        }

        companion object GroupViewHolderFactory {
            /**
             * Runs once per new holder, and RecyclerView reuses a holder only for the same view
             * type, so these per-type layout changes never need undoing in bind. The cast requires
             * the card's parent in widget_health_group_view to be a FrameLayout.
             */
            fun create(parent: ViewGroup, type: Int): GroupViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.widget_health_group_view, parent, false)

                val cardView = view.findViewById<CardView>(R.id.card_view)
                val cardParams = cardView.layoutParams as FrameLayout.LayoutParams

                if (type == MIDDLE_GROUP_TYPE) {
                    // A group followed by its children overlaps the first child card
                    cardParams.setMargins(
                        cardParams.leftMargin,
                        cardParams.topMargin,
                        cardParams.rightMargin,
                        (-4).scaleToPixelsCeil()
                    )
                    // The changed params are assigned back so the view requests a new layout with
                    // them.
                    cardView.layoutParams = cardParams
                    // The 4-unit bottom padding matches the 4 units by which the child card below
                    // overlaps this one.
                    cardView.setContentPadding(
                        cardView.paddingLeft,
                        cardView.paddingTop,
                        cardView.paddingRight,
                        4.scaleToPixelsCeil(),
                    )
                } else {
                    // A group with no children after it gets no overlap, only an 8-unit bottom
                    // margin to separate it from the next group.
                    cardParams.setMargins(
                        cardParams.leftMargin,
                        cardParams.topMargin,
                        cardParams.rightMargin,
                        8.scaleToPixelsCeil()
                    )
                    cardView.layoutParams = cardParams
                }
                return GroupViewHolder(view)
            }
        }
    }

    private class ChildViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.icon_image)
        private val titleView: TextView = itemView.findViewById(R.id.title_text_view)
        private val arrowView: View = itemView.findViewById(R.id.arrow_image)

        /**
         * The detail arrow is shown only when stringColor is non-null, passes isColorAllowed and
         * the item has a description; in every other case it is hidden.
         */
        fun bind(item: HealthState.ItemState) {
            titleView.text = item.item.name.localize()
            iconView.setImageDrawable(getPrimaryLogoDrawable(item.item.stringColor))

            val stringColor = item.item.stringColor
            if (stringColor != null && stringColor.isColorAllowed()) {
                arrowView.show()

                if (item.item.description != null) {
                    // The listener is not cleared when the arrow is hidden, so a recycled view can
                    // keep an earlier listener; checking arrowView.isVisible at click time keeps
                    // that stale listener from launching anything.
                    itemView.setOnClickListener{
                        if (arrowView.isVisible) {
                            val intent = Intent(itemView.context, VehiclesHealthDescriptionActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The whole item goes in as an extra, so its type must be Parcelable
                            // or Serializable for putExtra to accept it.
                            intent.putExtra(StringDecryptor.decrypt("", ""), item.item)
                            itemView.context.startActivity(intent)
                        }
                    }
                } else {
                    arrowView.hide()
                }
            } else {
                arrowView.hide()
            }

            itemView.setLocalizedText(itemView.context.resources.getTextArray(R.array.V_VH_005), item.item.name.localize())
        }

        // Remote config flags decide whether the item's color gets a detail arrow
        private fun String.isColorAllowed(): Boolean {
            // True when the first two flags are both on, or when the third flag is on, the fourth
            // is off and this color differs from one excluded value. Every flag is read from
            // Firebase Remote Config on each bind.
            return (Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
                    && Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", "")))
                    || (Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
                    && !Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
                    && this != StringDecryptor.decrypt("", ""))
        }

        companion object ChildViewHolderFactory {
            /**
             * Only LAST_CHILD_TYPE cards are changed. A -4 top margin pulls the card up under the
             * row above, an 8 bottom margin separates it from the next group, and the corner
             * radius becomes 4. The top content padding becomes twice the scaled 4 to offset the
             * overlap. MIDDLE_CHILD_TYPE keeps the layout's defaults.
             */
            fun create(parent: ViewGroup, type: Int): ChildViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.widget_health_child_view, parent, false)

                if (type == LAST_CHILD_TYPE) {
                    val cardView = view.findViewById<CardView>(R.id.card_view)
                    val cardParams = cardView.layoutParams as FrameLayout.LayoutParams
                    cardParams.setMargins(
                        cardParams.leftMargin,
                        (-4).scaleToPixelsCeil(),
                        cardParams.rightMargin,
                        8.scaleToPixelsCeil()
                    )
                    cardView.layoutParams = cardParams
                    cardView.radius = 4.scaleToPixels()
                    cardView.setContentPadding(
                        cardView.paddingLeft,
                        4.scaleToPixelsCeil() * 2,
                        cardView.paddingRight,
                        cardView.paddingBottom,
                    )
                }
                return ChildViewHolder(view)
            }
        }
    }

    /**
     * View type ids used by HealthAdapter: 0 and 1 select group holders, and 2 and 3 select child
     * holders. MIDDLE marks a row followed by a child row, and LAST marks a row followed by a
     * group or by the end of the list.
     */
    companion object {
        private const val MIDDLE_GROUP_TYPE = 0
        private const val LAST_GROUP_TYPE = 1

        private const val MIDDLE_CHILD_TYPE = 2
        private const val LAST_CHILD_TYPE = 3
    }
}
