package app.zaltetor.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import app.zaltetor.ScheduleV2Actions
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ScheduleTypeDirections {
    companion object {
        fun toScheduleResults(
            schedDate: String?,
            funcId: String,
            qry: String,
            typ: String,
            timeZ: String? = null,
            flag: Boolean = false
        ): NavDirections {
            return ScheduleV2Actions.toScheduleV2Directions(schedDate, funcId, qry, typ, timeZ, flag)
        }

        fun toScheduleDefault(): NavDirections {
            return ScheduleV2Actions.toScheduleV2Default()
        }

        fun toScheduleType(isNew: Boolean = false): NavDirections {
            return ScheduleTypeAction(isNew)
        }

        fun toScheduleSearch(
            schedDate: String?,
            funcId: String,
            qry: String,
            typ: String,
            timeZ: String? = null,
            flag: Boolean = false
        ): NavDirections {
            return ScheduleV2Actions.toScheduleV2Results(schedDate, funcId, qry, typ, timeZ, flag)
        }
    }

    data class ScheduleTypeAction(val isNew: Boolean = false) : NavDirections {
        override val actionId = R.id.goToScheduleV2TypeFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean(StringDecryptor.decrypt("", ""), isNew)
                return result
            }
    }
}
