/*
 * Holds the single isTopolino navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle. When the key is absent it falls back to false.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class AddVinOptionsFragmentArgs(
  val isTopolino: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isTopolino", this.isTopolino)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isTopolino", this.isTopolino)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddVinOptionsFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(AddVinOptionsFragmentArgs::class.java.classLoader)
      val __isTopolino : Boolean
      // If the key is missing, the value falls back to the constructor default of false rather
      // than failing.
      if (bundle.containsKey(StringDecryptor.decrypt("",""))) {
        __isTopolino = bundle.getBoolean(StringDecryptor.decrypt("",""))
      } else {
        __isTopolino = false
      }
      return AddVinOptionsFragmentArgs(__isTopolino)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddVinOptionsFragmentArgs {
      val __isTopolino : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("",""))) {
        __isTopolino = savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("",""))
        // A key that is present but holds null is rejected, because the field is a non-null
        // Boolean; only a missing key falls back to false.
        if (__isTopolino == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("",""))
        }
      } else {
        __isTopolino = false
      }
      return AddVinOptionsFragmentArgs(__isTopolino)
    }
  }
}
