/*
 * Holds one breadcrumb point for map clustering: its position, optional title and snippet, the
 * bitmap for its marker and its breadcrumb data.
 */
package app.map.cluster

import android.graphics.Bitmap
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class OffRoadClusterItem @JvmOverloads constructor(
    private val position: LatLng,
    private val title: String? = null,
    private val snippet: String? = null,
    val icon: Bitmap,
    val breadCrumb: ORPV2BreadCrumbs
) : ClusterItem {

    override fun getPosition(): LatLng = position

    override fun getTitle(): String? = title

    override fun getSnippet(): String? = snippet

    /**
     * Null leaves the z-index to the renderer.
     */
    override fun getZIndex(): Float? = null
}
