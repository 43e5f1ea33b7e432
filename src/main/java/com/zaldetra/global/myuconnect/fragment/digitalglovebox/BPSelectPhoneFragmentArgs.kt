/*
 * Carries the arguments for a system-selection screen's sibling, the phone-selection screen: a
 * required BPDevicesResponse and an editPhone flag that defaults to false. toBundle and
 * toSavedStateHandle store both values. They prefer the Parcelable route over the Serializable one
 * and throw UnsupportedOperationException when the response type implements neither. fromBundle
 * and fromSavedStateHandle rebuild an instance, throwing IllegalArgumentException when the
 * response entry is missing or null and using false when the flag entry is missing.
 */
package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPDevicesResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class BPSelectPhoneFragmentArgs(
  public val devicesResponse: BPDevicesResponse,
  public val editPhone: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the declared class, not the instance, so every call takes the same
    // branch. A type implementing both interfaces is stored as Parcelable because that branch is
    // tested first.
    when {
        Parcelable::class.java.isAssignableFrom(BPDevicesResponse::class.java) -> {
            result.putParcelable("devicesResponse", this.devicesResponse as Parcelable)
        }
        Serializable::class.java.isAssignableFrom(BPDevicesResponse::class.java) -> {
            result.putSerializable("devicesResponse", this.devicesResponse as Serializable)
        }
        else -> throw UnsupportedOperationException(BPDevicesResponse::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The flag is written even when false, so the bundle always holds an explicit value for it.
    result.putBoolean("editPhone", this.editPhone)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same branch order as toBundle, so both containers hold the response in the same
    // form.
    when {
        Parcelable::class.java.isAssignableFrom(BPDevicesResponse::class.java) -> {
            result.set("devicesResponse", this.devicesResponse as Parcelable)
        }
        Serializable::class.java.isAssignableFrom(BPDevicesResponse::class.java) -> {
            result.set("devicesResponse", this.devicesResponse as Serializable)
        }
        else -> throw UnsupportedOperationException(BPDevicesResponse::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("editPhone", this.editPhone)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BPSelectPhoneFragmentArgs {
      // Setting the class loader before any read lets the bundle resolve the app's own
      // BPDevicesResponse class when it unparcels the value.
      bundle.classLoader = BPSelectPhoneFragmentArgs::class.java.classLoader
      val __devicesResponse : BPDevicesResponse?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // This throws only if the type is neither Parcelable nor Serializable. Otherwise the raw
        // value is cast, so a stored value of another type fails with ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(BPDevicesResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(BPDevicesResponse::class.java)) {
          __devicesResponse = bundle.get(StringDecryptor.decrypt("", "")) as BPDevicesResponse?
        } else {
          throw UnsupportedOperationException(BPDevicesResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // A present key holding null is rejected like a missing one, because the property is
        // non-null.
        if (__devicesResponse == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __editPhone : Boolean
      // A missing flag is not an error: it falls back to false, matching the constructor default.
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __editPhone = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __editPhone = false
      }
      return BPSelectPhoneFragmentArgs(__devicesResponse, __editPhone)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BPSelectPhoneFragmentArgs {
      val __devicesResponse : BPDevicesResponse?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(BPDevicesResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(BPDevicesResponse::class.java)) {
          __devicesResponse = savedStateHandle.get<BPDevicesResponse?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(BPDevicesResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        if (__devicesResponse == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // Declared nullable because the handle's get can return null. A present key holding null
      // throws here, while fromBundle's getBoolean never yields null.
      val __editPhone : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __editPhone = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__editPhone == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __editPhone = false
      }
      // Both locals are smart-cast to non-null here, since every null path above throws.
      return BPSelectPhoneFragmentArgs(__devicesResponse, __editPhone)
    }
  }
}
