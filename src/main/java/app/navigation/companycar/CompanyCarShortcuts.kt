/*
 * Offers the tires and windshield actions through a separate companion. They use the same action
 * ids as CompanyCarDirections, so both objects lead to the same destinations.
 */
package app.navigation.companycar

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R

class CompanyCarShortcuts {

    companion object CompanyCarShortcutActions {

        fun openTires(): NavDirections {
            return ActionOnlyNavDirections(R.id.openTiresCompanyCarFragment)
        }

        fun openWindshield(): NavDirections {
            return ActionOnlyNavDirections(R.id.openWindshieldCompanyCarFragment)
        }
    }



}
