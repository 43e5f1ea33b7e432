/*
 * Builds the NavDirections used to leave the schedule type screen. toScheduleResults and
 * toScheduleSearch pass their six arguments unchanged to openAlertDialog and
 * openAlertDialogDetails. toScheduleDefault returns the tutorial directions, and toScheduleType
 * wraps isNew in the local ScheduleTypeAction.
 */
package app.zaltetor.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections2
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
            return AlertDialogDirections2.openAlertDialog(schedDate, funcId, qry, typ, timeZ, flag)
        }

        fun toScheduleDefault(): NavDirections {
            return AlertDialogDirections2.openScheduleTutorial()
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
            return AlertDialogDirections2.openAlertDialogDetails(schedDate, funcId, qry, typ, timeZ, flag)
        }
    }

    /**
     * As a data class, two actions with the same isNew compare equal. Its actionId is the same V2
     * type-fragment action that ScheduleV2TypeAction uses.
     */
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
