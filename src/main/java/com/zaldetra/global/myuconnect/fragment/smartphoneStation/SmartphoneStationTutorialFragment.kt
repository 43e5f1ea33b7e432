package com.zaldetra.global.myuconnect.fragment.smartphoneStation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.sps.vin.navigation.SpsDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * How the smartphone station works (SmartphoneStationTutorialFragmentArgs: the station's vehicle code), shown as
 * a sheet; inside a navigation graph, "start" goes on to the choice of vehicle, else it closes the sheet.
 */
class SmartphoneStationTutorialFragment : BottomSheetDialogFragment() {

    private val vehicleCode: String get() = arguments?.getString(ARG_VEHICLE_CODE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_smartphone_station_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sps_tutorial_close_button).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.sps_tutorial_start_button).setOnClickListener {
            val navController = runCatching { findNavController() }.getOrNull()
            if (navController != null && navController.currentDestination?.id == R.id.smartphoneStationTutorialFragment) {
                navController.navigate(SpsDirections.openSpsVinList(vehicleCode))
            } else {
                dismiss()
            }
        }
    }

    companion object {
        const val ARG_VEHICLE_CODE = "vehicleCode"

        fun newInstance(vehicleCode: String?) = SmartphoneStationTutorialFragment().apply {
            arguments = bundleOf(ARG_VEHICLE_CODE to vehicleCode)
        }
    }
}
