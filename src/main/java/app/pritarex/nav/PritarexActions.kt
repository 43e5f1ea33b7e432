/*
 * Supplies seven navigation requests that carry no arguments. Each Factory function returns a new
 * ActionOnlyNavDirections that holds only an action id, so the target screen receives an empty
 * argument Bundle. The private constructor keeps Factory as the only way in.
 */
package app.pritarex.nav

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class PritarexActions private constructor() {

    companion object Factory {
        fun ownersManualAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openOwnersManualFragment)

        fun vehicleEquipmentAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openVehicleEquipmentFragment)

        fun bluetoothPairingAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openBluetoothPairingFragment)

        fun warrantyInfoAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openWarrantyInfoFragment)

        fun bpSelectionCompletedAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openBPSelectionCompletedFragment)

        fun knowAndGoAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openKnowAndGoFragment)

        fun nftAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openNFTFragment)
    }
}
