/*
 * Holds the enrollment change-account arguments and converts them to and from a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write every field under literal keys. The
 * companion factories rebuild an instance and take each key from StringDecryptor.decrypt. Email
 * and brand are required in both factories, while isSmsFlow falls back to false when its key is
 * absent.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class EnrollmentChangeAccountFragmentArgs(
  val email: String,
  val brand: String,
  val isSmsFlow: Boolean = false
) : NavArgs {
  /**
   * Writes all three fields, so isSmsFlow is stored even when it holds its default false.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    result.putString("brand", this.brand)
    result.putBoolean("isSmsFlow", this.isSmsFlow)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("email", this.email)
    result.set("brand", this.brand)
    result.set("isSmsFlow", this.isSmsFlow)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnrollmentChangeAccountFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = EnrollmentChangeAccountFragmentArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __email = bundle.getString(StringDecryptor.decrypt("", ""))
        // A key that is present but maps to null is rejected the same way as a missing key.
        if (__email == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __brand : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __brand = bundle.getString(StringDecryptor.decrypt("", ""))
        if (__brand == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isSmsFlow : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // Bundle.getBoolean returns false when the stored value is not a Boolean, so this branch
        // never throws.
        __isSmsFlow = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        // An absent flag yields false rather than an error, so a bundle holding only email and
        // brand gives isSmsFlow = false.
        __isSmsFlow = false
      }
      return EnrollmentChangeAccountFragmentArgs(__email, __brand, __isSmsFlow)
    }

    /**
     * Follows the same rules as fromBundle but reads through the handle's typed lookup, so no
     * class loader is set.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnrollmentChangeAccountFragmentArgs {
      val __email : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __email = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__email == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __brand : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __brand = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__brand == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __isSmsFlow : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isSmsFlow = savedStateHandle[StringDecryptor.decrypt("", "")]
        // Unlike the Bundle path, a flag key that is present with a null value throws instead of
        // becoming false.
        if (__isSmsFlow == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isSmsFlow = false
      }
      return EnrollmentChangeAccountFragmentArgs(__email, __brand, __isSmsFlow)
    }
  }
}
