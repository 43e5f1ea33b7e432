package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.vehicle.EnrollmentViewModel
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.vehicle.enrollment.directions.LogIntoVehicleDirections
import app.vehicle.enrollment.directions.VehicleNavDirections
import app.vehicle.enrollment.directions.VinScanDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.zaldetra.global.myuconnect.fragment.BannerType
import kotlinx.coroutines.launch

/**
 * Scans the vehicle's VIN bar code, or a QR code (ScanVinFragmentArgs): the VIN is looked up and the flow goes
 * to the vehicle found or not found; a QR code shown by the vehicle logs the profile into it. Without the camera
 * permission the flow shows the permission denied step.
 */
class ScanVinFragment : AccountBaseFragment() {

    val viewModel: EnrollmentViewModel by viewModels()

    private val isQrcodeAuthFlow: Boolean get() = arguments?.getBoolean("isQrcodeAuthFlow") ?: false
    private val cpaQrcodeRememberMe: Boolean get() = arguments?.getBoolean("cpaQrcodeRememberMe") ?: false
    private val isEnrollmentQRCodeFlow: Boolean get() = arguments?.getBoolean("isEnrollmentQRCodeFlow") ?: false

    private var scanner: DecoratedBarcodeView? = null

    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startScanning() else navController().navigate(VinScanDirections.openCameraPermissionDenied())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_scan_vin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scanner = view.findViewById(R.id.scan_vin_barcode_view)
        view.findViewById<View>(R.id.scan_vin_manually_button).setOnClickListener {
            navController().navigate(VinScanDirections.openAddVinManually())
        }
        viewModel.setAutoAuth(cpaQrcodeRememberMe)
        viewModel.enableScanning()
        observeResults()
        val provided = stub.camera.ScannedCode.provided()
        when {
            provided != null -> onScanned(BarcodeResult(Result(provided, null, null, BarcodeFormat.QR_CODE), null))
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> startScanning()
            else -> cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startScanning() {
        scanner?.resume()
        scanner?.decodeSingle { onScanned(it) }
    }

    private fun onScanned(result: BarcodeResult) = when {
        isQrcodeAuthFlow -> viewModel.onQrScannedAuth(result)
        isEnrollmentQRCodeFlow -> viewModel.onQrScannedBitly(result)
        else -> viewModel.onBarcodeScanned(result)
    }

    private fun observeResults() {
        viewModel.loadingState.observe(viewLifecycleOwner) { if (it) showProgress() else hideProgress() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vehicleFoundFlow.collect { event ->
                event.take()?.let { navController().navigate(VehicleNavDirections.addVehicleAction(it, fromScan = true)) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vinNotFoundFlow.collect { event ->
                event.take()?.let {
                    navController().navigate(VehicleNavDirections.vehicleNotFoundAction(viewModel.scannedTextLiveData.value.orEmpty()))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.verifiedVehicleFlow.collect { event ->
                event.take()?.let { navController().navigate(LogIntoVehicleDirections.logIntoVehicleSuccess(it, true)) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.qrFailedFlow.collect { event -> event.take()?.let { showScanError() } }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { event -> event.take()?.let { showScanError() } }
    }

    private fun showScanError() {
        DialogUtils.showBanner(parentFragmentManager, BannerType.ERROR, TextHelper.localize(ERROR_TITLE_KEY), TextHelper.localize(ERROR_MESSAGE_KEY))
        viewModel.enableScanning()
        if (stub.camera.ScannedCode.provided() == null) startScanning()
    }

    override fun onPause() {
        super.onPause()
        scanner?.pause()
    }

    companion object {
        const val ERROR_TITLE_KEY = "ENR_SCAN_ERROR_TITLE"
        const val ERROR_MESSAGE_KEY = "ENR_SCAN_ERROR_MESSAGE"
    }
}
