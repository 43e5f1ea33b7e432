/*
 * Groups optional navigation values: services, alerts, an Intent with request code, or a Fragment;
 * every field has a default, and only animationId is non-null, set to R.anim.slide_in_up.
 */
package app.vehicle.viewmodel

import android.content.Intent
import androidx.fragment.app.Fragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.model.VehiclesServices

data class TripReportNavigation(
    val services: VehiclesServices? = null,
    val alerts: VehicleZalteTor? = null,
    val intent: Intent? = null,
    val requestCode: Int? = null,
    val animationId: Int = R.anim.slide_in_up,
    val fragment: Fragment? = null
)
