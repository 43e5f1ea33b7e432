/*
 * Binds a list of send-and-go places into RecyclerView rows and turns taps either into a send
 * request or into a result handed back to the hosting activity. Every method reads the shared
 * SendAndGoObjectList. When its first element is of FAVOURITES type, position 0 becomes a count
 * header and every later position is shifted by one. getItemCount, getItemViewType,
 * onBindViewHolder and onItemClick all apply that same offset. addItem and removeItem update
 * stored preferences alongside the list and then refresh the whole view.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import app.alert.navigation.AppIds
import app.alerts.util.LocationTextLoader
import app.alerts.util.MapsRequests
import app.ui.base.BaseRecyclerAdapter
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.SendAndGoListActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObjectList
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoSearchType
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * The context must be a SendAndGoListActivity for binding and clicks, because several paths cast
 * it to that type. poiSearch makes the right container return the chosen place instead of sending
 * it.
 */
class SendAndGoListAdapter(val activity: Context, val objects: SendAndGoObjectList, val poiSearch:Boolean = false) : BaseRecyclerAdapter() {

    /**
     * The cast is unchecked, so a context that is not a MyBaseActivity throws ClassCastException
     * on first access.
     */
    public val activityPublic : MyBaseActivity
        get() = activity as MyBaseActivity

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.ViewHolder, i: Int) {
        // An empty list binds nothing, and the favourites checks below read objects[0], so they
        // need at least one element.
        if (objects.size > 0) {
            val sendAndGoObject: SendAndGoObject
            // With favourites, position 0 is a header row showing how many there are
            if (objects[0].type == SendAndGoType.FAVOURITES && i == 0) {
                // The item count is passed to the localized template, with separate branches for
                // one or fewer items and for more.
                val localizedString: String? = if (objects.size <= 1) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""), objects.size)
                } else {
                    TextHelper.localize(StringDecryptor.decrypt("", ""), objects.size)
                }
                holder.getTextView(R.id.favouritesNumber).text = localizedString
                return
            }
            // Example: with three favourites the adapter has four rows, and position 2 binds
            // objects[1].
            sendAndGoObject = if (this.objects[0].type == SendAndGoType.FAVOURITES) {
                objects[i - 1]
            } else {
                objects[i]
            }
            var preferredFlag = false
            val view1 = holder.getTextView(R.id.resultCompanyName)
            view1.text = sendAndGoObject.poiName
            // Coordinates come first from the search result geometry, then from the stored POI
            // coordinates, and finally from a default LatLng, so address loading always receives a
            // point.
            val coordinates =
                sendAndGoObject.placeResultDistance?.placesSearchResult?.geometry?.location
                    ?: sendAndGoObject.poiCoordinates
                    ?: LatLng()
            val view2 = holder.getTextView(R.id.resultStreet)
            LocationTextLoader.loadAddress(MapsRequests.toGmsLatLng(coordinates), view2, activity as SendAndGoListActivity)
            val textView = holder.getTextView(R.id.resultStreet)
            val latLng = MapsRequests.toGmsLatLng(coordinates)
            val context: Context = textView.context
            LocationTextLoader.loadAddress(latLng,  textView, context as SendAndGoListActivity)
            // The preferred flag starts hidden; in the history branch below it is set visible or
            // invisible depending on whether a matching favourite is stored.
            val view = holder.getView(R.id.resultFlagPreferred) as View
            ViewUtils.hide(view)
            if (sendAndGoObject.type == SendAndGoType.HISTORIES) {
                // A history row counts as a favourite when its placeId is stored, or failing that
                // when its name and address pair is stored.
                if (sendAndGoObject.placeId != null && activityPublic.getFavouriteFromShared(sendAndGoObject.placeId) != null) {
                    (holder.getView(R.id.resultFlagPreferred) as View).visibility =
                        View.VISIBLE
                } else if (activityPublic.getFavouriteFromShared(sendAndGoObject.poiName, sendAndGoObject.poiAddress) != null) {
                    (holder.getView(R.id.resultFlagPreferred) as View).visibility =
                        View.VISIBLE
                } else {
                    (holder.getView(R.id.resultFlagPreferred) as View).visibility =
                        View.INVISIBLE
                }
                // Item-type history rows show the right container with the V_L_032 texts when the
                // activity needs it; other history rows label the left container and remove the
                // right one from layout.
                if (sendAndGoObject.searchType == SendAndGoSearchType.ITEM && (activity as SendAndGoListActivity).needsRightContainer) {
                    (holder.getView(R.id.resultRightContainer) as View).visibility = View.VISIBLE
                    val view3 = holder.getView(R.id.resultRightContainer) as View
                    val stringArray =
                        holder.itemView.resources.getTextArray(R.array.V_L_032)
                    ViewUtils.applyTextArray(view3, stringArray, sendAndGoObject.poiName)
                    preferredFlag = false
                } else {
                    var view4: View = holder.getView(R.id.resultLeftContainer) as View
                    val stringArray2 =
                        holder.itemView.resources.getTextArray(R.array.V_L_034)
                    ViewUtils.applyTextArray(view4, stringArray2, sendAndGoObject.poiName)
                    view4 = holder.getView(R.id.resultRightContainer) as View
                    view4.visibility = View.GONE
                }
            } else if ((activity as SendAndGoListActivity).needsRightContainer) {
                (holder.getView(R.id.resultRightContainer) as View).visibility = View.VISIBLE
                (holder.getView(R.id.resultFlagPreferred) as View).visibility =
                    View.INVISIBLE
                val view5 = holder.getView(R.id.resultRightContainer) as View
                val stringArray3 =
                    holder.itemView.resources.getTextArray(R.array.V_L_032)
                ViewUtils.applyTextArray(view5, stringArray3, sendAndGoObject.poiName)
                // preferredFlag ends up true only for non-history rows that show the right
                // container, and the click listener below passes it to postSendGo.
                preferredFlag = true
            } else {
                (holder.getView(R.id.resultRightContainer) as View).visibility = View.GONE
                (holder.getView(R.id.resultFlagPreferred) as View).visibility = View.INVISIBLE
                // The right container is gone from layout here, yet it still receives the V_L_031
                // texts built from the POI address string.
                val view6 = holder.getView(R.id.resultRightContainer) as View
                val stringArray4 =
                    holder.itemView.resources.getTextArray(R.array.V_L_031)
                ViewUtils.applyTextArray(view6, stringArray4, sendAndGoObject.poiAddress.toString())
            }
            // In POI-search mode the right container label is overwritten with a fixed localized
            // string.
            if (poiSearch) {
                (holder.getView(R.id.resultRightContainer) as View).findViewById<LocalizedTextView>(AppIds.rightContainerLabel).text = StringDecryptor.decrypt("", "")
            }
            (holder.getView(R.id.resultDistance) as View).visibility = View.GONE
            (holder.getView(R.id.layoutFeedback) as View).visibility = View.GONE
            // The listener captures this row's object and the preferredFlag value computed during
            // this bind.
            val finalSendAndGoObject: SendAndGoObject = sendAndGoObject
            (holder.getView(R.id.resultRightContainer) as View).setOnClickListener { view ->
                if (!poiSearch) {
                    activityPublic.trackClickEvent(TrackedClickType.SNG_SEND_SMALL_CLICK, StringDecryptor.decrypt("", ""))
                    // No default LatLng is supplied here, so coordinates stay null when both
                    // sources are absent.
                    val coordinates =
                        finalSendAndGoObject.placeResultDistance?.placesSearchResult?.geometry?.location
                            ?: finalSendAndGoObject.poiCoordinates
                    activityPublic.postSendGo(
                        finalSendAndGoObject.poiName.orEmpty(), finalSendAndGoObject.poiAddress, finalSendAndGoObject.placeId,
                        finalSendAndGoObject.phoneNumber, coordinates, preferredFlag,
                        finalSendAndGoObject.poiInfoProvider, finalSendAndGoObject.placeResultDistance,
                        finalSendAndGoObject.chargeStation, finalSendAndGoObject.alvoTo
                    )
                } else {
                    // In POI-search mode the tap returns the place result instead of posting a
                    // send request.
                    returnResult(finalSendAndGoObject.placeResultDistance)
                }
            }
        }
    }

    /**
     * A result code of -1 equals Activity.RESULT_OK. The activity finishes immediately afterwards,
     * so the caller receives this place result, which may be null.
     */
    fun returnResult(result:PlaceResultDistance?){
        val dataIntent: Intent = Intent()
        dataIntent.putExtra(StringDecryptor.decrypt("", ""), result)
        (activity as SendAndGoListActivity).setResult(-1, dataIntent)
        (activity as SendAndGoListActivity).finish()
    }

    override fun onItemClick(holder: BaseRecyclerAdapter.ViewHolder?, view: View?, i: Int) {
        super.onItemClick(holder, view, i)
        // In favourites mode position 0 is the header and maps to null, so tapping it does nothing
        // beyond the base handler.
        val sendAndGoObject: SendAndGoObject? = if (objects[0].type == SendAndGoType.FAVOURITES) {
            if (i != 0) {
                objects[i - 1]
            } else {
                null
            }
        } else {
            objects[i]
        }
        if (sendAndGoObject != null) {
            val dataIntent: Intent
            // QUERY rows return only the place id. ITEM rows return the place result when present,
            // otherwise the whole object as Serializable. Any other search type sets no result and
            // leaves the activity open.
            if (sendAndGoObject.searchType == SendAndGoSearchType.QUERY) {
                dataIntent = Intent()
                dataIntent.putExtra(StringDecryptor.decrypt("", ""), sendAndGoObject.placeId)
                (activity as SendAndGoListActivity).setResult(-1, dataIntent)
                (activity as SendAndGoListActivity).finish()
            } else if (sendAndGoObject.searchType == SendAndGoSearchType.ITEM) {
                dataIntent = Intent()
                if (sendAndGoObject.placeResultDistance != null) {
                    dataIntent.putExtra(StringDecryptor.decrypt("", ""), sendAndGoObject.placeResultDistance)
                } else {
                    dataIntent.putExtra(StringDecryptor.decrypt("", ""), sendAndGoObject as Serializable)
                }
                (activity as SendAndGoListActivity).setResult(-1, dataIntent)
                (activity as SendAndGoListActivity).finish()
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: five favourites give six rows, while five history entries give five rows.
        return if (this.objects.size > 0 && this.objects[0].type == SendAndGoType.FAVOURITES) this.objects.size + 1 else this.objects.size
    }

    fun getItem(i: Int): SendAndGoObject? {
        // Indexes the underlying list directly, without the favourites header offset used by
        // binding and clicks.
        return this.objects[i]
    }

    override fun getItemViewType(position: Int): Int {
        // Layout resource ids serve as the view types, so the header and normal rows inflate
        // different layouts.
        return if (this.objects.size > 0 && this.objects[0].type == SendAndGoType.FAVOURITES && position == 0) R.layout.send_go_list_row_item_favourites_first else R.layout.send_go_list_row_item_container_2
    }

    /**
     * The list entry is removed only when removal from shared preferences reports success; in
     * either case the remaining list size is returned.
     */
    fun removeItem(i: Int): Int {
        activityPublic.trackClickEvent(TrackedClickType.SNG_REMOVE_CLICK, StringDecryptor.decrypt("", ""))
        val activity = activityPublic
        val model: SendAndGoObject = this.objects[i]
        if (activity.removeValueToSharedPrefence(model, true)) {
            this.objects!!.removeAt(i)
            notifyDataSetChanged()
        }
        return this.objects.size
    }

    /**
     * The object is stored in preferences before being inserted at index i, and the new list size
     * is returned.
     */
    fun addItem(i: Int, sendAndGoObject: SendAndGoObject): Int {
        (activity as MyBaseActivity).addValueToSharedPrefence(sendAndGoObject)
        this.objects!!.add(i, sendAndGoObject)
        notifyDataSetChanged()
        return this.objects.size
    }
}
