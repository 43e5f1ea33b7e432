package app.animation

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.zaldetra.global.myuconnect.model.tripreport.DriveAlert

/** A drive alert of a trip on the trip map (TripClusterRenderer): where it happened, its labels and whether it is picked. */
class TripClusterItem(
    private val position: LatLng,
    private val title: String?,
    private val snippet: String?,
    val alert: DriveAlert?
) : ClusterItem {

    /** Whether its marker is the one picked on the map. */
    var isSelected: Boolean = false

    /** Whether the alert is shown picked, so that clustering must clear that first. */
    val isAlertActive: Boolean
        get() = isSelected && alert != null

    override fun getPosition(): LatLng = position

    override fun getTitle(): String? = title

    override fun getSnippet(): String? = snippet

    override fun getZIndex(): Float? = null
}
