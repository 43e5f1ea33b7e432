/*
 * Shows a bottom sheet whose outcome is decided by what the activity-scoped EnrollmentViewModel
 * emits. onViewCreated first resets the privacy-consent state. It then attaches two observers: one
 * on getVehicleList, which treats the arrival of the vehicle whose VIN matches the navigation
 * argument as acceptance, and one on privacyConsentLive, which treats true as denial. Acceptance
 * fills fields on the view model and navigates to the enrollment action. Denial dismisses the
 * sheet and calls notifyError.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentFlowId
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.databinding.FragmentAuthorizeVinBinding
import com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle.AddNewVehicleContainerFragmentArgs
import com.zaldetra.global.myuconnect.fragment.servicescheduler.ServiceSchedulerAppointmentDetailsFragment
import app.enrollment.vehicle.EnrollmentViewModel2 as EnrollmentViewModel
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.enrollment.navigation.EnrollmentNavDirections
import androidx.core.content.ContextCompat
import app.util.VehicleNameHelper
import app.util.ViewUtils

class AuthorizeVinDialogFragment : ProgressBottomSheetFragment() {

    lateinit var mBinding: FragmentAuthorizeVinBinding

    val args: AddNewVehicleContainerFragmentArgs by navArgs()

    /**
     * activityViewModels shares this instance with the hosting activity and its other fragments,
     * so values written here outlive the sheet.
     */
    val addNewVehicleViewModel: EnrollmentViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentAuthorizeVinBinding.inflate(inflater)
        // With a lifecycle owner set, LiveData bound in the layout updates the views only while
        // this fragment is active.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reset runs before setUpDenyObserver attaches, so that observer starts from whatever
        // value the reset leaves.
        addNewVehicleViewModel.resetPrivacyConsent()
        mBinding.backBtn.setOnClickListener {
            dismiss()
        }
        setVehicleBrandImage(VehicleNameHelper.getBrand(args.vehicleDetails))
        setUpAuthAcceptObserver()
        setUpDenyObserver()
    }

    fun setUpDenyObserver() {
        // Only an explicit true counts as a denial; false or null leaves the sheet open.
        addNewVehicleViewModel.privacyConsentLive.observe(viewLifecycleOwner) { isDeny ->
            if (isDeny == true) {
                onUserDeniedAuth()}
        }
    }

    fun setVehicleBrandImage(brand: String?) {
        mBinding.bioLoginBrandIv.apply {
            ViewUtils.setBrandImage(this, brand)
            // context is null once the fragment is detached, and in that case null is passed as
            // the tint colour.
            ServiceSchedulerAppointmentDetailsFragment.applyTint(this, context?.let { ContextCompat.getColor(it, R.color.white_grey_light) })
        }
    }

    fun setUpAuthAcceptObserver() {
        // If the argument's VIN is null, no vehicle ever matches, so the sheet waits for a denial
        // or the back button.
        val vin = args.vehicleDetails.vin
        // Proceeds once the vehicle with the requested VIN shows up in the list
        addNewVehicleViewModel.getVehicleList().observe(this) {
            // Each emission is scanned in full, and every entry whose VIN equals the requested one
            // calls onUserAcceptedAuth.
            it.forEach { vehicle ->
                if (vin != null && vin == vehicle.vehicle?.vin){
                    onUserAcceptedAuth(vehicle.vehicle)
                }
            }
        }
    }

    fun onUserAcceptedAuth(vehicle: Vehicle?) {
        // The submitted flag and args.vehicleDetails are stored on the shared view model before
        // navigating, so the next destination can read them from it.
        addNewVehicleViewModel.submitted = true
        addNewVehicleViewModel.vin = vehicle?.market
        addNewVehicleViewModel.customerName = vehicle?.language
        addNewVehicleViewModel.vehicleDetails = args.vehicleDetails
        navigateToEnrollmentLegal()
    }

    fun navigateToEnrollmentLegal() {
        findNavController().navigate(
            EnrollmentNavDirections.enrollmentAction(
                EnrollmentFlowId.CONNECTEDEXISTINGUSERSP.ordinal,
            )
        )
    }

    fun onUserDeniedAuth() {
        // The sheet dismisses first, then notifyError goes to the shared view model, which stays
        // alive after this fragment is gone.
        dismiss()
        addNewVehicleViewModel.notifyError()
    }

}
