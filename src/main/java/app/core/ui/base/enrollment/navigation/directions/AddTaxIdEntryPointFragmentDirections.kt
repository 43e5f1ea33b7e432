package app.core.ui.base.enrollment.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle.AddTaxIdInputFragmentArgs
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse

/** From the tax id entry point to the tax id input of the vehicle [VehicleDetailsFromVinResponse] (a CPF or a CNPJ). */
class AddTaxIdEntryPointFragmentDirections private constructor() {
    private data class ActionAddTaxIdEntryPointFragmentToTaxIdEnterFragment(
        val vehicleDetails: VehicleDetailsFromVinResponse,
        val isCpf: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_addTaxIdEntryPointFragment_to_taxIdEnterFragment

        override val arguments: Bundle
            get() = AddTaxIdInputFragmentArgs(vehicleDetails, isCpf).toBundle()
    }

    companion object {
        fun actionAddTaxIdEntryPointFragmentToTaxIdEnterFragment(vehicleDetails: VehicleDetailsFromVinResponse, isCpf: Boolean = true): NavDirections =
            ActionAddTaxIdEntryPointFragmentToTaxIdEnterFragment(vehicleDetails, isCpf)
    }
}
