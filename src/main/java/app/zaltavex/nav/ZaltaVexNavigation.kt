package app.zaltavex.nav

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Navigation for the pre-delivery functionality
 */
class ZaltaVexNavigation private constructor() {

    //
    // NAVIGATION ACTIONS
    //
    companion object ZaltaVexActions {

        /**
         * Open the vehicle features screen
         */
        fun openVehiclesFeatures(): NavDirections {
            return ActionOnlyNavDirections(R.id.openVehiclesFeaturesZaltaVexFragment)
        }

        /**
         * Open the services features screen
         */
        fun openServicesFeatures(): NavDirections {
            return ActionOnlyNavDirections(R.id.openServicesFeaturesZaltaVexFragment)
        }

        /**
         * Open the smartphone station tutorial for a given vehicle
         */
        fun openSmartphoneStation(vehicleCode: String): NavDirections {
            return VehicleCodeDirections(vehicleCode)
        }

        /**
         * Open the VIN entry screen for adding a new vehicle
         */
        fun openAddNewVehicleVin(): NavDirections {
            return ActionOnlyNavDirections(R.id.openSPSAddNewVehicleVinEntryFragment)
        }

    }

    /**
     * Pack of arguments
     */
    data class VehicleCodeDirections(val vehicleCode: String): NavDirections {

        override val actionId: Int = R.id.openSmartphoneStationTutorialFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putString(StringDecryptor.decrypt("", ""), vehicleCode)
            }

    }

}
