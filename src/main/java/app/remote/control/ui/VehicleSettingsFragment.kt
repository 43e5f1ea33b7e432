package app.remote.control.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import kotlinx.coroutines.launch

/** The head unit settings of the vehicle [vin] (from the vehicle's head unit card): the vehicle and its head unit's link. */
class VehicleSettingsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_vehicle_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vin = arguments?.getString(ARG_VIN)
        val vehicle = FcaApplication.vehicleRepository().findVehicle(vin)?.vehicle
        view.findViewById<TextView>(R.id.vehicle_settings_name).text =
            listOfNotNull(vehicle?.subMake ?: vehicle?.make, vehicle?.modelDescription, vehicle?.year).joinToString(" ")
        view.findViewById<TextView>(R.id.vehicle_settings_head_unit).text = vehicle?.tcuType.orEmpty()
        view.findViewById<View>(R.id.vehicle_settings_back_button).setOnClickListener { navigateBack() }
    }

    // p3
    /** The PIN the user confirmed for clearing the vehicle's personal data: the command (ROCLRPERSDATA) goes to the vehicle with it. */
    fun onPinTokenReceived(pinToken: String) {
        val vin = arguments?.getString(ARG_VIN) ?: return
        lifecycleScope.launch {
            try {
                FcaApplication.vehicleRepository().sendCommand(pinToken, vin, com.fca.myconnect.utils.VehicleServiceType.ROCLRPERSDATA.name)
            } catch (error: com.android.volley.VolleyError) {
                app.map.cluster.DialogUtils.showBanner(activity?.supportFragmentManager, com.zaldetra.global.myuconnect.fragment.BannerType.ERROR,
                    getString(R.string.p3_error_title), null)
            }
        }
    }

    companion object {
        const val ARG_VIN = "vin"

        fun newInstance(vin: String?) = VehicleSettingsFragment().apply { arguments = bundleOf(ARG_VIN to vin) }
    }
}
