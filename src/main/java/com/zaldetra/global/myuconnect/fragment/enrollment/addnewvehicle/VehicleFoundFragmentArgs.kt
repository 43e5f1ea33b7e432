/*
 * Carries the arguments for a navigation destination: a required VehicleDetailsFromVinResponse and
 * an optional isFromScan flag that defaults to false. toBundle and toSavedStateHandle write both
 * values under literal keys, picking Parcelable or Serializable storage for the details by a
 * runtime class check. fromBundle and fromSavedStateHandle rebuild the object, taking their keys
 * and error messages from StringDecryptor.decrypt calls. They throw IllegalArgumentException when
 * the details are absent or null, and use false when the flag is absent.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class VehicleFoundFragmentArgs(
  val vehicleDetails: VehicleDetailsFromVinResponse,
  val isFromScan: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the declared class, not the instance, so every call takes the same branch;
    // a class implementing both interfaces is stored as Parcelable because that test comes first.
    if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.putParcelable("vehicleDetails", this.vehicleDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.putSerializable("vehicleDetails", this.vehicleDetails as Serializable)
    } else {
      // Reached only when the class implements neither interface; the partly built Bundle is
      // dropped with the exception.
      throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The flag is written on every successful call, so a Bundle built here holds both entries.
    result.putBoolean("isFromScan", this.isFromScan)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same Parcelable-before-Serializable order as toBundle, so both outputs store the
    // details the same way.
    if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.set("vehicleDetails", this.vehicleDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.set("vehicleDetails", this.vehicleDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isFromScan", this.isFromScan)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VehicleFoundFragmentArgs {
      // The class loader is set before reading so the Bundle can restore the app's
      // VehicleDetailsFromVinResponse when it unparcels.
      bundle.classLoader = VehicleFoundFragmentArgs::class.java.classLoader
      val __vehicleDetails : VehicleDetailsFromVinResponse?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) || Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
          // bundle.get returns the stored Parcelable or Serializable, and the cast restores the
          // declared type.
          __vehicleDetails = bundle.get(StringDecryptor.decrypt("", "")) as VehicleDetailsFromVinResponse?
        } else {
          throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // A key that is present but maps to null is rejected, just like a missing key.
        if (__vehicleDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isFromScan : Boolean
      // When the key is missing, the flag falls back to false, matching the constructor default.
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isFromScan = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isFromScan = false
      }
      return VehicleFoundFragmentArgs(__vehicleDetails, __isFromScan)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VehicleFoundFragmentArgs {
      val __vehicleDetails : VehicleDetailsFromVinResponse?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) || Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
          __vehicleDetails = savedStateHandle.get<VehicleDetailsFromVinResponse?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // As in fromBundle, a null stored value counts as missing details.
        if (__vehicleDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // Unlike fromBundle, which reads with getBoolean, this path throws when the flag key is
      // present but holds null.
      val __isFromScan : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isFromScan = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
        if (__isFromScan == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isFromScan = false
      }
      return VehicleFoundFragmentArgs(__vehicleDetails, __isFromScan)
    }
  }
}
