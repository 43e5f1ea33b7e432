/*
 * Shows the user's vehicles as a list with the selected one flagged, and a tap on an item makes
 * that vehicle the session's selection and then closes the garage host. Vehicle data comes from
 * garageViewModel's vehicleDetails, is paired with a selected flag and handed to the adapter. A
 * switch marks the session as switching, clears cached items, starts the activity's list downloads
 * and runs checkPimsVehicle. checkPimsVehicle either sends the VIN to the activity-scoped
 * pimsViewModel once permissions and the service are in place, or clears an active session for
 * other vehicles. onRequestPermissionsResult picks that check up again after the permission
 * prompt.
 */
package com.zaldetra.global.myuconnect.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.GarageSettingsAdapter
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.ViewUtils
import app.client.android.core.ui.GarageHost
import app.zaltetor.ui.BaseFragment
import app.alerts.util.DebugLog
import app.alerts.util.PermissionUtils
import app.vehicle.viewmodel.ActionViewModel
import app.vehicle.viewmodel.ContactLimitViewModel as GarageViewModel
import com.zaldetra.global.myuconnect.activity.enrollment.AddNewVehicleActivity
import com.zaldetra.global.myuconnect.databinding.FragmentGarageV2Binding
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class GarageFragment : BaseFragment(), View.OnClickListener {

    private val adapter by lazy { GarageSettingsAdapter(this) }
    /**
     * Cast on first use, so baseActivity must implement GarageHost or onClick throws
     * ClassCastException when it calls closeGarage.
     */
    private val garageHost by lazy { baseActivity as GarageHost }
    private val garageViewModel by viewModels<GarageViewModel>()
    /**
     * Activity-scoped, so its session state outlives this fragment and is shared with other
     * fragments of the same activity.
     */
    private val pimsViewModel by activityViewModels<ActionViewModel>()
    private var _binding: FragmentGarageV2Binding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGarageV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.garageRv.apply {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = this@GarageFragment.adapter
        }
        // Bound to viewLifecycleOwner so updates stop once the view, and with it _binding, is
        // gone.
        garageViewModel.vehicleDetails.observe(viewLifecycleOwner, ::updateVehicleList)
        // The separator and the add button share one condition, so both show or hide together.
        ViewUtils.setVisible(binding.addVehicleLineSeparator, garageViewModel.isAddVehicleEnabled())
        binding.garageAddVehicleButton.apply {
            ViewUtils.setVisible(this, garageViewModel.isAddVehicleEnabled())
            ViewUtils.setLocalizedText(this, StringDecryptor.decrypt("", ""))
            setOnClickListener {
                startActivity(Intent(context, AddNewVehicleActivity::class.java))
            }
        }
    }

    private fun updateVehicleList(list: List<VehicleDetails>) {
        // Pairs each entry with whether its VIN equals the selected VIN, e.g. selected X with
        // entries X and Y submits (X, true) and (Y, false); an entry with a null vehicle is
        // compared as a null VIN.
        adapter.submitList(list.map { it to (it.vehicle?.vin == sessionHandler().selectedVehicle().vin) })
    }

    /**
     * Tapping the already selected vehicle, or a blank VIN, changes no selection, but the garage
     * is still closed at the end.
     */
    override fun onClick(v: View?) {
        // The clicked garage item carries the VIN of its vehicle as its tag
        (v?.tag as String).let { vin ->
            if (vin != sessionHandler().selectedVehicle().vin) {
                // Set before the blank check, so a blank VIN that differs from the selection still
                // sets the switching flag without selecting anything.
                sessionHandler().setVehicleSwitching(true)
                if (vin.isNotBlank()) {
                    sessionHandler().vehicleResponses().firstOrNull { it.vin == vin }.let { vehicle ->
                        if (vehicle == null) {
                            sessionHandler().vehicleResponses()
                                .firstOrNull { it.vin == vin }
                                ?.run { sessionHandler().selectVehicle(this) }
                        } else {
                            sessionHandler().selectVehicle(vehicle)
                        }

                        // Runs after selectVehicle so it reads the newly selected vehicle; if no
                        // response matched the VIN, it checks the previous selection.
                        checkPimsVehicle()
                        // Cleared after the switch so items cached for the earlier vehicle are
                        // dropped.
                        sessionHandler().cachedItems()
                            .clear()
                        baseActivity.checkAndDownloadCompanyCarDealerList()
                        baseActivity.checkAndDownloadAlvoToAppsList()
                    }
                }
            }
        }
        garageHost.closeGarage()
    }

    private fun checkPimsVehicle() {
        val vehicle = sessionHandler().selectedVehicle()
        // When requestPermissionsIfNeeded returns false only a log entry is written here, and
        // onRequestPermissionsResult repeats the service check and the send.
        if (vehicle.isPIMSVehicle) {
            if (!PermissionUtils.requestPermissionsIfNeeded(this@GarageFragment)) {
                DebugLog.log(StringDecryptor.decrypt("", ""))
            } else if (!PermissionUtils.isServiceEnabled(context)) {
                DialogUtils.showBanner(
                    requireActivity().supportFragmentManager,
                    BannerType.ERROR,
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                , TextHelper.localize(StringDecryptor.decrypt("", "")))
            } else {
                pimsViewModel.send(vehicle.vin)
            }
        } else {
            // Only an active session is cleared; a null or false value leaves pimsViewModel
            // untouched.
            pimsViewModel.isSessionActive().value?.let { if (it) pimsViewModel.clearSession() }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-reads the selection at result time, and a result for a vehicle that is not PIMS is
        // ignored.
        if (sessionHandler().selectedVehicle().isPIMSVehicle) {
            if (!PermissionUtils.hasPermissions(context)) {
                DialogUtils.showBanner(
                    requireActivity().supportFragmentManager,
                    BannerType.ERROR,
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                , TextHelper.localize(StringDecryptor.decrypt("", "")))
            } else if (!PermissionUtils.isServiceEnabled(context)) {
                DialogUtils.showBanner(
                    requireActivity().supportFragmentManager,
                    BannerType.ERROR,
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                , TextHelper.localize(StringDecryptor.decrypt("", "")))
            } else {
                sessionHandler().selectedVehicle().run {
                    if (isPIMSVehicle) pimsViewModel.send(vin)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }
}
