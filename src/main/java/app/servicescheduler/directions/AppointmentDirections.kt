/*
 * Builds the navigation directions for two scheduler destinations: a review-and-confirm screen and
 * a receive-reminder screen. Callers go through the companion factory functions, which wrap their
 * arguments in immutable data classes implementing NavDirections. The navigation component then
 * reads actionId to pick the destination and arguments to get a Bundle, which each class rebuilds
 * from its fields on every read. No state is shared between the classes. Each Bundle key comes
 * from StringDecryptor.decrypt, so the receiving screen must read values under the same keys.
 */
package app.servicescheduler.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.Advisor
import com.zaldetra.global.myuconnect.model.servicescheduler.Option
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Date

/**
 * The private constructor makes the class a namespace only; instances of the nested actions come
 * from the companion functions or from their own constructors.
 */
class AppointmentDirections private constructor() {
    /**
     * Every field is optional, with null, false or 0 as its default. As a data class, equals and
     * hashCode cover all fields, but Array fields compare by reference, so two actions holding
     * separate arrays with equal contents are not equal.
     */
    data class ReviewAndConfirmAction(
        val mileage: String? = null,
        val drsServices: Array<ServiceWithCommentItem>? = null,
        val frsServices: Array<ServiceWithCommentItem>? = null,
        val repairServices: Array<ServiceWithCommentItem>? = null,
        val departmentId: String? = null,
        val appointmentDate: Date? = null,
        val appointmentAdvisorData: Advisor? = null,
        val appointmentTransportationData: Option? = null,
        val isNew: Boolean = false,
        val appointmentId: String? = null,
        val reminders: Array<ReminderItem>? = null,
        val phoneNumber: String? = null,
        val dateString: String? = null,
        val genericServices: Array<ServiceMaserati>? = null,
        val isModified:Boolean = false,
        val genericComments: String? = null,
        val licensePlate: String? = null,
        val slotId: Int = 0
    ) : NavDirections {
        /**
         * Resolved on each read; this action targets the review-and-confirm fragment id.
         */
        override val actionId: Int get() = R.id.openServiceSchedulerReviewAndConfirmFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Null fields are still written as entries holding null, so the key exists even when
            // no value was given.
            result.putString(StringDecryptor.decrypt("", ""), this.mileage)
            result.putParcelableArray(StringDecryptor.decrypt("", ""), this.drsServices)
            result.putParcelableArray(StringDecryptor.decrypt("", ""), this.frsServices)
            result.putParcelableArray(StringDecryptor.decrypt("", ""), this.repairServices)
            result.putString(StringDecryptor.decrypt("", ""), this.departmentId)
            // java.util.Date implements Serializable but not Parcelable, so this check falls
            // through to putSerializable. If a type matched neither check, no entry would be
            // written for that field.
            if(Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), this.appointmentDate as Parcelable?)
            } else if(java.io.Serializable::class.java.isAssignableFrom(Date::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.appointmentDate)
            }
            // The same runtime choice applies to Advisor; the cast lets either put call accept the
            // field.
            if(Parcelable::class.java.isAssignableFrom(Advisor::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), this.appointmentAdvisorData as Parcelable?)
            } else if(java.io.Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.appointmentAdvisorData as java.io.Serializable?)
            }
            if(Parcelable::class.java.isAssignableFrom(Option::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), this.appointmentTransportationData
                )
            } else if(java.io.Serializable::class.java.isAssignableFrom(Option::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.appointmentTransportationData
                    as java.io.Serializable?
                )
            }
            // The two booleans and slotId are always written, as false or 0 when not set, so the
            // receiver cannot tell a default from an explicit value.
            result.putBoolean(StringDecryptor.decrypt("", ""), this.isNew)
            result.putString(StringDecryptor.decrypt("", ""), this.appointmentId)
            result.putParcelableArray(StringDecryptor.decrypt("", ""), this.reminders)
            result.putString(StringDecryptor.decrypt("", ""), this.phoneNumber)
            result.putString(StringDecryptor.decrypt("", ""), this.dateString)
            result.putParcelableArray(StringDecryptor.decrypt("", ""), this.genericServices)
            result.putBoolean(StringDecryptor.decrypt("", ""), this.isModified)
            result.putString(StringDecryptor.decrypt("", ""), this.genericComments)
            result.putString(StringDecryptor.decrypt("", ""), this.licensePlate)
            result.putInt(StringDecryptor.decrypt("", ""), this.slotId)
            return result
        }
    }

    data class ReceiveReminderAction(
        val appointmentId: String,
        val departmentId: String,
        val appointmentTime: String
    ) : NavDirections {

        /**
         * Resolved on each read; this action targets the reminder screen id.
         */
        override val actionId: Int get() = R.id.openServiceSchedulerReceiveReminder

        /**
         * All three values are non-null Strings, so every built Bundle holds three non-null
         * entries.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString(StringDecryptor.decrypt("", ""), appointmentId)
            putString(StringDecryptor.decrypt("", ""), departmentId)
            putString(StringDecryptor.decrypt("", ""), appointmentTime)
        }

    }

    companion object {
        /**
         * Arguments pass by position into the constructor. Several of them are Strings, so
         * reordering either list would silently swap values without a compile error. The
         * parameters appointmentAdvisor and appointmentTransportation fill the fields
         * appointmentAdvisorData and appointmentTransportationData.
         */
        @Suppress("UNCHECKED_CAST")
        fun reviewAndConfirmAction(
            mileage: String? = null,
            drsServices: Array<ServiceWithCommentItem>? = null,
            frsServices: Array<ServiceWithCommentItem>? = null,
            repairServices: Array<ServiceWithCommentItem>? = null,
            departmentId: String? = null,
            appointmentDate: Date? = null,
            appointmentAdvisor: Advisor? = null,
            appointmentTransportation: Option? = null,
            isNew: Boolean = false,
            appointmentId: String? = null,
            reminders: Array<ReminderItem>? = null,
            phoneNumber: String? = null,
            dateString: String? = null,
            genericServices: Array<ServiceMaserati>? = null,
            isModified: Boolean = false,
            genericComments: String? = null,
            licensePlate: String? = null,
            slotId: Int = 0
        ): NavDirections = ReviewAndConfirmAction(
                mileage,
                drsServices,
                frsServices,
                repairServices,
                departmentId,
                appointmentDate,
                appointmentAdvisor,
                appointmentTransportation,
                isNew,
                appointmentId,
                reminders,
                phoneNumber,
                dateString,
                genericServices,
                isModified,
                genericComments,
                licensePlate,
                slotId)

        /**
         * [appointmentId] - type: [String]<br/>
         * [departmentId] - type: [String]<br/>
         * [appointmentTime] - type: [String]<br/>
         * @return [NavDirections]
         */
        fun openReceiveReminder(appointmentId: String, departmentId: String, appointmentTime: String): NavDirections {
            // Each call returns a new action, and two calls with the same strings give equal
            // objects.
            return ReceiveReminderAction(appointmentId, departmentId, appointmentTime)
        }
    }
}
