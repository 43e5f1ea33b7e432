/*
 * Binds place search results with distances into rows that are all inflated from one fixed layout.
 * Each row shows the name, an address, an optional distance in km or miles, and a favourite marker
 * looked up through the hosting activity. The context must be both a MyBaseActivity and a
 * PoiListener, since both properties cast it on each access. A context that is neither makes
 * binding or clicking throw ClassCastException. Taps on the details area go to onPoiClick, and
 * taps on the action area go to onPoiSelect.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.ArrayList

class PoiListAdapter(
    val context: Context,
    val poiList: ArrayList<PlaceResultDistance>
) : RecyclerView.Adapter<PoiListAdapter.PoiViewHolder>() {

    /**
     * The cast runs on every read. Nothing is cached.
     */
    private val activity: MyBaseActivity
        get() = context as MyBaseActivity
    private val listener: PoiListener
        get() = context as PoiListener

    /**
     * Chooses one of two decrypted strings depending on whether the unit system is metric. Because
     * it is lazy, the result is fixed at first read and later unit changes do not update it.
     */
    val unitLabel: String by lazy {
        val isMetric = (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC)
        StringDecryptor.decrypt(
            if(isMetric) "XbN94um3ZOSZcgkPvWj2VGR+ZKdQmmhYMTi1DgShoj8=" else "/M+w+JtBL2onMHw0Vq18fQ==" ,
            if(isMetric) "vWhWK8uqlwixWk1m4p+99g==" else "UxMTl8tKN51Cp3okYDvZuA==" )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.send_go_list_row_item_container_1, parent, false)
        return PoiViewHolder(view)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val item = poiList[position]
        val searchResult = item.placesSearchResult
        val distance = item.distance

        // Both click lambdas capture item and position at bind time. A list change without a
        // rebind passes the old position.
        holder.detailsLayout.setOnClickListener { it: View? ->
            listener.onPoiClick(
                item, position
            )
        }

        holder.titleView.apply {
            text = searchResult.name
            ViewUtils.applyTextStyle(this, StringDecryptor.decrypt("", ""))
        }

        holder.addressView.apply {
            // Falls back to vicinity when formattedAddress has no text.
            text = if(TextHelper.hasText(searchResult.formattedAddress))
                searchResult.formattedAddress else searchResult.vicinity
            ViewUtils.applyTextStyle(this, StringDecryptor.decrypt("", ""))
        }



        // The distance is hidden if any of distance, its distance, or humanReadable is null. The
        // shown text is built from inMeters, not from humanReadable.
        if(distance?.distance == null || distance.distance.humanReadable == null) {
            ViewUtils.hide(holder.distanceView)
        } else {
            holder.distanceView.text = formatDistance(distance.distance.inMeters)
            ViewUtils.show(holder.distanceView)
        }

        // Rating and subtitle are hidden on every row.
        ViewUtils.hide(holder.ratingBar)
        ViewUtils.hide(holder.subtitleView)

        holder.actionLayout.apply {
            findViewById<LocalizedTextView>(AppIds.ViewIds.actionLabel).text = StringDecryptor.decrypt("", "")
            findViewById<ImageView>(AppIds.ViewIds.actionIcon).apply {
                setImageDrawable(
                    TextHelper.getIconDrawable(StringDecryptor.decrypt("", ""))
                )
            }

            setOnClickListener { listener.onPoiSelect(item, position) }
        }

        // Looked up by placeId. INVISIBLE keeps the icon's space, so rows align whether or not a
        // place is a favourite.
        if(activity.getFavouriteFromShared(searchResult.placeId) != null) {
            holder.favouriteIcon.visibility = View.VISIBLE
        } else {
            holder.favouriteIcon.visibility = View.INVISIBLE
        }

        // This must run after titleView.text is set above, because that text is passed along with
        // the resource array.
        ViewUtils.applyTextArray(
            holder.detailsContainer,
            context.resources.getTextArray(R.array.V_L_031),
            holder.titleView.text
        )

        ViewUtils.applyTextArray(
            holder.actionContainer,
            context.resources.getTextArray(R.array.V_L_032)
        )
    }

    override fun getItemCount() = poiList.size

    /**
     * Uses floating division. For example, 3218 metres gives 3.218 for the metric format, or
     * 3218/1609.0 = 2.0 for the miles format.
     */
    private fun formatDistance(meters: Long): String =
        when(UnitConverter.currentUnitSystem()) {
            UnitSettings.UnitSystem.System.METRIC ->
                TextHelper.localize(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "").format(meters/1000.0)) // km
            else -> TextHelper.localize(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "").format(meters/1609.0)) // miles
        }


    /**
     * Views are looked up once per holder. detailsLayout and detailsContainer use the same id, so
     * they refer to the same view, and likewise actionLayout and actionContainer.
     */
    inner class PoiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = itemView.findViewById<LocalizedTextView>(AppIds.ViewIds.poiTitle)
        val addressView = itemView.findViewById<LocalizedTextView>(AppIds.ViewIds.poiAddress)
        val distanceView = itemView.findViewById<LocalizedTextView>(AppIds.ViewIds.poiDistance)
        val ratingBar = itemView.findViewById<RatingBar>(AppIds.ViewIds.poiRating)
        val subtitleView = itemView.findViewById<LocalizedTextView>(AppIds.ViewIds.poiSubtitle)
        val detailsLayout = itemView.findViewById<LinearLayout>(AppIds.ViewIds.poiDetails)
        val actionLayout = itemView.findViewById<ConstraintLayout>(AppIds.ViewIds.poiAction)
        val favouriteIcon = itemView.findViewById<ImageView>(AppIds.ViewIds.poiFavourite)
        val detailsContainer = itemView.findViewById<LinearLayout>(AppIds.ViewIds.poiDetails)
        val actionContainer = itemView.findViewById<ConstraintLayout>(AppIds.ViewIds.poiAction)
    }


    /**
     * Implemented by the context passed to the adapter. Both callbacks receive the item and the
     * position that was bound.
     */
    interface PoiListener {
        fun onPoiClick(item: PlaceResultDistance, position: Int)
        fun onPoiSelect(item: PlaceResultDistance, position: Int)
    }

    companion object
}
