package app.enrollment.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Where to find the vehicle's VIN (a sheet over the enrollment steps), with its close button. */
class VehicleInfoDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_vehicle_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.vehicle_info_close_button).setOnClickListener { dismiss() }
    }
}
