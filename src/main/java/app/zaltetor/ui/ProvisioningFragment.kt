/*
 * Shows the dark provisioning dashboard layout with a header text passed in at creation. It
 * observes the vehicle details for as long as the view exists. When the details name a VIN other
 * than the stored one, it stores the session's selected VIN, starts a status refresh for it, and
 * reapplies the header text from the arguments.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.alert.navigation.AppIds
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ProvisioningFragment : FragmentContainer.BaseFragment() {

    /**
     * Holds the VIN last refreshed; each observed VIN is compared against it.
     */
    private var vin: String = StringDecryptor.decrypt("", "")

    companion object {
        fun newInstance(text: String): ProvisioningFragment =
            ProvisioningFragment().apply {
                // onVehicleDetailsChanged reads the text back under the same key through
                // requireArguments, so this factory is how the fragment gets the arguments it
                // needs.
                arguments = bundleOf(StringDecryptor.decrypt("", "") to text)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_v2_dashboard_provisioning_black, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        FcaApplication.vehicleRepository().getVehicleDetails().observe(viewLifecycleOwner) { details ->
            onVehicleDetailsChanged(details)
        }
    }

    private fun onVehicleDetailsChanged(details: VehicleDetails?) {
        // Null details and an unchanged VIN are both ignored.
        if (details != null && vin != details.vehicle?.vin) {
            refreshVehicle()
            // The cast needs a String under the key; a missing value fails the cast.
            val text = requireArguments().get(StringDecryptor.decrypt("", "")) as String
            setHeaderText(text)
        }
    }

    /** Another vehicle is selected: its status is asked for again. */
    private fun refreshVehicle() {
        // With no selected VIN this returns early, leaving vin unchanged and starting no refresh,
        // but the caller still sets the header.
        vin = FcaApplication.sessionHandler().selectedVin() ?: return
        // The same VIN is passed as both arguments, and the refresh runs in the fragment's
        // lifecycle scope.
        lifecycleScope.launch { FcaApplication.vehicleRepository().refreshVehicleStatus(vin, vin) }
    }

    fun setHeaderText(text: String) {
        // Does nothing while the view is not created.
        view?.findViewById<LocalizedTextView>(AppIds.ViewIds.provisioningText)?.setText(text)
    }
}
