/*
 * Converts the calendar eligible vehicle dialog's arguments between an immutable value and either
 * a Bundle or a SavedStateHandle. Writing stores uiModel as Parcelable or Serializable, chosen by
 * a runtime type check, and stores isNew as a Boolean. Reading runs the same check, demands a
 * non-null vehicle model and falls back to false when isNew is missing. The write and read paths
 * are separate, so keys and types must stay aligned between toBundle, toSavedStateHandle and the
 * two companion readers.
 */
package com.zaldetra.global.myuconnect.fragment.calendarsync

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEligibleVehicleUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Holds the arguments of the calendar eligible vehicle dialog destination.
 * It provides a type-safe API for accessing fragment input parameters, preventing boilerplate code
 * and exceptions like [IllegalArgumentException] when reading and converting argument values explicitly from
 * the [Bundle].
 *
 * To access the values of the arguments, first call the `from` function
 * by sending either [Bundle] or [SavedStateHandle].
 * Then use the getters corresponding to the destination argument definition. The getters handle
 * the null safety and conversion of argument value, providing the expected data type.
 *
 * ### From a [Bundle] example
 * ```
 *  val safeArgs = CalendarEligibleVehicleDialogFragmentArgs.fromBundle(bundle)
 * ```
 *
 * ### From a [SavedStateHandle] example
 *
 * ```
 *  val safeArgs = CalendarEligibleVehicleDialogFragmentArgs.fromSavedStateHandle(savedStateHandle)
 * ```
 *
 */
public data class CalendarEligibleVehicleDialogFragmentArgs(
  public val uiModel: CalendarEligibleVehicleUiModel.VehicleUiModel,
  public val isNew: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a model implementing both interfaces is written as
    // Parcelable; the check runs on the class itself, not on the instance.
    if (Parcelable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java)) {
      result.putParcelable("uiModel", this.uiModel as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java)) {
      result.putSerializable("uiModel", this.uiModel as Serializable)
    } else {
      // Reached only if the model type implements neither interface; the whole conversion fails
      // rather than dropping the vehicle.
      throw UnsupportedOperationException(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // isNew is always written, even when it holds the default false.
    result.putBoolean("isNew", this.isNew)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java)) {
      // Mirrors the branching in toBundle, so both outputs hold the model under the same key.
      result.set("uiModel", this.uiModel as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java)) {
      result.set("uiModel", this.uiModel as Serializable)
    } else {
      throw UnsupportedOperationException(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isNew", this.isNew)
    return result
  }
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CalendarEligibleVehicleDialogFragmentArgs {
      // Bundle needs a class loader that knows the app's classes before it can unparcel a custom
      // Parcelable, and without one reading the model can fail.
      bundle.classLoader = CalendarEligibleVehicleDialogFragmentArgs::class.java.classLoader
      val __uiModel : CalendarEligibleVehicleUiModel.VehicleUiModel?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java) ||
            Serializable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java)) {
          __uiModel = bundle.get(StringDecryptor.decrypt("", "")) as CalendarEligibleVehicleUiModel.VehicleUiModel?
          if (__uiModel == null) {
            // A key that is present but mapped to null is rejected too, so the constructor always
            // receives a non-null model.
            throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
          }
        } else {
          throw UnsupportedOperationException(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java.name + StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isNew : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // getBoolean returns false when the stored value is not a Boolean, so a wrong type does
        // not throw here.
        __isNew = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        // An absent isNew matches the constructor default, false.
        __isNew = false
      }
      return CalendarEligibleVehicleDialogFragmentArgs(__uiModel, __isNew)
    }
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CalendarEligibleVehicleDialogFragmentArgs {
      val __uiModel : CalendarEligibleVehicleUiModel.VehicleUiModel?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java) ||
            Serializable::class.java.isAssignableFrom(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java)) {
          // Read through the generic getter; the nullable declared type lets the null check below
          // reject a stored null.
          __uiModel = savedStateHandle[StringDecryptor.decrypt("", "")]
          if (__uiModel == null) {
            throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
          }
        } else {
          throw UnsupportedOperationException(CalendarEligibleVehicleUiModel.VehicleUiModel::class.java.name + StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isNew : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // Unlike fromBundle, an isNew key holding null throws instead of becoming false.
        __isNew = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__isNew == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isNew = false
      }
      return CalendarEligibleVehicleDialogFragmentArgs(__uiModel, __isNew)
    }
  }
}
