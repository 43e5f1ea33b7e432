/*
 * Draws Google Maps markers for TripClusterItem objects, with one look for single alerts and
 * another for groups. Each IconGenerator owns one inflated layout whose views are changed and then
 * captured as a bitmap, so every icon shows whatever state those shared views hold when makeIcon
 * runs. Single markers are recorded in selectedMarkers alongside their items. setItemSelected
 * looks a marker up there, resizes the alert icon and re-renders it. When items merge into a
 * cluster, their selection is cleared and their records are dropped.
 */
package app.animation

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import app.alerts.util.scaleToPixelsCeil
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Custom renderer for a cluster
 *
 * @param activity Activity
 * @param map Google map reference for which we want create the icons cluster for
 * @param clusterManager Cluster manager to help us manage events
 */
@SuppressLint("InflateParams")
class TripClusterRenderer(
    activity: MyBaseActivity,
    map: GoogleMap,
    clusterManager: ClusterManager<TripClusterItem>
) :
    DefaultClusterRenderer<TripClusterItem>(
        activity,
        map,
        clusterManager
    ) {

    /**
     * One generator renders single-item markers and the other renders cluster markers, so changing
     * one layout never affects the other icon type.
     */
    private val singleIconGenerator: IconGenerator
    private val multiIconGenerator: IconGenerator

    /**
     * These views belong to the inflated layouts and are mutated just before each makeIcon call.
     */
    private var multiTripText: LocalizedTextView? = null

    private var alertIcon: LocalizedImageView? = null
    private var selectedBackground: LocalizedImageView? = null


    init {
        singleIconGenerator = IconGenerator(activity)
        // Removing the generator's default background leaves only the inflated layout in the
        // bitmap.
        singleIconGenerator.setBackground(null)
        multiIconGenerator = IconGenerator(activity)
        multiIconGenerator.setBackground(null)


        // Load trip_cluster_item layout for multi-item clusters
        val mClusterIconView =
            activity.layoutInflater.inflate(R.layout.trip_cluster_item, null)
        multiIconGenerator.setContentView(mClusterIconView)
        multiTripText =
            mClusterIconView.findViewById(R.id.multi_trip_tv)

        // Load layout trip_cluster_single_item
        val clusterIconView =
            activity.layoutInflater.inflate(R.layout.trip_cluster_single_item, null)
        singleIconGenerator.setContentView(clusterIconView)
        alertIcon = clusterIconView.findViewById(R.id.alert_icon)
        selectedBackground = clusterIconView.findViewById(R.id.selected_background)

        // With a minimum of 2, any two or more nearby items are drawn as one cluster marker.
        minClusterSize = MIN_CLUSTER_SIZE
    }

    /**
     * Returns null when the item has no alert, alert type or map icon; that null is passed
     * straight on as the marker icon.
     */
    private fun createSingleIcon(item: TripClusterItem): BitmapDescriptor? {
        item.alert?.alertType?.mapIcon?.let {
            alertIcon?.setImageResource(it)
            return BitmapDescriptorFactory.fromBitmap(singleIconGenerator.makeIcon())
        }
        return null
    }

    /**
     * Rendered markers paired with their cluster items
     */
    private val selectedMarkers = mutableSetOf<Pair<Marker, TripClusterItem>>()

    /**
     * A null marker, or one not recorded in selectedMarkers, is ignored. Otherwise the alert icon
     * is set to 44 units scaled by scaleToPixelsCeil when selected, or to wrap content when not,
     * and onClusterItemRendered then rebuilds the marker's bitmap from the changed view.
     */
    fun setItemSelected(selected: Boolean, marker: Marker?) {
        if (marker != null) {
            val item = selectedMarkers.firstOrNull { it.first == marker }
            item?.let { (_, item) ->
                alertIcon?.apply {
                    // The cast assumes the alert icon sits in a FrameLayout; any other parent
                    // would throw here.
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        width =
                            if (selected) {
                                MARKER_SELECTED_SIZE.scaleToPixelsCeil()
                            } else {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        height =
                            if (selected) {
                                MARKER_SELECTED_SIZE.scaleToPixelsCeil()
                            } else {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                    }
                }
                selectedBackground?.let {
                    ViewUtils.setVisible(it, selected)
                }
                item.isSelected = selected
                onClusterItemRendered(item, marker)
            }
        }
    }

    /**
     * The info window anchor is given in fractions of the icon's size: 1.3 icon widths to the left
     * of its left edge, at half height.
     */
    override fun onBeforeClusterItemRendered(item: TripClusterItem, markerOptions: MarkerOptions) {
        markerOptions.apply {
            icon(createSingleIcon(item))
            title(item.title)
            snippet(item.snippet)
            infoWindowAnchor(-1.3F, .5F)
        }
    }

    /**
     * Tagging the marker with the alert lets code that receives only the Marker get the alert
     * back. Because selectedMarkers is a set of pairs, re-adding the same marker and item pair
     * stores no duplicate.
     */
    override fun onClusterItemRendered(clusterItem: TripClusterItem, marker: Marker) {
        marker.apply {
            setIcon(createSingleIcon(clusterItem))
            title = clusterItem.title
            snippet = clusterItem.snippet
            tag = clusterItem.alert
            zIndex = MARKER_ITEMS_Z_INDEX
        }
        selectedMarkers.add(marker to clusterItem)
    }

    /**
     * If no record exists, item?.first is null and setItemSelected does nothing; the record is
     * removed whether or not the alert is active.
     */
    override fun onBeforeClusterRendered(
        cluster: Cluster<TripClusterItem>,
        markerOptions: MarkerOptions
    ) {
        // When two alerts are close together they are drawn as a Cluster,
        // therefore we must remove the selection from them
        cluster.items.forEach { clusterItem ->
            val item = selectedMarkers.lastOrNull { it.second == clusterItem }
            if (clusterItem.isAlertActive) {
                item?.first.let { setItemSelected(false, it) }
            }
            item?.let { it1 -> selectedMarkers.remove(it1) }
        }
        markerOptions
            .icon(createClusterIcon(cluster))
            .zIndex(MARKER_ITEMS_Z_INDEX)
    }

    /**
     * Redraws the label when an existing cluster marker's membership changes.
     */
    override fun onClusterUpdated(cluster: Cluster<TripClusterItem>, marker: Marker) {
        marker.apply {
            setIcon(createClusterIcon(cluster))
            zIndex = MARKER_ITEMS_Z_INDEX
        }
    }

    /**
     * Chooses one label for exactly two items and another for any larger cluster, then captures
     * the shared cluster layout.
     */
    private fun createClusterIcon(cluster: Cluster<TripClusterItem>): BitmapDescriptor {
        multiTripText?.text = if (cluster.size == 2) {
            StringDecryptor.decrypt("", "")
        } else {
            StringDecryptor.decrypt("", "")
        }
        return BitmapDescriptorFactory.fromBitmap(multiIconGenerator.makeIcon())
    }

    /**
     * The z-index of 2 is applied to both single and cluster markers.
     */
    companion object {
        private const val MIN_CLUSTER_SIZE = 2
        private const val MARKER_ITEMS_Z_INDEX = 2F
        private const val MARKER_SELECTED_SIZE = 44
    }

}
