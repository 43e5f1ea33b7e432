/*
 * Carries a VehicleDetailsFromVinResponse and an isCpf flag as Navigation arguments. The to*
 * methods write the details under "vehicleDetails", trying the Parcelable form first and then
 * Serializable, and write the flag beside them. The from* methods read the details as a required
 * non-null value and the flag as optional, falling back to true, which is also the constructor
 * default. The Bundle and SavedStateHandle readers differ in one case: a flag key that is present
 * but holds null.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

public data class AddTaxIdInputFragmentArgs(
  public val vehicleDetails: VehicleDetailsFromVinResponse,
  public val isCpf: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The branch is chosen by the declared class rather than the instance, so every call takes the
    // same one. If both interfaces are implemented, Parcelable wins.
    if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.putParcelable("vehicleDetails", this.vehicleDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.putSerializable("vehicleDetails", this.vehicleDetails as Serializable)
    } else {
      throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The flag is written unconditionally, so the result carries it even when it equals the
    // default true.
    result.putBoolean("", this.isCpf)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.set("vehicleDetails", this.vehicleDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
      result.set("vehicleDetails", this.vehicleDetails as Serializable)
    } else {
      throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("", this.isCpf)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddTaxIdInputFragmentArgs {
      // The class loader must be set before get so the Bundle can unmarshal the app's Parcelable
      // class.
      bundle.classLoader = AddTaxIdInputFragmentArgs::class.java.classLoader
      val __vehicleDetails : VehicleDetailsFromVinResponse?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
          // The untyped get is cast to the nullable type. A value of another type throws
          // ClassCastException, and a null value is caught just below.
          __vehicleDetails = bundle.get(StringDecryptor.decrypt("", "")) as VehicleDetailsFromVinResponse?
        } else {
          throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
        }
        // A present-but-null value is rejected the same way as an absent one, so vehicleDetails is
        // always required.
        if (__vehicleDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isCpf : Boolean
      // The flag is optional: a missing key falls back to true, matching the constructor default.
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // getBoolean returns a primitive, so null cannot reach here. If the stored value is not a
        // Boolean, it yields false rather than throwing.
        __isCpf = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isCpf = true
      }
      return AddTaxIdInputFragmentArgs(__vehicleDetails, __isCpf)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddTaxIdInputFragmentArgs {
      val __vehicleDetails : VehicleDetailsFromVinResponse?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
          __vehicleDetails = savedStateHandle.get<VehicleDetailsFromVinResponse?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
        }
        if (__vehicleDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // The type is nullable because SavedStateHandle.get can return null for a key that is
      // present, which the Bundle path cannot do.
      val __isCpf : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isCpf = savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", ""))
        // Unlike fromBundle, a present key holding null throws here instead of defaulting to true.
        if (__isCpf == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        // An absent key gets the same default as the constructor and as fromBundle.
        __isCpf = true
      }
      return AddTaxIdInputFragmentArgs(__vehicleDetails, __isCpf)
    }
  }
}
