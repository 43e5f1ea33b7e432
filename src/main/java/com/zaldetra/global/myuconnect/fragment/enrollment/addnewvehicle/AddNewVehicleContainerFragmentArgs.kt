/*
 * Packs and unpacks the navigation arguments for one screen: a required
 * VehicleDetailsFromVinResponse and two booleans that default to false. toBundle and
 * toSavedStateHandle write the values, and fromBundle and fromSavedStateHandle read them back and
 * check them. Each path picks the storage form at runtime, using Parcelable when the details class
 * implements it and Serializable otherwise. Missing or null vehicle details always end in an
 * IllegalArgumentException, while a missing flag falls back to false.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * The vehicle details have no default, so callers must always supply them, while either flag may
 * be left out and is then false.
 */
public data class AddNewVehicleContainerFragmentArgs(
  public val vehicleDetails: VehicleDetailsFromVinResponse,
  public val isFromScan: Boolean = false,
  public val isFromTax: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a details class that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.putParcelable("vehicleDetails", this.vehicleDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.putSerializable("vehicleDetails", this.vehicleDetails as Serializable)
    } else {
      // This is reached only if the details class implements neither interface, and then no Bundle
      // is produced.
      throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isFromScan", this.isFromScan)
    result.putBoolean("", this.isFromTax)
    return result
  }

  /**
   * Mirrors toBundle, writing into a SavedStateHandle and using the same
   * Parcelable-then-Serializable choice and the same failure.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.set("vehicleDetails", this.vehicleDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.set("vehicleDetails", this.vehicleDetails as Serializable)
    } else {
      throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isFromScan", this.isFromScan)
    result.set("", this.isFromTax)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddNewVehicleContainerFragmentArgs {
      // The class loader is set before any get call so the Bundle can rebuild the app's own
      // details class when it unparcels it.
      bundle.setClassLoader(AddNewVehicleContainerFragmentArgs::class.java.classLoader)
      val __vehicleDetails : VehicleDetailsFromVinResponse?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
          // get returns whatever sits under the key, so a value of another type fails the cast
          // with a ClassCastException instead of being accepted.
          __vehicleDetails = bundle.get(StringDecryptor.decrypt("", "")) as VehicleDetailsFromVinResponse?
        } else {
          throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // A key that is present but holds null is rejected as well, because the vehicleDetails
        // property cannot be null.
        if (__vehicleDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isFromScan : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // getBoolean reads the stored flag, and the key check above it keeps the false fallback
        // separate from this read.
        __isFromScan = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        // An absent key gives false, the same value as the constructor default.
        __isFromScan = false
      }
      val __isFromTax : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isFromTax = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isFromTax = false
      }
      return AddNewVehicleContainerFragmentArgs(__vehicleDetails, __isFromScan, __isFromTax)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddNewVehicleContainerFragmentArgs {
      val __vehicleDetails : VehicleDetailsFromVinResponse?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
          __vehicleDetails = savedStateHandle.get<VehicleDetailsFromVinResponse?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        if (__vehicleDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        // Unlike the flags, missing vehicle details have no fallback and are always an error.
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isFromScan : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isFromScan = savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", ""))
        // This is stricter than fromBundle: a flag key that is present but holds null throws here,
        // while fromBundle only checks whether the key exists.
        if (__isFromScan == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isFromScan = false
      }
      val __isFromTax : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isFromTax = savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", ""))
        if (__isFromTax == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isFromTax = false
      }
      // Both nullable locals have been checked or defaulted above, so they are passed on here as
      // non-null values.
      return AddNewVehicleContainerFragmentArgs(__vehicleDetails, __isFromScan, __isFromTax)
    }
  }
}
