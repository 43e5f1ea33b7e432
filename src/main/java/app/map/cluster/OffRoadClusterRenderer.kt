/*
 * Draws off-road breadcrumb items on a Google Map. A single item shows its own bitmap and carries
 * its breadcrumb in the marker tag. A group of two or more shows one icon with a count. One
 * inflated layout inside an IconGenerator is reused for every cluster icon, with its text
 * rewritten before each render. Every marker gets z-index 2, and each rendered item marker is
 * passed to onMarkerRendered.
 */
package app.map.cluster

import android.annotation.SuppressLint
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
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

@SuppressLint("InflateParams")
class OffRoadClusterRenderer(
    activity: MyBaseActivity,
    map: GoogleMap,
    clusterManager: ClusterManager<OffRoadClusterItem>,
    private val onMarkerRendered: (Marker) -> Unit
) : DefaultClusterRenderer<OffRoadClusterItem>(activity, map, clusterManager) {

    /**
     * Set while iconGenerator is built; points into the layout that makeIcon() renders.
     */
    private var clusterText: LocalizedTextView? = null
    private val iconGenerator = IconGenerator(activity).apply {
        setBackground(null)
        val itemView = activity.layoutInflater.inflate(R.layout.off_road_cluster_item, null)
        setContentView(itemView)
        clusterText = itemView.findViewById(R.id.cluster_item)
    }

    init {
        // Two nearby items merge into one cluster marker, while a lone item keeps its own marker.
        minClusterSize = 2
    }

    private fun createItemIcon(clusterItem: OffRoadClusterItem) : BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(clusterItem.icon)
    }

    override fun onClusterItemRendered(clusterItem: OffRoadClusterItem, marker: Marker) {
        marker.setIcon(createItemIcon(clusterItem))
        marker.title = clusterItem.getTitle()
        marker.snippet = clusterItem.getSnippet()
        // The tag carries the breadcrumb, so code handling the marker can read its data.
        marker.tag = clusterItem.breadCrumb
        marker.zIndex = 2.0f
        // Runs after the icon, text, tag and z-index are all set.
        onMarkerRendered(marker)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<OffRoadClusterItem>, markerOptions: MarkerOptions) {
        markerOptions.icon(createClusterIcon(cluster)).zIndex(2.0f)
    }

    /**
     * Redraws an existing cluster marker, so a changed count replaces the old icon.
     */
    override fun onClusterUpdated(cluster: Cluster<OffRoadClusterItem>, marker: Marker) {
        marker.setIcon(createClusterIcon(cluster))
        marker.zIndex = 2.0f
    }

    private fun createClusterIcon(cluster: Cluster<OffRoadClusterItem>): BitmapDescriptor {
        // A cluster of 7 shows "7" and one of 10 shows "10"; from 11 up, the label is the text
        // returned by StringDecryptor.decrypt.
        val text = if (cluster.size > 10) StringDecryptor.decrypt("", "") else "${cluster.size}"
        // The shared view must get its text before makeIcon() renders it.
        clusterText?.text = text

        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }
}
