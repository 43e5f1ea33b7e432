package app.zaltetor.ui

import androidx.navigation.NavDirections
import app.alert.navigation.NavigationActions

class WebNavigation {
    companion object {
        fun buildDirections(
            bundleKey: String?,
            origin: String,
            destination: String,
            label: String,
            extra: String? = null,
            flag: Boolean = false
        ): NavDirections {
            return NavigationActions.buildDirections(bundleKey, origin, destination, label, extra, flag)
        }

        fun defaultDirections(): NavDirections {
            return NavigationActions.defaultDirections()
        }
    }
}
