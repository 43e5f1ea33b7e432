/*
 * Builds navigation directions for the service screens. The companion factory returns either an
 * argument-free ActionOnlyNavDirections or a data class that pairs a fixed action id with a Bundle
 * of arguments. Model arguments are stored as Parcelable or Serializable, depending on which
 * interface the model class implements at runtime.
 */
package app.servicehistory.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.jeepwave.GetJeepWaveInfo
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceAncillaryResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class ServiceDirections {
    /**
     * This is the entry point for callers. Each function builds a new directions object and keeps
     * no state.
     */
    companion object ServiceDirectionsFactory {
        fun dealerCoupons(): NavDirections = ActionOnlyNavDirections(R.id.openDealerCouponsFragment)
        fun recallDetails(): NavDirections = ActionOnlyNavDirections(R.id.openRecallDetails)
        fun historyRecordDetails(item: ServiceHistoryItem): NavDirections = HistoryRecordDetailsDirections(item)
        /**
         * Calling this with no item still writes a null entry under the argument key, when the
         * model class is Parcelable or Serializable.
         */
        fun addHistoryRecord(item: ServiceHistoryItem? = null): NavDirections = AddHistoryRecordDirections(item)
        fun serviceDetail(services: Array<String>): NavDirections = ServiceDetailDirections(services)
        fun maintenanceTips(responses: Array<MaintenanceAncillaryResponse>): NavDirections = MaintenanceTipsDirections(responses)
        fun jeepWaveCustomerCare(info: GetJeepWaveInfo? = null): NavDirections = JeepWaveCustomerCareDirections(info)
    }

    /**
     * Because this is a data class over an array, equals and hashCode compare the array by
     * reference. Two instances with equal contents are therefore not equal.
     */
    data class ServiceDetailDirections(val services: Array<String>) : NavDirections {
        override val actionId: Int get() = R.id.openServiceAndMaintenanceServiceDetailFragment

        /**
         * A new Bundle is built on every read, so changes a caller makes to one Bundle do not show
         * up in the next read.
         */
        override val arguments: Bundle get() {
            val b = Bundle()
            b.putStringArray(StringDecryptor.decrypt("", ""), services)
            return b
        }
    }

    data class HistoryRecordDetailsDirections(val historyItem: ServiceHistoryItem) : NavDirections {
        override val actionId: Int get() = R.id.openHistoryRecordDetailsFragment

        override val arguments: Bundle get() {
            val b = Bundle()
            // Stored as Parcelable when the type allows it, else as Serializable
            if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
                b.putParcelable(StringDecryptor.decrypt("", ""), historyItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
                b.putSerializable(StringDecryptor.decrypt("", ""), historyItem as Serializable)
            } else {
                // This is thrown when arguments is read, not when the directions are created. The
                // message begins with the class name.
                throw UnsupportedOperationException(ServiceHistoryItem::class.java.name + StringDecryptor.decrypt("", ""))
            }
            return b
        }
    }

    data class MaintenanceTipsDirections(val tips: Array<MaintenanceAncillaryResponse>) : NavDirections {
        override val actionId: Int get() = R.id.openServiceAndMaintenanceTipsDialogFragment

        override val arguments: Bundle get() {
            val b = Bundle()
            // This compiles only because MaintenanceAncillaryResponse is Parcelable, which
            // putParcelableArray requires of its element type.
            b.putParcelableArray(StringDecryptor.decrypt("", ""), tips)
            return b
        }
    }

    data class AddHistoryRecordDirections(val historyItem: ServiceHistoryItem? = null) : NavDirections {
        override val actionId: Int get() = R.id.openAddHistoryRecordFragment

        override val arguments: Bundle get() {
            val b = Bundle()
            // There is no else branch, so a class that is neither Parcelable nor Serializable
            // yields an empty Bundle instead of the exception thrown by
            // HistoryRecordDetailsDirections.
            when {
                // The nullable casts let a null item through, and it is stored as a null value
                // under the key.
                Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java) -> b.putParcelable(StringDecryptor.decrypt("", ""), historyItem as Parcelable?)
                Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java) -> b.putSerializable(StringDecryptor.decrypt("", ""), historyItem as Serializable?)
            }
            return b
        }
    }

    data class JeepWaveCustomerCareDirections(val jeepWaveInfo: GetJeepWaveInfo? = null) : NavDirections {
        override val actionId: Int get() = R.id.openJeepWaveCustomerCareFragment
        override val arguments: Bundle get() {
            val b = Bundle()
            when {
                // This follows the same approach as AddHistoryRecordDirections: the check is on
                // the class, the cast is nullable, and the Bundle stays empty when neither
                // interface applies.
                Parcelable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java) -> b.putParcelable(StringDecryptor.decrypt("", ""), jeepWaveInfo as Parcelable?)
                Serializable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java) -> b.putSerializable(StringDecryptor.decrypt("", ""), jeepWaveInfo as Serializable?)
            }
            return b
        }
    }

}
