/*
 * Builds the navigation request that opens the service scheduler's review and confirm screen,
 * carrying the appointment being put together. Callers go through ActionFactory.createAction,
 * which passes every argument unchanged into a ReviewAndConfirmAction and returns it as plain
 * NavDirections. The navigation component reads actionId to pick the destination and reads
 * arguments to get a Bundle, which is built fresh from the stored properties on each read. No
 * state is shared between actions; each one keeps the values it was given.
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
import java.io.Serializable
import java.util.Arrays
import java.util.Date

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ServiceSchedulerDirections2() {

    /**
     * The companion is named ActionFactory, so callers can write
     * ServiceSchedulerDirections2.createAction(...) without creating an instance.
     */
    companion object ActionFactory {

        /**
         * Every parameter defaults to null, false or 0, so a caller passes only what it knows. For
         * example, createAction(mileage = "12000", isNew = true) gives an action with those two
         * values set, isModified false and slotId 0. The return type hides the concrete class, so
         * callers can reach only actionId and arguments unless they cast.
         */
        fun createAction(mileage: String? = null,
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
        ): NavDirections =
                ReviewAndConfirmAction(
                    mileage = mileage,
                    drsServices = drsServices,
                    frsServices = frsServices,
                    repairServices = repairServices,
                    departmentId = departmentId,
                    appointmentDate = appointmentDate,
                    appointmentAdvisor = appointmentAdvisor,
                    appointmentTransportation = appointmentTransportation,
                    isNew = isNew,
                    appointmentId = appointmentId,
                    reminders = reminders,
                    phoneNumber = phoneNumber,
                    dateString = dateString,
                    genericServices = genericServices,
                    isModified = isModified,
                    genericComments = genericComments,
                    licensePlate = licensePlate,
                    slotId = slotId
                )


    }
    /**
     * Holds one snapshot of the appointment form. As a data class, its equals, hashCode and copy
     * cover all eighteen properties. The five array properties compare by reference, so two
     * actions whose arrays have the same contents but are different instances are not equal.
     */
    data class ReviewAndConfirmAction(
        val mileage: String? = null,
        val drsServices: Array<ServiceWithCommentItem>? = null,
        val frsServices: Array<ServiceWithCommentItem>? = null,
        val repairServices: Array<ServiceWithCommentItem>? = null,
        val departmentId: String? = null,
        val appointmentDate: Date? = null,
        val appointmentAdvisor: Advisor? = null,
        val appointmentTransportation: Option? = null,
        val isNew: Boolean = false,
        val appointmentId: String? = null,
        val reminders: Array<ReminderItem>? = null,
        val phoneNumber: String? = null,
        val dateString: String? = null,
        val genericServices: Array<ServiceMaserati>? = null,
        val isModified: Boolean = false,
        val genericComments: String? = null,
        val licensePlate: String? = null,
        val slotId: Int = 0
    ) : NavDirections {
        /**
         * A fixed id from the generated resources that depends on no property, so every instance
         * leads to the same destination.
         */
        override val actionId: Int get() = R.id.openServiceSchedulerReviewAndConfirmFragment

        /**
         * Each read creates a new Bundle from the properties as they are at that moment. Null
         * properties are stored as null entries under their keys. The Boolean and Int properties
         * always go in as primitives, so the receiver gets false or 0 when the caller set nothing.
         */
        override val arguments: Bundle get() {
            @Suppress("UNCHECKED_CAST")
            val result = Bundle()
            // Each key comes from a StringDecryptor.decrypt call made at the time of the put, and
            // the receiving screen has to read each value back under the same key.
            result.putString(StringDecryptor.decrypt("", ""), this.mileage)
            val value :Array<ServiceWithCommentItem>? = this.drsServices
            // The service arrays are stored with putParcelableArray, which requires
            // ServiceWithCommentItem to be Parcelable; a null array is stored as null.
            result.putParcelableArray(StringDecryptor.decrypt("", ""), value)
            val value1 :Array<ServiceWithCommentItem>? = this.frsServices
            result.putParcelableArray(StringDecryptor.decrypt("", ""), value1)
            val value2 :Array<ServiceWithCommentItem>? = this.repairServices
            result.putParcelableArray(StringDecryptor.decrypt("", ""), value2)
            result.putString(StringDecryptor.decrypt("", ""), this.departmentId)
            // Object arguments go in as Parcelable or Serializable, whichever their type implements
            if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), this.appointmentDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.appointmentDate as java.io.Serializable?)
            }
            // The same check chooses the put method for Advisor. If the class were neither
            // Parcelable nor Serializable, neither branch would run and appointmentAdvisor would
            // be missing from the Bundle entirely.
            if (Parcelable::class.java.isAssignableFrom(Advisor::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), this.appointmentAdvisor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.appointmentAdvisor as java.io.Serializable?)
            }
            // The transportation Option is handled the same way. The cast targets the nullable
            // type, so a null value is stored without throwing.
            if (Parcelable::class.java.isAssignableFrom(Option::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), this.appointmentTransportation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Option::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.appointmentTransportation as java.io.Serializable?)
            }
            // isNew and isModified are written even when false, so their keys are always present
            // for the receiver.
            result.putBoolean(StringDecryptor.decrypt("", ""), this.isNew)
            result.putString(StringDecryptor.decrypt("", ""), this.appointmentId)
            val value3 :Array<ReminderItem>? = this.reminders
            // Reminders take the same Parcelable array path as the service lists and are stored as
            // given, or as null.
            result.putParcelableArray(StringDecryptor.decrypt("", ""), value3)
            result.putString(StringDecryptor.decrypt("", ""), this.phoneNumber)
            result.putString(StringDecryptor.decrypt("", ""), this.dateString)
            val value4 :Array<ServiceMaserati>? = this.genericServices
            // genericServices is stored like the other service arrays, so ServiceMaserati must
            // also be Parcelable.
            result.putParcelableArray(StringDecryptor.decrypt("", ""), value4)
            result.putBoolean(StringDecryptor.decrypt("", ""), this.isModified)
            result.putString(StringDecryptor.decrypt("", ""), this.genericComments)
            result.putString(StringDecryptor.decrypt("", ""), this.licensePlate)
            // slotId defaults to 0, so if the caller gave no value the receiver reads 0 rather
            // than finding the key absent.
            result.putInt(StringDecryptor.decrypt("", ""), this.slotId)
            return result
        }

        /**
         * Builds a readable dump in which each property is preceded by a label from
         * StringDecryptor.decrypt, and a closing parenthesis ends the string. Arrays go through
         * Arrays.toString, so their elements are printed rather than the array's identity, and a
         * null array prints as null.
         */
        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + mileage +
                    StringDecryptor.decrypt("", "") + Arrays.toString(drsServices) +
                    StringDecryptor.decrypt("", "") + Arrays.toString(frsServices) +
                    StringDecryptor.decrypt("", "") + Arrays.toString(repairServices) +
                    StringDecryptor.decrypt("", "") + departmentId +
                    StringDecryptor.decrypt("", "") + appointmentDate +
                    StringDecryptor.decrypt("", "") + appointmentAdvisor +
                    StringDecryptor.decrypt("", "") + appointmentTransportation +
                    StringDecryptor.decrypt("", "") + isNew +
                    StringDecryptor.decrypt("", "") + appointmentId +
                    StringDecryptor.decrypt("", "") + Arrays.toString(reminders) +
                    StringDecryptor.decrypt("", "") + phoneNumber +
                    StringDecryptor.decrypt("", "") + dateString +
                    StringDecryptor.decrypt("", "") + Arrays.toString(genericServices) +
                    StringDecryptor.decrypt("", "") + isModified +
                    StringDecryptor.decrypt("", "") + genericComments +
                    StringDecryptor.decrypt("", "") + licensePlate +
                    StringDecryptor.decrypt("", "") + slotId +
                    ")"
        }
    }
}
