/*
 * Shows the confirmation screen after a vehicle has been added, by inflating its layout and then,
 * in onViewCreated, wiring three behaviours in order: back press closes the host activity, the
 * dashboard button calls baseActivity.prepareDataAndGoToDashboard, and a text view shows the
 * vehicle's name and year from the navigation arguments. All three setup steps read the created
 * view or viewLifecycleOwner, so they can only run from onViewCreated or later.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import app.alert.navigation.AppIds
import app.enrollment.navigation.AccountBaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class VehicleAddedSuccessfullyFragment : AccountBaseFragment() {

    /**
     * Read lazily from the fragment's arguments on first access, which here happens only in
     * setupVehicleNameAndYear.
     */
    val args: VehicleAddedSuccessfullyFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vehicle_added_successfully, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupOnBackPressedDispatcher()
        setupGoToDashboardButton()
        setupVehicleNameAndYear()
    }

    /**
     * The callback is bound to viewLifecycleOwner, so it is dropped with the view, and while
     * active it finishes the whole activity instead of returning to an earlier screen.
     */
    fun setupOnBackPressedDispatcher() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    fun setupGoToDashboardButton() {
        view?.findViewById<View>(R.id.goToDashboard_btn)?.let {
            it.setOnClickListener {
                baseActivity.prepareDataAndGoToDashboard()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupVehicleNameAndYear() {
        // A missing displayed name falls back to "--", so with a year of 2021 the text reads "--
        // 2021".
        val vehicleName = args.vehicleDetails.getDisplayedName() ?: "--"
        val year = args.vehicleDetails.year.toString()
        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.vehicleNameAndYear_tv)
            .setText("$vehicleName $year")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
