/*
 * Shows a paged list of off-road trip days, where each row draws one static map of all that day's
 * trails and a tap opens a map screen for that day. onViewCreated wires a PagedListAdapter to the
 * activity-scoped view model. The tripDays list feeds submitList, needsUpdate invalidates the
 * current paging source and is then reported handled, and isProgressVisible swaps the list for a
 * progress view. The adapter must exist before setupTripsList and setupObservers run, because both
 * reach it through the lateinit field. The last row uses its own layout and follows the view
 * model's mapProgressVisibility through a coroutine that its holder cancels when it is rebound or
 * recycled.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagedListAdapter

import app.alerts.util.getGraphicStyle
import app.alerts.util.scaleToPixelsCeil
import app.zaltetor.ui.BaseFragment
import app.map.trips.OffRoadListDirections
import app.alerts.util.DateFormatter
import app.util.NavigationUtils
import app.util.hide
import app.util.localize
import app.util.setVisible
import app.util.show
import app.vehicle.viewmodel.offroad.OffRoadPagesViewModel

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesListV2Binding
import com.zaldetra.global.myuconnect.model.offroadpages.drawStaticMapMultipleTrips
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.text.DateFormat
import java.util.Date

import kotlinx.coroutines.Job

class OffRoadPagesListFragmentV2 : BaseFragment() {

    companion object {
        /**
         * Rows are matched by startTime, so two days with the same start time count as the same
         * item. Their contents are then compared by equality of the whole ORPV2TripDay.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ORPV2TripDay>() {
            override fun areItemsTheSame(oldItem: ORPV2TripDay, newItem: ORPV2TripDay): Boolean =
                oldItem.startTime == newItem.startTime

            override fun areContentsTheSame(oldItem: ORPV2TripDay, newItem: ORPV2TripDay): Boolean =
                oldItem == newItem
        }
    }

    private lateinit var binding: FragmentOffRoadPagesListV2Binding
    /**
     * Scoped to the hosting activity, so this fragment shares one view model instance with
     * anything else in that activity that asks for it.
     */
    val viewModel by activityViewModels<OffRoadPagesViewModel>()
    private lateinit var navController: NavController
    private lateinit var adapter: TripDayAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOffRoadPagesListV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        binding.toolbar.setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)
        // setupRecyclerView must come first, since setupTripsList and setupObservers read the
        // adapter field and would throw UninitializedPropertyAccessException before it is set.
        setupRecyclerView()
        setupNavigation()
        setupTripsList()
        setupObservers()
        setupProgressView()
    }

    private fun setupProgressView() {
        viewModel.isProgressVisible.observe(viewLifecycleOwner) {
            if (it) {
                binding.recyclerView.hide()
                showProgress()
            } else {
                binding.recyclerView.show()
                hideProgress()
            }

        }
    }

    private fun setupObservers() {
        viewModel.needsUpdate.observe(viewLifecycleOwner, {
            if (it) {
                // Invalidating the source of the current PagedList makes the paging library load a
                // fresh list. When nothing has been submitted yet, currentList is null and this
                // does nothing.
                adapter.currentList?.pagingSource?.invalidate()
                viewModel.onUpdateHandled()
            }
        })
    }

    private fun setupNavigation() {
        binding.toolbarBackArrow.setOnClickListener { backToDashboard() }
        binding.backBtn.setOnClickListener { backToDashboard() }
    }

    private fun backToDashboard() {
        // popBackStack returns false when the back stack has nothing to pop, so the activity is
        // finished instead and the screen is left either way.
        if (!navController.popBackStack())
            requireActivity().finish()
    }

    private fun setupTripsList() {
        // Each PagedList the view model emits goes to the adapter, which diffs it against the
        // previous list with DIFF_CALLBACK.
        viewModel.tripDays.observe(viewLifecycleOwner, adapter::submitList)
    }

    private fun setupRecyclerView() {
        adapter = TripDayAdapter()
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this@OffRoadPagesListFragmentV2.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    inner class TripDayAdapter :
        PagedListAdapter<ORPV2TripDay, TripDayViewHolder>(DIFF_CALLBACK) {

        /**
         * One formatter per adapter, handed to every holder it creates so all rows format dates
         * the same way.
         */
        private val dateFormat = DateFormatter.createDateFormat()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripDayViewHolder {
            // getItemViewType only returns 0 or 1: type 0 gets the normal row layout, and any
            // other type gets the last-item layout.
            val layoutId =  when (viewType) {
                0 -> R.layout.off_road_pages_item_view_v2
                else -> R.layout.off_road_pages_last_item_view_v2
            }
            val view =
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)


            return TripDayViewHolder(dateFormat, viewType, view)
        }

        /**
         * getItem can return null for a placeholder that is not loaded yet, and bind accepts a
         * null day.
         */
        override fun onBindViewHolder(holder: TripDayViewHolder, position: Int) =
            holder.bind(getItem(position))

        // the last row uses its own layout
        override fun getItemViewType(position: Int): Int {
            // With 5 items, position 4 returns 1 and positions 0 to 3 return 0.
            return when (position) {
                itemCount - 1 -> 1
                else -> 0
            }
        }

        override fun onViewRecycled(holder: TripDayViewHolder) {
            super.onViewRecycled(holder)
            // Stops the holder's progress coroutine so a recycled view no longer updates its
            // loading view.
            holder.cancelProgressJob()
        }
    }

    inner class TripDayViewHolder(
        private val dateFormat: DateFormat,
        private val viewType: Int,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private var tripDay: ORPV2TripDay? = null
        private val dateView: TextView = itemView.findViewById(R.id.date_tv)
        private val tripsView: TextView = itemView.findViewById(R.id.trips_tv)
        private val mapView: AppCompatImageView = itemView.findViewById(R.id.map)
        /**
         * Nullable because findViewById returns null when the inflated layout has no view with
         * this id.
         */
        private val progressMapView: View? = itemView.findViewById(R.id.progress_mapview)

        init {
            itemView.setOnClickListener { openTripDay() }
        }

        /**
         * Each holder has at most one collecting coroutine, because setProgressJob cancels the
         * previous job before storing the new one.
         */
        private var progressJob: Job? = null

        private fun setProgressJob(job: Job?) {
            progressJob?.cancel()
            progressJob = job
        }

        @SuppressLint("")
        fun bind(day: ORPV2TripDay?): Unit {
            tripDay = day
            tripsView.text =
                localize(
                    StringDecryptor.decrypt("", ""),
                    day?.trips?.size.toString()
                )


            // The width is the screen width minus 32 converted by scaleToPixelsCeil. For example,
            // if that conversion yields 84 on a 1080-pixel screen, the map is 996 pixels wide.
            val width = NavigationUtils.getScreenWidth(requireActivity()) - 32.scaleToPixelsCeil()
            val encodedMap = mutableListOf<String>()
            // Flattens every trip's encoded trail maps into one list so a single image shows all
            // of the day's trails. Trips with null maps add nothing.
            day?.trips?.forEach { trip -> trip.encodedTrailMaps?.forEach { map -> encodedMap.add(map) } }
            mapView.drawStaticMapMultipleTrips(
                encodedMap,
                isSimplified = false,
                adjustBounds = true,
                width = width,
                height = 250.scaleToPixelsCeil()
            ) {
                // The callback's boolean drives the map spinner: true hides it and false shows it.
                progressMapView?.setVisible(!it)
            }
            dateView.text = day?.endTime?.let {
                // endTime is converted to a Long and passed to Date, which reads it as
                // milliseconds since the epoch.
                dateFormat.format(Date(it.toLong()))
            } ?: StringDecryptor.decrypt("", "")
            // Only holders of the last-item type start collecting progress visibility, and each
            // bind replaces any earlier job.
            if (viewType == 1) showProgress()
        }

        fun openTripDay() {
            // A click before any bind, or on a row bound to null, does nothing.
            val day = tripDay ?: return
            val directions = OffRoadListDirections.toMapDirections(day)

            itemView.findNavController().navigate(directions)
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                StringDecryptor.decrypt("", ""),
                linkType = LinkType.CONTENT
            )

        }


        fun showProgress()  {
            val loadingView = itemView.findViewById<View>(R.id.progress_view)
            // The coroutine runs in the fragment view's lifecycle scope, so it also ends when that
            // view is destroyed.
            val job = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                  viewModel.mapProgressVisibility.asFlow().collect {
                      loadingView.setVisible(it)
                   }
            }
            setProgressJob(job)
        }

        /**
         * Passing null cancels any running job and leaves none stored.
         */
        fun cancelProgressJob() = setProgressJob(null)
    }

}
