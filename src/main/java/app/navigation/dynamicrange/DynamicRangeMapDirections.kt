/*
 * Supplies the two argument-free navigation actions for the dynamic range map, one to the layers
 * screen and one to its options. Each call wraps a graph action id in a new
 * ActionOnlyNavDirections.
 */
package app.navigation.dynamicrange

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R

class DynamicRangeMapDirections {

    companion object DynamicRangeMapActions {

        fun openDynamicRangeMapLayers(): NavDirections {
            return ActionOnlyNavDirections(R.id.openDynamicRangeMapLayers)
        }

        fun openDynamicRangeMapLayersOptions(): NavDirections {
            return ActionOnlyNavDirections(R.id.openDynamicRangeMapLayersOptions)
        }
    }
}
