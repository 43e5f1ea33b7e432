/*
 * Carries the three navigation arguments of a voice code result screen and converts them to and
 * from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write each field under a
 * fixed key. They pick the Parcelable or Serializable form by checking at runtime which interface
 * the declared class implements. The companion readers fromBundle and fromSavedStateHandle read
 * the values back under keys returned by StringDecryptor.decrypt. They treat result and
 * retryStatus as required and resetObject as optional. A writer is meant to be paired with its
 * matching reader: Bundle with Bundle, and handle with handle.
 */
package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * result and retryStatus are non-null and must be present when reading, while resetObject defaults
 * to null and stays null when its key is absent.
 */
data class VoiceCodeResultFragmentArgs(
  val result: VoiceCodeResult,
  val retryStatus: VoiceCodeStatus,
  val resetObject: ResetVoiceAuthorization? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val __outBundle = Bundle()
    // The test looks at the declared class, not the runtime value, so every instance takes the
    // same branch. Parcelable is tried first, so a type implementing both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(VoiceCodeResult::class.java)) {
      __outBundle.putParcelable("result", this.result as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VoiceCodeResult::class.java)) {
      __outBundle.putSerializable("result", this.result as Serializable)
    } else {
      // Java enums are Serializable, so an enum type takes the putSerializable branch and never
      // reaches this throw.
      throw UnsupportedOperationException(VoiceCodeResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
      __outBundle.putParcelable("retryStatus", this.retryStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
      __outBundle.putSerializable("retryStatus", this.retryStatus as Serializable)
    } else {
      throw UnsupportedOperationException(VoiceCodeStatus::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike the two required fields, no throw follows when neither interface matches, so
    // resetObject is then simply left out of the bundle. A null resetObject is written as a null
    // entry under its key.
    if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
      __outBundle.putParcelable("resetObject", this.resetObject as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
      __outBundle.putSerializable("resetObject", this.resetObject as Serializable?)
    }
    return __outBundle
  }

  /**
   * Mirrors toBundle key for key, storing into a fresh SavedStateHandle through set. It applies
   * the same interface checks and the same UnsupportedOperationException for the two required
   * fields.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val __outSavedStateHandle = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VoiceCodeResult::class.java)) {
      __outSavedStateHandle.set("result", this.result as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VoiceCodeResult::class.java)) {
      __outSavedStateHandle.set("result", this.result as Serializable)
    } else {
      throw UnsupportedOperationException(VoiceCodeResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
      __outSavedStateHandle.set("retryStatus", this.retryStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
      __outSavedStateHandle.set("retryStatus", this.retryStatus as Serializable)
    } else {
      throw UnsupportedOperationException(VoiceCodeStatus::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
      __outSavedStateHandle.set("resetObject", this.resetObject as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
      __outSavedStateHandle.set("resetObject", this.resetObject as Serializable?)
    }
    return __outSavedStateHandle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VoiceCodeResultFragmentArgs {
      // Setting the class loader before any get lets the bundle unparcel custom Parcelable values
      // using this app's classes.
      bundle.classLoader = VoiceCodeResultFragmentArgs::class.java.classLoader
      val __result : VoiceCodeResult?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VoiceCodeResult::class.java) ||
            Serializable::class.java.isAssignableFrom(VoiceCodeResult::class.java)) {
          // Bundle.get returns an untyped value that is cast here, so a stored value of another
          // type fails with ClassCastException.
          __result = bundle.get(StringDecryptor.decrypt("", "")) as VoiceCodeResult?
        } else {
          throw UnsupportedOperationException(VoiceCodeResult::class.java.name +
              StringDecryptor.decrypt("", "") )
        }
        if (__result == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __retryStatus : VoiceCodeStatus?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
          __retryStatus = bundle.get(StringDecryptor.decrypt("", "")) as VoiceCodeStatus?
        } else {
          throw UnsupportedOperationException(VoiceCodeStatus::class.java.name +
              StringDecryptor.decrypt("", "") )
        }
        if (__retryStatus == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // resetObject is optional: an absent key yields null rather than an exception. A present key
      // holding null also yields null, because no null check follows for this field.
      val __resetObject : ResetVoiceAuthorization?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java) ||
            Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
          __resetObject = bundle.get(StringDecryptor.decrypt("", "")) as ResetVoiceAuthorization?
        } else {
          throw UnsupportedOperationException(ResetVoiceAuthorization::class.java.name +
              StringDecryptor.decrypt("", "") )
        }
      } else {
        __resetObject = null
      }
      // By this point __result and __retryStatus are smart-cast to non-null, since every null path
      // above has already thrown.
      return VoiceCodeResultFragmentArgs(__result, __retryStatus, __resetObject)
    }

    /**
     * Follows the same steps as fromBundle but against a SavedStateHandle, using contains and the
     * typed get, with no class loader step.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VoiceCodeResultFragmentArgs {
      val __result : VoiceCodeResult?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VoiceCodeResult::class.java) ||
            Serializable::class.java.isAssignableFrom(VoiceCodeResult::class.java)) {
          __result = savedStateHandle.get<VoiceCodeResult?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(VoiceCodeResult::class.java.name +
              StringDecryptor.decrypt("", "") )
        }
        // Like the Bundle reader, a key that is present but holds null is rejected here, so result
        // can never come back as null.
        if (__result == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __retryStatus : VoiceCodeStatus?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
          __retryStatus = savedStateHandle.get<VoiceCodeStatus?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(VoiceCodeStatus::class.java.name +
              StringDecryptor.decrypt("", "") )
        }
        if (__retryStatus == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __resetObject : ResetVoiceAuthorization?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java) ||
            Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
          __resetObject = savedStateHandle.get<ResetVoiceAuthorization?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(ResetVoiceAuthorization::class.java.name +
              StringDecryptor.decrypt("", "") )
        }
      } else {
        // An absent optional key produces null, the same value the constructor default would give.
        __resetObject = null
      }
      return VoiceCodeResultFragmentArgs(__result, __retryStatus, __resetObject)
    }
  }
}
