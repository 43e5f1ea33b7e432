/*
 * Lets the user supply a VIN during enrollment, either by typing it or by scanning it with the
 * camera. The isTopolino navigation argument changes the header text, picks the manual-entry
 * destination and is passed on to the scanner. Each path records an entry point on the
 * activity-scoped EnrollmentViewModel before it navigates. The scan path first asks for camera
 * permission, and the result goes to cameraPermissionAction, which opens either the scanner or the
 * permission-denied screen. The binding is lateinit, so onCreateView must run before onViewCreated
 * and the click handlers touch it.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.enrollment.viewmodel.EnrollmentViewModel
import app.enrollment.navigation.AccountBaseFragment
import app.vehicle.enrollment.directions.VinScanDirections
import app.util.NavigationUtils
import app.util.TextHelper
import app.util.hide
import com.zaldetra.global.myuconnect.databinding.FragmentAddVinOptionsBinding
import com.zaldetra.global.myuconnect.utils.TrackedClickType

class AddVinOptionsFragment : AccountBaseFragment() {
    private val args: AddVinOptionsFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the entry point and flow name set here are still there after
     * navigating to the next enrollment screens.
     */
    private val viewModelEnrollment: EnrollmentViewModel by activityViewModels()

    private lateinit var binding: FragmentAddVinOptionsBinding
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; a granted or refused result goes to
     * cameraPermissionAction.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            cameraPermissionAction(isGranted)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddVinOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Topolino variant replaces the header with two localized strings joined by a newline
        // and swaps the instruction text; otherwise the layout's own text is kept.
        if(args.isTopolino){
            binding.headerVinMessage.text = TextHelper.localize("ENR_479") + "\n" + TextHelper.localize("ENR_480")
            binding.vinEnterInstruction.text = TextHelper.localize("ENR_473")
        }
        setupEnterVinManuallyButton()
        setupScanVinButton()
    }

    private fun setupEnterVinManuallyButton() {
        binding.enterVinManuallyButton.setOnClickListener {
            baseActivity.trackClickEvent(
                TrackedClickType.ENROLLMENT_ENTER_VIN_MANUALLY_CLICK,
                "enter-vin-manually"
            )

            // Set before navigating so that later screens in the flow can read how the VIN was
            // entered.
            viewModelEnrollment.setEntryPoint("manualvin")

            if(args.isTopolino) {
                // The Topolino manual-entry action takes an argument, and null is passed from
                // here.
                val action =
                    VinScanDirections.openAddTopolinoVinManually(null)
                navController().navigate(action)
            }else {
                val action =
                    VinScanDirections.openAddVinManually()
                navController().navigate(action)
            }
        }
    }

    private fun setupScanVinButton() {
        // Don't display "Scan Vin" button if camera is not functional on device
        val hasCameraFeature = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)

        if (hasCameraFeature) {
            binding.scanVinButton.setOnClickListener {
                baseActivity.trackClickEvent(
                    TrackedClickType.ENROLLMENT_SCAN_VIN_CLICK,
                    "scan-vin"
                )
                // This callback and the launcher's callback both end in cameraPermissionAction, so
                // the navigation choice stays in one place.
                NavigationUtils.requestPermission(this, requestPermissionLauncher) { isGranted ->
                    cameraPermissionAction(isGranted)
                }
            }
        } else {
            binding.scanVinButton.hide()
        }
    }

    /**
     * When granted, it stores the entry point and the flow name, then opens the scanner with the
     * same isTopolino value. When refused, it navigates to the camera-permission-denied screen
     * instead.
     */
    private fun cameraPermissionAction(isGranted: Boolean) {
        if (isGranted) {
            viewModelEnrollment.setEntryPoint("scanvin")
            viewModelEnrollment.setFlowName("SCAN_VIN_FLOW")
            val action =
                VinScanDirections.openScanVin(
                    isTopolino = args.isTopolino
                )
            navController().navigate(action)
        } else {
            val action =
                VinScanDirections.openCameraPermissionDenied()
            navController().navigate(action)
        }
    }

}
