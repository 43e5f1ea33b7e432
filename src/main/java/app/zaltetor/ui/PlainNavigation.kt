/*
 * Builds navigation directions by passing six values unchanged to AlertDialogDirections.create,
 * with brand defaulting to null and isTa to false.
 */
package app.zaltetor.ui

import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections

class PlainNavigation {
    companion object {
        fun buildDirections(
            step: String?,
            type: String,
            year: String,
            make: String,
            brand: String? = null,
            isTa: Boolean = false,
        ): NavDirections {
            return AlertDialogDirections.create(step, type, year, make, brand, isTa)
        }
    }
}
