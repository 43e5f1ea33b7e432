package app.connect.mobile.shared.util

import android.view.View
import androidx.fragment.app.Fragment
import app.util.setVisible
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor

/** Helpers of the drive alerts card of the dashboard. */
object VehicleNameHelper {

    /** Shows the card's notice that the vehicle's location is off while its drive alerts carry no timestamp (privacy mode). */
    fun updateGeoOffLayout(fragment: Fragment, geoOffLayout: View?, alerts: VehicleZalteTor?) {
        if (!fragment.isAdded) return
        geoOffLayout?.setVisible(alerts != null && alerts.zalteTor?.timestamp == null)
    }
}
