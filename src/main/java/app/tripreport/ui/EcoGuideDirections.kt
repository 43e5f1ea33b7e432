/*
 * Builds the navigation action that opens the eco guide screen, carrying only the action id and no
 * arguments.
 */
package app.tripreport.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class EcoGuideDirections private constructor() {
  companion object EcoGuideDirectionsFactory {
    public fun toOpenEcoGuide(): NavDirections = ActionOnlyNavDirections(R.id.openEcoGuideScreen)
  }
}
