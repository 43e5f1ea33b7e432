package app.servicescheduler.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AppointmentDirections {
    data class ReceiveReminderAction(
        val appointmentId: String,
        val departmentId: String,
        val appointmentTime: String
    ) : NavDirections {

        override
        fun getActionId() = R.id.openServiceSchedulerReceiveReminder

        override
        fun getArguments() = Bundle().apply {
            putString(StringDecryptor.decrypt("", ""), appointmentId)
            putString(StringDecryptor.decrypt("", ""), departmentId)
            putString(StringDecryptor.decrypt("", ""), appointmentTime)
        }

    }

    companion object Factory {

        /**
         * [appointmentId] - type: [String]<br/>
         * [departmentId] - type: [String]<br/>
         * [appointmentTime] - type: [String]<br/>
         * @return [NavDirections]
         */
        fun openReceiveReminder(appointmentId: String, departmentId: String, appointmentTime: String): NavDirections {
            return ReceiveReminderAction(appointmentId, departmentId, appointmentTime)
        }
    }
}
