/*
 * Builds the NavDirections for leaving the V2 schedule screens. toScheduleV2Directions goes to
 * openAlertDialog and toScheduleV2Results to openAlertDialogDetails, each with the same six
 * arguments. toScheduleV2Default returns the tutorial directions. toScheduleV2Detail uses an
 * action with no arguments, while toScheduleV2Type passes isNew through ScheduleV2TypeAction.
 */
package app.zaltetor.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections2
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ScheduleV2Directions {
    companion object {
        fun toScheduleV2Directions(
            schedDate: String?,
            funcId: String,
            qry: String,
            typ: String,
            timeZ: String? = null,
            flag: Boolean = false
        ): NavDirections {
            return AlertDialogDirections2.openAlertDialog(schedDate, funcId, qry, typ, timeZ, flag)
        }

        fun toScheduleV2Results(
            schedDate: String?,
            funcId: String,
            qry: String,
            typ: String,
            timeZ: String? = null,
            flag: Boolean = false
        ): NavDirections {
            return AlertDialogDirections2.openAlertDialogDetails(schedDate, funcId, qry, typ, timeZ, flag)
        }

        fun toScheduleV2Default(): NavDirections {
            return AlertDialogDirections2.openScheduleTutorial()
        }

        fun toScheduleV2Detail(): NavDirections {
            // ActionOnlyNavDirections carries no Bundle, so the detail fragment gets no arguments
            // from this route.
            return ActionOnlyNavDirections(R.id.goToScheduleV2DetailFragment)
        }

        fun toScheduleV2Type(isNew: Boolean = false): NavDirections {
            return ScheduleV2TypeAction(isNew)
        }
    }

    data class ScheduleV2TypeAction(val isNew: Boolean = false) : NavDirections {
        override val actionId = R.id.goToScheduleV2TypeFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean(StringDecryptor.decrypt("", ""), isNew)
                return result
            }
    }
}
