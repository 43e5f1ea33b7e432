/*
 * Builds navigation actions that carry no arguments for the company car screens. Each companion
 * function wraps one navigation-graph action id in a new ActionOnlyNavDirections, which a caller
 * hands to a NavController. Nothing is kept between calls, so the functions can be called in any
 * order.
 */
package app.navigation.companycar

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R

class CompanyCarDirections {

    companion object CompanyCarActions {

        fun openScheduleService(): NavDirections {
            return ActionOnlyNavDirections(R.id.openScheduleServiceCompanyCarFragment)
        }

        fun openAccidentDamageReporting(): NavDirections {
            return ActionOnlyNavDirections(R.id.openAccidentDamageReportingCompanyCarFragment)
        }

        fun openTires(): NavDirections {
            return ActionOnlyNavDirections(R.id.openTiresCompanyCarFragment)
        }

        fun openWindshield(): NavDirections {
            return ActionOnlyNavDirections(R.id.openWindshieldCompanyCarFragment)
        }

        fun openContacts() : NavDirections {
            return ActionOnlyNavDirections(R.id.openContactsCompanyCarFragment)
        }

    }

}
