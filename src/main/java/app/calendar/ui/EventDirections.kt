/*
 * Builds the navigation action that opens the calendar event details dialog, carrying one event
 * model in its arguments. The factory wraps the model in a data class whose arguments Bundle is
 * rebuilt on every read, and the model type decides how the event is stored there.
 */
package app.calendar.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class EventDirections {
    companion object EventDirectionsFactory {
        fun openEventDetails(model: CalendarEventUiModel.EventUiModel): NavDirections {
            return OpenEventDetailsDirections(model)
        }
    }

    data class OpenEventDetailsDirections(
        val uiModel: CalendarEventUiModel.EventUiModel
    ) : NavDirections {

        override val actionId: Int = R.id.openCalendarEventDetailsDialogFragment

        /**
         * The getter runs on every access, so each read returns a new Bundle.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The test is on the model class, not on the instance, so every event takes
                    // the same branch; Parcelable is tried before Serializable.
                    Parcelable::class.java.isAssignableFrom(CalendarEventUiModel.EventUiModel::class.java) -> {
                        putParcelable(StringDecryptor.decrypt("", ""), uiModel as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(CalendarEventUiModel.EventUiModel::class.java) -> {
                        putSerializable(StringDecryptor.decrypt("", ""), uiModel as Serializable)
                    }
                    else -> {
                        // If the type supports neither interface, reading arguments throws instead
                        // of returning a Bundle without the event.
                        throw UnsupportedOperationException(CalendarEventUiModel.EventUiModel::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                }
            }
    }
}
