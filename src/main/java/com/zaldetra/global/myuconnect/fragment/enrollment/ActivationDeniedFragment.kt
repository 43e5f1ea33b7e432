package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.enrollment.navigation.AccountBaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName

/** The vehicle (ActivationDeniedFragmentArgs) could not be activated on the account; closing ends the flow. */
class ActivationDeniedFragment : AccountBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_activation_denied, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = arguments?.getSerializable("vehicleDetails") as? VehicleDetailsFromVinResponse
        view.findViewById<TextView>(R.id.activation_denied_vehicle).text = vehicle?.getDisplayedName()
        view.findViewById<View>(R.id.activation_denied_close_button).setOnClickListener { baseActivity.finish() }
    }
}
