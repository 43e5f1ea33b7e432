/*
 * Carries the values for the review-and-confirm step of service scheduling between navigation
 * destinations, and converts them to and from a Bundle and a SavedStateHandle. The two writers
 * store all eighteen properties under literal keys. The two readers look each key up through
 * StringDecryptor.decrypt, test for its presence, and use null, false or 0 when it is absent. The
 * class keeps no shared state: each call builds a fresh container or a fresh instance. The only
 * order required is the platform's own, where a destination reads back what a caller wrote.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.servicescheduler.Advisor
import com.zaldetra.global.myuconnect.model.servicescheduler.Option
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * Every property is optional with a default, so a caller may build an instance with only the
 * fields it knows. Arrays of model items travel as Parcelable arrays. The single-object fields
 * appointmentDate, appointmentAdvisorData and appointmentTransportationData travel as Parcelable
 * or Serializable, depending on their class.
 */
data class ServiceSchedulerReviewAndConfirmFragmentArgs(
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
    val isModified: Boolean = false,
    val genericComments: String? = null,
    val licensePlate: String? = null,
    val slotId: Int = 0
) : NavArgs {
    /**
     * Writes every property into a new Bundle, including the null ones, so a key is present even
     * when its value is null; a reader that tests only for the key's presence will then get null
     * back rather than its default. The suppressed warning covers the casts to Parcelable and
     * Serializable, which the compiler cannot prove for these classes.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mileage", this.mileage)
        // putParcelableArray takes the typed array directly, because ServiceWithCommentItem is
        // used as a Parcelable element here; fromBundle has to cast each element back.
        result.putParcelableArray("drsServices", this.drsServices)
        result.putParcelableArray("frsServices", this.frsServices)
        result.putParcelableArray("repairServices", this.repairServices)
        result.putString("departmentId", this.departmentId)
        // The branch is picked at run time from the class itself, not from the value.
        // java.util.Date implements Serializable but not Parcelable, so for a Date the first test
        // fails and the value is stored with putSerializable. If a class were neither, the key
        // would be left out entirely.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("appointmentDate", this.appointmentDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("appointmentDate", this.appointmentDate as Serializable?)
        }
        // The same class test as for the date decides how the advisor is stored. A null advisor is
        // still written under the chosen branch, because the cast to a nullable type accepts null.
        if (Parcelable::class.java.isAssignableFrom(Advisor::class.java)) {
            result.putParcelable("appointmentAdvisorData", this.appointmentAdvisorData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
            result.putSerializable("appointmentAdvisorData", this.appointmentAdvisorData as Serializable?)
        }
        // The transportation option follows the same rule; nothing is written when Option is
        // neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(Option::class.java)) {
            result.putParcelable("appointmentTransportationData", this.appointmentTransportationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Option::class.java)) {
            result.putSerializable("appointmentTransportationData", this.appointmentTransportationData as Serializable?)
        }
        // Primitives are always written, so isNew, isModified and slotId are present in every
        // Bundle this method produces, even when they hold false or 0.
        result.putBoolean("isNew", this.isNew)
        result.putString("appointmentId", this.appointmentId)
        result.putParcelableArray("reminders", this.reminders)
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("dateString", this.dateString)
        result.putParcelableArray("genericServices", this.genericServices)
        result.putBoolean("isModified", this.isModified)
        result.putString("genericComments", this.genericComments)
        result.putString("licensePlate", this.licensePlate)
        result.putInt("slotId", this.slotId)
        return result
    }

    /**
     * Mirrors toBundle with the same literal keys and the same class-based branches, but stores
     * values in a SavedStateHandle, as used with a ViewModel. Arrays are set as they are, and the
     * handle keeps them as given.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mileage", this.mileage)
        result.set("drsServices", this.drsServices)
        result.set("frsServices", this.frsServices)
        result.set("repairServices", this.repairServices)
        result.set("departmentId", this.departmentId)
        // For a Date the Serializable branch runs, as in toBundle. The cast only fixes the static
        // type that set receives; the stored object is the same Date.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.set("appointmentDate", this.appointmentDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.set("appointmentDate", this.appointmentDate as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Advisor::class.java)) {
            result.set("appointmentAdvisorData", this.appointmentAdvisorData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
            result.set("appointmentAdvisorData", this.appointmentAdvisorData as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Option::class.java)) {
            result.set("appointmentTransportationData", this.appointmentTransportationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Option::class.java)) {
            result.set("appointmentTransportationData", this.appointmentTransportationData as Serializable?)
        }
        // Boolean and Int values are boxed when they go into the handle. fromSavedStateHandle
        // reads them back as nullable types and rejects a present-but-null value.
        result.set("isNew", this.isNew)
        result.set("appointmentId", this.appointmentId)
        result.set("reminders", this.reminders)
        result.set("phoneNumber", this.phoneNumber)
        result.set("dateString", this.dateString)
        result.set("genericServices", this.genericServices)
        result.set("isModified", this.isModified)
        result.set("genericComments", this.genericComments)
        result.set("licensePlate", this.licensePlate)
        result.set("slotId", this.slotId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceSchedulerReviewAndConfirmFragmentArgs {
            // Sets the Bundle's class loader to the one that loaded this class before any get
            // call, so that the model Parcelables can be unmarshalled when the Bundle arrives
            // parcelled. Without it, reading the arrays or objects can fail to find their classes.
            bundle.setClassLoader(ServiceSchedulerReviewAndConfirmFragmentArgs::class.java.classLoader)
            // Each field follows the same pattern: if containsKey is true, read the value,
            // otherwise take the default. Present keys with null values give null for reference
            // types.
            val mileage: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                mileage = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                mileage = null
            }
            val drsServices: Array<ServiceWithCommentItem>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // getParcelableArray returns Array<Parcelable>, so each element is cast to
                // ServiceWithCommentItem and a new typed array is built. An element of any other
                // type throws ClassCastException, and a missing or mistyped array gives null
                // through the safe calls.
                drsServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))
                    ?.map { it as ServiceWithCommentItem }?.toTypedArray()
            } else {
                drsServices = null
            }
            val frsServices: Array<ServiceWithCommentItem>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                frsServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))
                    ?.map { it as ServiceWithCommentItem }?.toTypedArray()
            } else {
                frsServices = null
            }
            val repairServices: Array<ServiceWithCommentItem>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                repairServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))
                    ?.map { it as ServiceWithCommentItem }?.toTypedArray()
            } else {
                repairServices = null
            }
            val departmentId: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                departmentId = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                departmentId = null
            }
            val appointmentDate: Date?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // This guard is checked before reading, so a class that is neither Parcelable nor
                // Serializable fails with UnsupportedOperationException instead of a silent wrong
                // read. For java.util.Date, which is Serializable, the guard always passes.
                if (!Parcelable::class.java.isAssignableFrom(Date::class.java) && !Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    throw UnsupportedOperationException(Date::class.java.name + StringDecryptor.decrypt("", ""))
                }
                // bundle.get returns Object?, and the cast accepts null. A stored value of another
                // type throws ClassCastException here.
                appointmentDate = bundle.get(StringDecryptor.decrypt("", "")) as Date?
            } else {
                appointmentDate = null
            }
            val appointmentAdvisorData: Advisor?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (!Parcelable::class.java.isAssignableFrom(Advisor::class.java) && !Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
                    throw UnsupportedOperationException(Advisor::class.java.name + StringDecryptor.decrypt("", ""))
                }
                appointmentAdvisorData = bundle.get(StringDecryptor.decrypt("", "")) as Advisor?
            } else {
                appointmentAdvisorData = null
            }
            val appointmentTransportationData: Option?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (!Parcelable::class.java.isAssignableFrom(Option::class.java) && !Serializable::class.java.isAssignableFrom(Option::class.java)) {
                    throw UnsupportedOperationException(Option::class.java.name + StringDecryptor.decrypt("", ""))
                }
                appointmentTransportationData = bundle.get(StringDecryptor.decrypt("", "")) as Option?
            } else {
                appointmentTransportationData = null
            }
            val isNew: Boolean
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // getBoolean returns false when the stored value is null or not a boolean, so
                // isNew can never be null on this path, unlike in fromSavedStateHandle.
                isNew = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                isNew = false
            }
            val appointmentId: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                appointmentId = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                appointmentId = null
            }
            val reminders: Array<ReminderItem>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // Reminders are rebuilt the same way as the service arrays: each element is cast
                // to ReminderItem and collected into a new typed array.
                reminders = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))
                    ?.map { it as ReminderItem }?.toTypedArray()
            } else {
                reminders = null
            }
            val phoneNumber: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                phoneNumber = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                phoneNumber = null
            }
            val dateString: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                dateString = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                dateString = null
            }
            val genericServices: Array<ServiceMaserati>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // The genericServices array follows the same cast-and-copy pattern, with its own
                // element type.
                genericServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))
                    ?.map { it as ServiceMaserati }?.toTypedArray()
            } else {
                genericServices = null
            }
            val isModified: Boolean
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                isModified = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                isModified = false
            }
            val genericComments: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                genericComments = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                genericComments = null
            }
            val licensePlate: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                licensePlate = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                licensePlate = null
            }
            val slotId: Int
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // getInt returns 0 when the stored value is absent or of another type. For
                // example, a Bundle written by toBundle with slotId 7 yields 7, while a Bundle
                // without the key yields the 0 from the else branch.
                slotId = bundle.getInt(StringDecryptor.decrypt("", ""))
            } else {
                slotId = 0
            }
            // The arguments are passed by position, so their order must stay exactly that of the
            // constructor. Reordering the constructor's properties without reordering this call
            // would mix up values of the same type, such as the String fields.
            return ServiceSchedulerReviewAndConfirmFragmentArgs(
                mileage,
                drsServices,
                frsServices,
                repairServices,
                departmentId,
                appointmentDate,
                appointmentAdvisorData,
                appointmentTransportationData,
                isNew,
                appointmentId,
                reminders,
                phoneNumber,
                dateString,
                genericServices,
                isModified,
                genericComments,
                licensePlate,
                slotId
            )
        }

        /**
         * Reads the same fields from a SavedStateHandle. There is no class-loader step, because
         * the handle's values are taken out as they are. Presence is tested with contains, and an
         * absent key falls back to the constructor's default.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceSchedulerReviewAndConfirmFragmentArgs {
            val mileage: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                mileage = savedStateHandle[StringDecryptor.decrypt("", "")]
            } else {
                mileage = null
            }
            val drsServices: Array<ServiceWithCommentItem>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // The handle yields the array typed as Array<Parcelable>. Elements are then cast
                // one by one into a fresh ServiceWithCommentItem array, so an element of another
                // type throws ClassCastException.
                drsServices = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))
                    ?.map { it as ServiceWithCommentItem }?.toTypedArray()
            } else {
                drsServices = null
            }
            val frsServices: Array<ServiceWithCommentItem>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                frsServices = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))
                    ?.map { it as ServiceWithCommentItem }?.toTypedArray()
            } else {
                frsServices = null
            }
            val repairServices: Array<ServiceWithCommentItem>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                repairServices = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))
                    ?.map { it as ServiceWithCommentItem }?.toTypedArray()
            } else {
                repairServices = null
            }
            val departmentId: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                departmentId = savedStateHandle[StringDecryptor.decrypt("", "")]
            } else {
                departmentId = null
            }
            val appointmentDate: Date?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (!Parcelable::class.java.isAssignableFrom(Date::class.java) && !Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    throw UnsupportedOperationException(Date::class.java.name + StringDecryptor.decrypt("", ""))
                }
                // The guard above runs first for the same reason as in fromBundle. The typed get
                // then returns the stored object or null.
                appointmentDate = savedStateHandle.get<Date?>(StringDecryptor.decrypt("", ""))
            } else {
                appointmentDate = null
            }
            val appointmentAdvisorData: Advisor?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (!Parcelable::class.java.isAssignableFrom(Advisor::class.java) && !Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
                    throw UnsupportedOperationException(Advisor::class.java.name + StringDecryptor.decrypt("", ""))
                }
                appointmentAdvisorData = savedStateHandle.get<Advisor?>(StringDecryptor.decrypt("", ""))
            } else {
                appointmentAdvisorData = null
            }
            val appointmentTransportationData: Option?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (!Parcelable::class.java.isAssignableFrom(Option::class.java) && !Serializable::class.java.isAssignableFrom(Option::class.java)) {
                    throw UnsupportedOperationException(Option::class.java.name + StringDecryptor.decrypt("", ""))
                }
                appointmentTransportationData = savedStateHandle.get<Option?>(StringDecryptor.decrypt("", ""))
            } else {
                appointmentTransportationData = null
            }
            // isNew is declared nullable so that a key that is present but holds null can be
            // caught below, instead of failing at the unboxing into the non-null constructor
            // parameter.
            val isNew: Boolean?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                isNew = savedStateHandle[StringDecryptor.decrypt("", "")]
                // A present key holding null is rejected with IllegalArgumentException, because
                // the constructor takes a non-null Boolean. This makes the handle path stricter
                // than fromBundle, where getBoolean would quietly give false.
                if (isNew == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                isNew = false
            }
            val appointmentId: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                appointmentId = savedStateHandle[StringDecryptor.decrypt("", "")]
            } else {
                appointmentId = null
            }
            val reminders: Array<ReminderItem>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // Reminders are cast element by element into a new ReminderItem array; a null
                // stored array stays null.
                reminders = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))
                    ?.map { it as ReminderItem }?.toTypedArray()
            } else {
                reminders = null
            }
            val phoneNumber: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                phoneNumber = savedStateHandle[StringDecryptor.decrypt("", "")]
            } else {
                phoneNumber = null
            }
            val dateString: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                dateString = savedStateHandle[StringDecryptor.decrypt("", "")]
            } else {
                dateString = null
            }
            val genericServices: Array<ServiceMaserati>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                genericServices = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))
                    ?.map { it as ServiceMaserati }?.toTypedArray()
            } else {
                genericServices = null
            }
            // isModified uses the same nullable-then-check pattern as isNew: an absent key gives
            // false, and a present null throws IllegalArgumentException.
            val isModified: Boolean?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                isModified = savedStateHandle[StringDecryptor.decrypt("", "")]
                if (isModified == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                isModified = false
            }
            val genericComments: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                genericComments = savedStateHandle[StringDecryptor.decrypt("", "")]
            } else {
                genericComments = null
            }
            val licensePlate: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                licensePlate = savedStateHandle[StringDecryptor.decrypt("", "")]
            } else {
                licensePlate = null
            }
            // slotId is read as Int? so that a present null can be told apart from a missing key.
            // A missing key gives 0, a present null throws, and a stored 7 passes through as 7.
            val slotId: Int?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                slotId = savedStateHandle[StringDecryptor.decrypt("", "")]
                if (slotId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                slotId = 0
            }
            // After the checks above, the nullable isNew, isModified and slotId are smart-cast to
            // non-null, which lets them be passed by position to the non-null constructor
            // parameters.
            return ServiceSchedulerReviewAndConfirmFragmentArgs(
                mileage,
                drsServices,
                frsServices,
                repairServices,
                departmentId,
                appointmentDate,
                appointmentAdvisorData,
                appointmentTransportationData,
                isNew,
                appointmentId,
                reminders,
                phoneNumber,
                dateString,
                genericServices,
                isModified,
                genericComments,
                licensePlate,
                slotId
            )
        }
    }
}
