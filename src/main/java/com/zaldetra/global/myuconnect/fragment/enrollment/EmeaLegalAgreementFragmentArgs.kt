/*
 * Carries four enrollment arguments, each with a default, and converts them to and from a Bundle
 * or a SavedStateHandle. The writers always store all four values. The readers use the default for
 * any key that is absent. The two readers differ on null: a Bundle read of a primitive cannot
 * produce null, while a SavedStateHandle entry holding null for enrollmentFlowId, isSmsFlow or
 * isSocial throws IllegalArgumentException. Only regToken accepts null on both paths.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * enrollmentFlowId defaults to -1, and the two flags default to false.
 */
public data class EmeaLegalAgreementFragmentArgs(
    public val enrollmentFlowId: Int = -1,
    public val isSmsFlow: Boolean = false,
    public val regToken: String? = "",
    public val isSocial: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("enrollmentFlowId", this.enrollmentFlowId)
    result.putBoolean("isSmsFlow", this.isSmsFlow)
    result.putString("regToken", this.regToken)
    result.putBoolean("isSocial", this.isSocial)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("enrollmentFlowId", this.enrollmentFlowId)
    result.set("isSmsFlow", this.isSmsFlow)
    result.set("regToken", this.regToken)
    result.set("isSocial", this.isSocial)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EmeaLegalAgreementFragmentArgs {
      bundle.setClassLoader(EmeaLegalAgreementFragmentArgs::class.java.classLoader)
      val __enrollmentFlowId : Int
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // containsKey has already confirmed the key, but getInt still returns 0 if the stored
        // value is not an Int.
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
      val __regToken : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __regToken = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        // An absent regToken takes the value StringDecryptor.decrypt returns, not null.
        __regToken = StringDecryptor.decrypt("", "")
      }
      val __isSocial : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isSocial = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isSocial = false
      }
      return EmeaLegalAgreementFragmentArgs(__enrollmentFlowId, __isSmsFlow, __regToken, __isSocial)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmeaLegalAgreementFragmentArgs {
      // Declared nullable because the handle's get can return null; the check below rejects null
      // so the non-null constructor parameter can be filled.
      val __enrollmentFlowId : Int?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __enrollmentFlowId = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__enrollmentFlowId == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        // On every path that does not throw, the value is non-null, so Kotlin smart-casts it to
        // Int at the constructor call. For example, a missing key gives -1, and a key mapped to
        // null throws.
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
      val __regToken : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // No null check is made here, so a stored null becomes a null regToken.
        __regToken = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __regToken = StringDecryptor.decrypt("", "")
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
      return EmeaLegalAgreementFragmentArgs(__enrollmentFlowId, __isSmsFlow, __regToken, __isSocial)
    }
  }
}
