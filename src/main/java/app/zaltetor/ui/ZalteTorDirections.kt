/*
 * Creates navigation directions for the alert screens. toScheduleV1Details returns an action with
 * no arguments to the schedule details destination. buildDirections passes its six arguments
 * unchanged and in order to AlertDialogDirections.create. Callers may omit vehicleId and isEdit,
 * which default to null and false.
 */
package app.zaltetor.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections
import com.fca.myconnect.alfaromeo.iap.R

class ZalteTorDirections {
    companion object DirectionsFactory {
        fun toScheduleV1Details(): NavDirections {
            return ActionOnlyNavDirections(R.id.goToScheduleV1DetailsFragment)
        }

        fun buildDirections(
            alertType: String?,
            cardTitle: String,
            descriptionText: String,
            additionalData: String,
            vehicleId: String? = null,
            isEdit: Boolean = false,
        ): NavDirections {
            return AlertDialogDirections.create(
                alertType,
                cardTitle,
                descriptionText,
                additionalData,
                vehicleId,
                isEdit
            )
        }
    }
}
