/*
 * Binds a list of PlaceResultDistance entries to rows inflated from one layout, filling in name,
 * address, rating, a favourite marker and a distance line, and forwarding row and send-go clicks
 * to an optional ItemClickListener. The distance line depends on the current unit system and on
 * whether the place falls outside the range polygon held by the activity's VehicleMapViewModel.
 * The context must be a MyBaseActivity before any row is bound, because binding casts it and
 * resolves the view model from it. updateResults swaps the list and redraws every row.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.LocationTextLoader
import app.alerts.util.MapsRequests
import app.alerts.util.UnitConverter
import app.alerts.util.getGraphicStyle
import app.locale2.UnitSettings
import app.alert.navigation.AppIds.ViewIds
import app.util.TextHelper
import app.util.gone
import app.util.setAccessibilityDescription
import app.util.setVisible
import app.util.updateAccessibilityLabel
import app.util.visible
import app.vehicle.viewmodel.VehicleMapViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.model.Distance
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The no-argument constructor leaves context null, so rows can only be built after context is
 * assigned; the secondary constructor sets both context and isSendGo.
 */
class PlaceResultAdapter() : RecyclerView.Adapter<PlaceResultAdapter.PlaceViewHolder>() {

    /**
     * Used to inflate rows, read resource arrays and, through requireActivity, reach the activity;
     * a null or non-MyBaseActivity value makes that cast throw.
     */
    var context: Context? = null

    /**
     * When true, the send-go container is hidden in every row.
     */
    private var isSendGo: Boolean = false

    /**
     * Chosen once on first read, so a later change of unit system does not change it.
     */
    private val unitLabel by lazy {
        when (UnitConverter.currentUnitSystem()) {
            UnitSettings.UnitSystem.System.METRIC -> StringDecryptor.decrypt("4SO8bUWWEprw22PH7fxfQw==", "4q/8Bo5Q08O7PrAuPJqiiA==")
            else -> StringDecryptor.decrypt("/M+w+JtBL2onMHw0Vq18fQ==", "UxMTl8tKN51Cp3okYDvZuA==")
        }
    }

    var places: List<PlaceResultDistance> = emptyList()
    /**
     * Resolved on first bind and scoped to the activity, so it is the same instance the activity's
     * other users share; LazyThreadSafetyMode.NONE means it is only initialised safely from one
     * thread, here the UI thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(requireActivity()).get(VehicleMapViewModel::class.java) }

    constructor(context: Context, isSendGo: Boolean) : this() {
        this.context = context
        this.isSendGo = isSendGo
    }

    private fun requireActivity() = context as MyBaseActivity

    /**
     * Each lookup runs once per inflated row; recycled rows reuse these references.
     */
    inner class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: LocalizedTextView = itemView.findViewById(ViewIds.placeName)
        val addressView: LocalizedTextView = itemView.findViewById(ViewIds.placeAddress)
        val distanceView: LocalizedTextView = itemView.findViewById(ViewIds.placeDistance)
        val ratingBar: RatingBar = itemView.findViewById(ViewIds.placeRatingBar)
        val ratingText: LocalizedTextView = itemView.findViewById(ViewIds.placeRatingText)

        val rowContainer: LinearLayout = itemView.findViewById(ViewIds.placeRowContainer)
        val sendGoContainer: ConstraintLayout = itemView.findViewById(ViewIds.placeSendGoContainer)
        val favouriteIcon: ImageView = itemView.findViewById(ViewIds.placeFavouriteIcon)
        val markerIcon: AppCompatImageView = itemView.findViewById(ViewIds.placeMarkerIcon)

    }

    /**
     * Passing parent supplies layout params while attachToRoot false leaves attaching to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.send_go_list_row_item_container_1, parent, false)
        return PlaceViewHolder(v)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val place = places[position]
        val searchResult = place.placesSearchResult

        val graphics = getGraphicStyle(StringDecryptor.decrypt("", ""))
        val theme = graphics.notificationMediumColor

        holder.markerIcon?.setColorFilter(theme)
        // The listener is read at click time, so one assigned after binding still receives calls;
        // position is the one captured at bind time.
        holder.rowContainer.setOnClickListener { itemClickListener?.onItemSelected(place, position) }

        holder.titleView.text = searchResult.name
        holder.titleView.setAccessibilityDescription(StringDecryptor.decrypt("", ""))
        // An address with no text falls back to vicinity; the same view is then handed to
        // LocationTextLoader with the place's coordinates.
        holder.addressView.text = searchResult.formattedAddress.let { if (TextHelper.hasText(it)) it else searchResult.vicinity }
        LocationTextLoader.loadAddress(MapsRequests.toGmsLatLng(searchResult.geometry.location), holder.addressView, requireActivity())
        holder.addressView.setAccessibilityDescription(StringDecryptor.decrypt("", ""))
        // A rating of 4.5 shows 4.5 stars and the text "4.5".
        val rating = searchResult.rating.toFloat()
        holder.ratingBar.rating = rating
        holder.ratingText.text = rating.toString()

        holder.sendGoContainer.setOnClickListener {
            requireActivity().trackClickEvent(TrackedClickType.SNG_SEND_SMALL_CLICK, StringDecryptor.decrypt("", ""))
            itemClickListener?.onItemSendGo(place, position)
        }
        holder.sendGoContainer.setVisible(isSendGo.not())

        // With a null placeId the icon keeps whatever visibility the recycled view had; INVISIBLE
        // keeps its space in the layout.
        if (place.placesSearchResult.placeId != null) {
            if (requireActivity().getFavouriteFromShared(place.placesSearchResult.placeId) != null) {
                holder.favouriteIcon.visibility = View.VISIBLE
            } else {
                holder.favouriteIcon.visibility = View.INVISIBLE
            }
        }

        // A missing map state counts as not low level.
        val isLowLevel = viewModel.displayMap.value?.isLowLevel ?: false
        val isDynamicRangeRegion = viewModel.canShowDynamicRange() && !isLowLevel
        val hasBoundary = viewModel.rangeAndBoundary.value
        val placeLocation = place.placesSearchResult.geometry?.location
        // True when the place lies outside the reachable range polygon
        val outsideBoundary: Boolean = if (hasBoundary != null && placeLocation != null) {
            // The polygon is the second element of the range pair; true makes the containment test
            // geodesic.
            !PolyUtil.containsLocation(LatLng(placeLocation.lat, placeLocation.lng), hasBoundary.second.asList(), true)
        } else false

        val distanceText = formatDistance(place.distance?.distance)
        // Order matters: a place outside the range with a known distance shows distance plus a
        // localized suffix and the marker; with no distance only the suffix text shows; no
        // distance and inside the range hides both views.
        when {
            isDynamicRangeRegion && outsideBoundary && distanceText != null -> {
                holder.distanceView.text = "$distanceText${StringDecryptor.decrypt("", "")}${TextHelper.localize(StringDecryptor.decrypt("", ""))}"
                holder.markerIcon?.visible()
                holder.distanceView.visible()
            }
            distanceText != null -> {
                holder.distanceView.text = distanceText
                holder.markerIcon?.gone()
                holder.distanceView.visible()
            }
            isDynamicRangeRegion && outsideBoundary -> {
                holder.distanceView.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                holder.markerIcon?.visible()
                holder.distanceView.visible()
            }
            else -> {
                holder.markerIcon?.gone()
                holder.distanceView.gone()
            }
        }

        // Templates are applied after the title is set so the label uses the current place name.
        context.let {
            it?.resources?.getTextArray(R.array.V_L_031)?.let { templates ->
                holder.rowContainer.updateAccessibilityLabel(templates, holder.titleView.text)
            }
        }

        context.let {
            it?.resources?.getTextArray(R.array.V_L_032)?.let { templates ->
                holder.sendGoContainer.updateAccessibilityLabel(templates, holder.titleView.text)
            }
        }
    }

    /**
     * Null distance gives null, which hides the distance line unless the place is outside the
     * range. 2414 m becomes 2.414 in metric or about 1.5 (2414 / 1609) otherwise.
     */
    private fun formatDistance(distance: Distance?): String? {
        return distance?.run {
            val number = when (UnitConverter.currentUnitSystem()) {
                UnitSettings.UnitSystem.System.METRIC -> {
                    val value = this.inMeters / 1000.0
                    TextHelper.localize(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "").format(value))
                }
                else -> {
                    val value = this.inMeters / 1609.0
                    TextHelper.localize(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "").format(value))
                }
            }

            number
        }
    }

    /**
     * When null, row and send-go clicks do nothing beyond the tracking call.
     */
    var itemClickListener: ItemClickListener? = null

    /** Shows [results] in place of the places shown. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun updateResults(results: ArrayList<PlaceResultDistance>) {
        places = results
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return places.size
    }

    interface ItemClickListener {
        fun onItemSelected(place: PlaceResultDistance, position: Int)

        fun onItemSendGo(place: PlaceResultDistance, position: Int)
    }
}
