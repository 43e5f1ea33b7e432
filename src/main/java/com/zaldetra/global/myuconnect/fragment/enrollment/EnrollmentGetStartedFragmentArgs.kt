/*
 * Holds the get-started enrollment arguments, a required integer flowId and an optional email, and
 * converts them to and from a Bundle or a SavedStateHandle. The writers use literal keys. The
 * companion factories take their keys from StringDecryptor.decrypt, reject a missing flowId with
 * IllegalArgumentException, and leave email null when its key is absent.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class EnrollmentGetStartedFragmentArgs(
  val flowId: Int,
  val email: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // A null email is still written, so the key exists in the result with a null value.
    result.putString("email", this.email)
    result.putInt("flowId", this.flowId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("email", this.email)
    result.set("flowId", this.flowId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnrollmentGetStartedFragmentArgs {
      bundle.classLoader = EnrollmentGetStartedFragmentArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // A present key holding null stays null here; only flowId is checked.
        __email = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __email = null
      }
      val __flowId : Int
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // getInt yields a primitive, so unlike the SavedStateHandle path no null check follows.
        __flowId = bundle.getInt(StringDecryptor.decrypt("", ""))
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return EnrollmentGetStartedFragmentArgs(__flowId, __email)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnrollmentGetStartedFragmentArgs {
      val __email : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __email = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __email = null
      }
      val __flowId : Int?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __flowId = savedStateHandle[StringDecryptor.decrypt("", "")]
        // The handle lookup is nullable, so a flowId key mapped to null is rejected like a missing
        // one.
        if (__flowId == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return EnrollmentGetStartedFragmentArgs(__flowId, __email)
    }
  }
}
