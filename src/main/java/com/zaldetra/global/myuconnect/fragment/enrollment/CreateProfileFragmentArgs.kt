/*
 * Carries the five navigation arguments for the profile-creation screen and converts them to and
 * from a Bundle or a SavedStateHandle. The instance methods write each field under a literal name
 * such as "isSmsFlow", while the companion's readers look each field up under a key returned by
 * StringDecryptor.decrypt. Each reader checks whether the key is present before reading and
 * otherwise uses a default. The Bundle reader never throws, but the SavedStateHandle reader
 * rejects a null stored for any of the four non-null fields.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * A value of -1 for enrollmentFlowId is the default that fromBundle and fromSavedStateHandle also
 * use when that key is absent; regToken is nullable, so null can be passed in and written out.
 */
data class CreateProfileFragmentArgs(
  val isTheRegistrationFlow: Boolean = false,
  val enrollmentFlowId: Int = -1,
  val isSmsFlow: Boolean = false,
  val isSocial: Boolean = false,
  val regToken: String? = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isTheRegistrationFlow", this.isTheRegistrationFlow)
    result.putInt("enrollmentFlowId", this.enrollmentFlowId)
    result.putBoolean("isSmsFlow", this.isSmsFlow)
    result.putBoolean("isSocial", this.isSocial)
    result.putString("regToken", this.regToken)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isTheRegistrationFlow", this.isTheRegistrationFlow)
    result.set("enrollmentFlowId", this.enrollmentFlowId)
    result.set("isSmsFlow", this.isSmsFlow)
    result.set("isSocial", this.isSocial)
    result.set("regToken", this.regToken)
    return result
  }

  public companion object ArgsFactory {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CreateProfileFragmentArgs {
      // The class loader is set before any read so that values are read from the bundle with this
      // class's loader.
      bundle.classLoader = CreateProfileFragmentArgs::class.java.classLoader
      val __isTheRegistrationFlow : Boolean
      // Each field follows the same pattern: a present key is read with the matching typed getter,
      // and a missing key gives the default, so an empty Bundle yields false, -1, false, false.
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isTheRegistrationFlow = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isTheRegistrationFlow = false
      }
      val __enrollmentFlowId : Int
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __enrollmentFlowId = bundle.getInt(StringDecryptor.decrypt("", ""))
      } else {
        __enrollmentFlowId = -1
      }
      val __isSmsFlow : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isSmsFlow = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isSmsFlow = false
      }
      val __isSocial : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isSocial = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isSocial = false
      }
      val __regToken : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __regToken = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        // With no regToken key, the value comes from StringDecryptor.decrypt rather than from the
        // constructor default.
        __regToken = StringDecryptor.decrypt("", "")
      }
      return CreateProfileFragmentArgs(__isTheRegistrationFlow, __enrollmentFlowId, __isSmsFlow,
          __isSocial, __regToken)
    }

    /**
     * @throws IllegalArgumentException
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateProfileFragmentArgs {
      val __isTheRegistrationFlow : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isTheRegistrationFlow = savedStateHandle[StringDecryptor.decrypt("", "")]
        // A key that is present but maps to null fails here; for example, a handle holding the
        // enrollmentFlowId key with null throws, while a handle without that key gives -1.
        if (__isTheRegistrationFlow == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isTheRegistrationFlow = false
      }
      val __enrollmentFlowId : Int?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __enrollmentFlowId = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__enrollmentFlowId == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __enrollmentFlowId = -1
      }
      val __isSmsFlow : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isSmsFlow = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__isSmsFlow == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isSmsFlow = false
      }
      val __isSocial : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isSocial = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__isSocial == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isSocial = false
      }
      val __regToken : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // regToken is not null-checked, so a stored null passes straight into the result.
        __regToken = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __regToken = StringDecryptor.decrypt("", "")
      }
      return CreateProfileFragmentArgs(__isTheRegistrationFlow, __enrollmentFlowId, __isSmsFlow,
          __isSocial, __regToken)
    }
  }
}
