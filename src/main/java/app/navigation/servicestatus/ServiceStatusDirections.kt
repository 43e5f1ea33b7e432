/*
 * Holds the argument-free navigation actions for the service status screens: work order details,
 * estimate review and the expired-quote screen. Each function returns a new
 * ActionOnlyNavDirections for its graph action id, so the destination gets no arguments from the
 * action.
 */
package app.navigation.servicestatus

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R

class ServiceStatusDirections {

    companion object ServiceStatusActions {

        fun openWorkOrderDetails(): NavDirections {
            return ActionOnlyNavDirections(R.id.openServiceStatusWorkOrderDetailsFragment)
        }

        fun openReviewEstimate(): NavDirections {
            return ActionOnlyNavDirections(R.id.openReviewEstimateFragment)
        }
        fun openEstimateQuoteExpired(): NavDirections {
            return ActionOnlyNavDirections(R.id.openServiceStatusEstimateQuoteExpiredFragment)
        }

    }

}
