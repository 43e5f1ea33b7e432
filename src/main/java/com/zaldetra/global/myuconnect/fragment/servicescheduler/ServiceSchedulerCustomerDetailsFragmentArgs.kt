/*
 * Holds fifteen navigation arguments, each nullable or defaulted, and converts them to and from
 * the two containers the Navigation component passes between destinations: a Bundle and a
 * SavedStateHandle. toBundle and toSavedStateHandle store each property under a literal key. For
 * the single-object fields they pick the Parcelable or Serializable form by a runtime class check.
 * The companion's fromBundle and fromSavedStateHandle look up every key through
 * StringDecryptor.decrypt, use the constructor default when a key is absent, and cast arrays
 * element by element back to their model types. No state is shared between calls; each method
 * builds a fresh container or instance.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.servicescheduler.Advisor
import com.zaldetra.global.myuconnect.model.servicescheduler.Option
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import java.util.Date

/**
 * Every property has a default, so the class can be built with no arguments. Because it is a data
 * class holding arrays, the generated equals and hashCode compare those arrays by reference: two
 * instances whose arrays have equal contents but are distinct objects are not equal.
 */
data class ServiceSchedulerCustomerDetailsFragmentArgs(
  val mileage: String? = null,
  val phoneNumber: String? = null,
  val update: Boolean = false,
  val licensePlate: String? = null,
  val slotId: Int = 0,
  val drsServices: Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>? =
      null,
  val frsServices: Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>? =
      null,
  val repairServices: Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>? =
      null,
  val appointmentDate: Date? = null,
  val appointmentAdvisorData: Advisor? = null,
  val appointmentTransportationData: Option? = null,
  val reminders: Array<com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem>? = null,
  val departmentId: String? = null,
  val genericServices: Array<ServiceMaserati>? = null,
  val genericComments: String? = null
) : NavArgs {
  /**
   * The twelve String, Boolean, Int and array properties are always written, null included. A null
   * String or array becomes a present key with a null value, which matters to readers that test
   * containsKey before reading.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mileage", this.mileage)
    result.putString("phoneNumber", this.phoneNumber)
    result.putBoolean("update", this.update)
    result.putString("licensePlate", this.licensePlate)
    result.putInt("slotId", this.slotId)
    // The three service arrays, reminders and genericServices go in through putParcelableArray, so
    // their element types must be Parcelable for these calls to compile.
    result.putParcelableArray("drsServices", this.drsServices)
    result.putParcelableArray("frsServices", this.frsServices)
    result.putParcelableArray("repairServices", this.repairServices)
    // The class checks choose the Bundle method at run time. java.util.Date implements
    // Serializable but not Parcelable, so for this field the first test is false and the value
    // goes through putSerializable.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("appointmentDate", this.appointmentDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("appointmentDate", this.appointmentDate as Serializable?)
    }
    // Advisor and, below, Option get the same choice. If a type were neither Parcelable nor
    // Serializable, both branches would be skipped and its key would be left out entirely, so a
    // reader would treat it as absent and fall back to null.
    if (Parcelable::class.java.isAssignableFrom(Advisor::class.java)) {
      result.putParcelable("appointmentAdvisorData", this.appointmentAdvisorData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
      result.putSerializable("appointmentAdvisorData", this.appointmentAdvisorData as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Option::class.java)) {
      result.putParcelable("appointmentTransportationData",
          this.appointmentTransportationData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Option::class.java)) {
      result.putSerializable("appointmentTransportationData",
          this.appointmentTransportationData as Serializable?)
    }
    result.putParcelableArray("reminders", this.reminders)
    result.putString("departmentId", this.departmentId)
    result.putParcelableArray("genericServices", this.genericServices)
    result.putString("genericComments", this.genericComments)
    return result
  }

  /**
   * Mirrors toBundle key for key but writes into a SavedStateHandle, whose set throws
   * IllegalArgumentException for value types it cannot persist. The Boolean and Int are stored
   * boxed.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mileage", this.mileage)
    result.set("phoneNumber", this.phoneNumber)
    result.set("update", this.update)
    result.set("licensePlate", this.licensePlate)
    result.set("slotId", this.slotId)
    result.set("drsServices", this.drsServices)
    result.set("frsServices", this.frsServices)
    result.set("repairServices", this.repairServices)
    // As in toBundle, Date fails the Parcelable test and is stored through the Serializable
    // branch. The cast only fixes the static type handed to set and does not convert the value.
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
      result.set("appointmentTransportationData", this.appointmentTransportationData as
          Serializable?)
    }
    result.set("reminders", this.reminders)
    result.set("departmentId", this.departmentId)
    result.set("genericServices", this.genericServices)
    result.set("genericComments", this.genericComments)
    return result
  }

  companion object {
    /**
     * Rebuilds an instance from a Bundle. Each field is read only when its key is present and
     * otherwise takes the constructor default, so an empty Bundle yields the same values as the
     * no-argument constructor.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ServiceSchedulerCustomerDetailsFragmentArgs {
      // Setting the class loader before any read lets the Bundle unmarshal the app's model
      // classes. Without it, reading those values from a Bundle that came through a Parcel can
      // fail with a class-not-found error.
      bundle.classLoader = ServiceSchedulerCustomerDetailsFragmentArgs::class.java.classLoader
      val __mileage : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __mileage = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __mileage = null
      }
      val __phoneNumber : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __phoneNumber = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __phoneNumber = null
      }
      // getBoolean and getInt return false and 0 when the stored value is missing or of another
      // type, so these primitives are never null here, unlike in fromSavedStateHandle.
      val __update : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __update = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __update = false
      }
      val __licensePlate : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __licensePlate = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __licensePlate = null
      }
      val __slotId : Int
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __slotId = bundle.getInt(StringDecryptor.decrypt("", ""))
      } else {
        __slotId = 0
      }
      val __drsServices : Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // getParcelableArray returns an Array<Parcelable>, whose runtime array type cannot simply
        // be cast to the model array, so each element is cast and collected into a new typed
        // array. A null stored array stays null, an empty one gives an empty typed array, and an
        // element of another class throws ClassCastException.
        __drsServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
            it as com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
        }?.toTypedArray()
      } else {
        __drsServices = null
      }
      val __frsServices : Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __frsServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
            it as com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
        }?.toTypedArray()
      } else {
        __frsServices = null
      }
      val __repairServices : Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __repairServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
            it as com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
        }?.toTypedArray()
      } else {
        __repairServices = null
      }
      val __appointmentDate : Date?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // The class test only guards against unsupported types, throwing
        // UnsupportedOperationException with the class name. Date passes through Serializable, and
        // the untyped get is then cast, so a stored value of another class throws
        // ClassCastException while a stored null gives null.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __appointmentDate = bundle.get(StringDecryptor.decrypt("", "")) as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        __appointmentDate = null
      }
      val __appointmentAdvisorData : Advisor?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(Advisor::class.java) ||
            Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
          __appointmentAdvisorData = bundle.get(StringDecryptor.decrypt("", "")) as Advisor?
        } else {
          throw UnsupportedOperationException(Advisor::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        __appointmentAdvisorData = null
      }
      val __appointmentTransportationData : Option?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(Option::class.java) ||
            Serializable::class.java.isAssignableFrom(Option::class.java)) {
          __appointmentTransportationData = bundle.get(StringDecryptor.decrypt("", "")) as Option?
        } else {
          throw UnsupportedOperationException(Option::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        __appointmentTransportationData = null
      }
      // Reminders follow the same element-by-element cast as the service arrays, only to the
      // reminder model type.
      val __reminders : Array<com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem>?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __reminders = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
            it as com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem
        }?.toTypedArray()
      } else {
        __reminders = null
      }
      val __departmentId : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __departmentId = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __departmentId = null
      }
      val __genericServices : Array<ServiceMaserati>?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // genericServices is rebuilt the same way, casting each element to its service model type.
        __genericServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
            it as ServiceMaserati
        }?.toTypedArray()
      } else {
        __genericServices = null
      }
      val __genericComments : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __genericComments = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __genericComments = null
      }
      // Arguments are passed by position, so their order must follow the constructor's parameter
      // order. Swapping two of the same type, such as two String fields, would still compile and
      // silently mix their values.
      return ServiceSchedulerCustomerDetailsFragmentArgs(__mileage, __phoneNumber, __update,
          __licensePlate, __slotId, __drsServices, __frsServices, __repairServices,
          __appointmentDate, __appointmentAdvisorData, __appointmentTransportationData,
          __reminders, __departmentId, __genericServices, __genericComments)
    }

    /**
     * Rebuilds an instance from a SavedStateHandle with the same present-or-default rule as
     * fromBundle. It reads through typed get calls and treats a present null for a primitive as an
     * error.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ServiceSchedulerCustomerDetailsFragmentArgs {
      val __mileage : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __mileage = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __mileage = null
      }
      val __phoneNumber : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __phoneNumber = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __phoneNumber = null
      }
      // Declared nullable because the handle can hold null under a present key. A handle mapping
      // this key to null throws IllegalArgumentException, while a handle without the key yields
      // false.
      val __update : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __update = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__update == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __update = false
      }
      val __licensePlate : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __licensePlate = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __licensePlate = null
      }
      // slotId follows the same rule: a present key holding null throws, an absent key gives 0,
      // and a stored non-null Int passes through unchanged.
      val __slotId : Int?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __slotId = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__slotId == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __slotId = 0
      }
      val __drsServices : Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // The entry is read as Array<Parcelable> and each element is cast to the model type, as in
        // fromBundle. A missing key or a null entry yields null.
        __drsServices = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))?.map {
            it as com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
        }?.toTypedArray()
      } else {
        __drsServices = null
      }
      val __frsServices : Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __frsServices = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))?.map {
            it as com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
        }?.toTypedArray()
      } else {
        __frsServices = null
      }
      val __repairServices : Array<com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem>?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __repairServices = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))?.map {
            it as com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
        }?.toTypedArray()
      } else {
        __repairServices = null
      }
      val __appointmentDate : Date?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          // As in fromBundle, the class test only rejects unsupported types. The value is taken
          // from the handle typed as Date?, and an absent key gives null.
          __appointmentDate = savedStateHandle.get<Date?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        __appointmentDate = null
      }
      val __appointmentAdvisorData : Advisor?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(Advisor::class.java) ||
            Serializable::class.java.isAssignableFrom(Advisor::class.java)) {
          __appointmentAdvisorData = savedStateHandle.get<Advisor?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(Advisor::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        __appointmentAdvisorData = null
      }
      val __appointmentTransportationData : Option?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(Option::class.java) ||
            Serializable::class.java.isAssignableFrom(Option::class.java)) {
          __appointmentTransportationData = savedStateHandle.get<Option?>(
              StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(Option::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        __appointmentTransportationData = null
      }
      val __reminders : Array<com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem>?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __reminders = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))?.map {
            it as com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem
        }?.toTypedArray()
      } else {
        __reminders = null
      }
      val __departmentId : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __departmentId = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __departmentId = null
      }
      // genericServices is rebuilt with the same element-by-element cast as the other arrays.
      val __genericServices : Array<ServiceMaserati>?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __genericServices = savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))?.map {
            it as ServiceMaserati
        }?.toTypedArray()
      } else {
        __genericServices = null
      }
      val __genericComments : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __genericComments = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __genericComments = null
      }
      // The !! operators only narrow the nullable locals to the constructor's non-null types. By
      // this point each one has either been given its default or been checked against null above.
      return ServiceSchedulerCustomerDetailsFragmentArgs(__mileage, __phoneNumber, __update!!,
          __licensePlate, __slotId!!, __drsServices, __frsServices, __repairServices,
          __appointmentDate, __appointmentAdvisorData, __appointmentTransportationData,
          __reminders, __departmentId, __genericServices, __genericComments)
    }
  }
}
