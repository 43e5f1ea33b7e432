/*
 * Carries the navigation arguments for the success screen: a required vehicleDetails and an
 * optional isFromTax that defaults to false. toBundle and toSavedStateHandle write both values,
 * while fromBundle and fromSavedStateHandle read them back and rebuild the object. Each method
 * picks Parcelable or Serializable storage by checking at runtime which interface
 * VehicleDetailsFromVinResponse implements. The readers throw IllegalArgumentException when
 * vehicleDetails is absent or null, and use false when isFromTax is absent. In the readers, the
 * keys come from StringDecryptor.decrypt calls.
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

data class VehicleAddedSuccessfullyFragmentArgs(
  val vehicleDetails: VehicleDetailsFromVinResponse,
  val isFromTax: Boolean=false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable,
    // and each cast is reached only after its check succeeds.
    if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.putParcelable("vehicleDetails", this.vehicleDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.putSerializable("vehicleDetails", this.vehicleDetails as Serializable)
    } else {
      // The branch depends only on the class, so for a given build it is thrown on every call or
      // on none.
      throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // isFromTax is written even when false, so a reader finds the key and uses the stored value.
    result.putBoolean("", this.isFromTax)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same Parcelable-first order as toBundle, but stores the values in a new
    // SavedStateHandle.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.set("vehicleDetails", this.vehicleDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.set("vehicleDetails", this.vehicleDetails as Serializable)
    } else {
      throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("", this.isFromTax)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VehicleAddedSuccessfullyFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's own vehicleDetails class when
      // get is called.
      bundle.setClassLoader(VehicleAddedSuccessfullyFragmentArgs::class.java.classLoader)
      val __vehicleDetails : VehicleDetailsFromVinResponse?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
          // bundle.get returns an untyped value, and the nullable cast leaves a stored null to the
          // explicit check below.
          __vehicleDetails = bundle.get(StringDecryptor.decrypt("", "")) as VehicleDetailsFromVinResponse?
        } else {
          throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // A present key holding null is rejected as well, because vehicleDetails is required.
        if (__vehicleDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isFromTax : Boolean
      // A missing key gives false, which matches the constructor default.
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isFromTax = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isFromTax = false
      }
      return VehicleAddedSuccessfullyFragmentArgs(__vehicleDetails, __isFromTax)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VehicleAddedSuccessfullyFragmentArgs {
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
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // This value is nullable, unlike in fromBundle, so a present key holding null throws instead
      // of becoming false.
      val __isFromTax : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isFromTax = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__isFromTax == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isFromTax = false
      }
      // Both values are non-null here because each null path above has already thrown.
      return VehicleAddedSuccessfullyFragmentArgs(__vehicleDetails, __isFromTax)
    }
  }
}
