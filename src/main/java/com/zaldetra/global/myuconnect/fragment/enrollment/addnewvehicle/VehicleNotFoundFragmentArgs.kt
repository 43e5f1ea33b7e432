/*
 * Holds one required VIN string as navigation arguments. toBundle and toSavedStateHandle store it
 * under a literal key. fromBundle and fromSavedStateHandle look it up under a key from
 * StringDecryptor.decrypt and throw IllegalArgumentException when it is missing or null.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class VehicleNotFoundFragmentArgs(
  val vin: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The string is stored as given, and nothing here checks its length or format.
    result.putString("", this.vin)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("", this.vin)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VehicleNotFoundFragmentArgs {
      // The class loader is set before any read, following the same pattern as the other argument
      // classes.
      bundle.classLoader = VehicleNotFoundFragmentArgs::class.java.classLoader
      val __vin : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __vin = bundle.getString(StringDecryptor.decrypt("", ""))
        // getString yields null both for a stored null and for a non-string value, and either case
        // is rejected.
        if (__vin == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return VehicleNotFoundFragmentArgs(__vin)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VehicleNotFoundFragmentArgs {
      val __vin : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // Mirrors fromBundle, so a SavedStateHandle entry holding null fails the same way as a
        // missing entry.
        __vin = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
        if (__vin == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return VehicleNotFoundFragmentArgs(__vin)
    }
  }
}
