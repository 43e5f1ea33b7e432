/*
 * Provides one argument-free navigation action to the trip assessments destination, exposed
 * through the companion so no instance is needed.
 */
package app.tripreport.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class EcoNavDirections {
    companion object EcoNavActions {
        fun toTripAssessments() : NavDirections = ActionOnlyNavDirections(
            R.id.navigateToEco2TripAssessmentsFragment
        )
    }
}
