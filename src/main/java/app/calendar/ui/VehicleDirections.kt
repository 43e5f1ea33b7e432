/*
 * Builds the navigation action that opens the eligible-vehicle dialog, carrying a vehicle model
 * and an isNew flag. The factory passes both into a data class, and its arguments Bundle is
 * rebuilt on every read: the vehicle is stored according to its class's type, then the flag is
 * added. isNew defaults to false in both the factory and the data class, so callers that leave it
 * out get the same result.
 */
package app.calendar.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEligibleVehicleUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class VehicleDirections {
    companion object VehicleDirectionsFactory2 {
        fun openVehicleDialog(
            model: CalendarEligibleVehicleUiModel.VehicleUiModel,
            isNew: Boolean = false
        ): NavDirections {
            return EligibleVehicleDirections(model, isNew)
        }
    }

    data class EligibleVehicleDirections(
        val vehicle: CalendarEligibleVehicleUiModel.VehicleUiModel,
        val isNew: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.openCalendarEligibleVehicleDialogFragment

        /**
         * A new Bundle is built on each access, so changes made to one returned Bundle never reach
         * later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The branch is chosen from the vehicle class rather than the instance, so
                    // every vehicle is stored the same way.
                    Parcelable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java) -> {
                        putParcelable(StringDecryptor.decrypt("", ""), vehicle as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java) -> {
                        putSerializable(StringDecryptor.decrypt("", ""), vehicle as Serializable)
                    }
                    else -> {
                        // Throwing here also means the isNew flag below is never written.
                        throw UnsupportedOperationException(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                }
                // The flag is written after the vehicle, whichever of the two storage branches
                // ran.
                putBoolean(StringDecryptor.decrypt("", ""), isNew)
            }
    }
}
