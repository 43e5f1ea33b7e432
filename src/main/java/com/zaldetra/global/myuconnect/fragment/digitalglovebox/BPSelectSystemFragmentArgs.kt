/*
 * Carries the arguments for a system-selection screen: a required BPSystemsResponse and an
 * editSystem flag that defaults to false. toBundle and toSavedStateHandle write both values into a
 * new container. They choose Parcelable before Serializable and throw
 * UnsupportedOperationException if the response type is neither. fromBundle and
 * fromSavedStateHandle do the reverse, rejecting a missing or null response with
 * IllegalArgumentException and treating a missing flag as false.
 */
package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPSystemsResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Being a data class, it compares, hashes and copies by both properties.
 */
public data class BPSelectSystemFragmentArgs(
  public val systemsResponse: BPSystemsResponse,
  public val editSystem: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The branch depends only on BPSystemsResponse's declared class, so it is fixed for all
    // instances. Parcelable wins when the type implements both interfaces.
    when {
        Parcelable::class.java.isAssignableFrom(BPSystemsResponse::class.java) -> {
            result.putParcelable("systemsResponse", this.systemsResponse as Parcelable)
        }
        Serializable::class.java.isAssignableFrom(BPSystemsResponse::class.java) -> {
            result.putSerializable("systemsResponse", this.systemsResponse as Serializable)
        }
        else -> throw UnsupportedOperationException(BPSystemsResponse::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Written unconditionally, so a false flag is stored explicitly rather than left absent.
    result.putBoolean("editSystem", this.editSystem)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Keeps toBundle's branch order so the two containers agree on how the response is stored.
    when {
        Parcelable::class.java.isAssignableFrom(BPSystemsResponse::class.java) -> {
            result.set("systemsResponse", this.systemsResponse as Parcelable)
        }
        Serializable::class.java.isAssignableFrom(BPSystemsResponse::class.java) -> {
            result.set("systemsResponse", this.systemsResponse as Serializable)
        }
        else -> throw UnsupportedOperationException(BPSystemsResponse::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("editSystem", this.editSystem)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BPSelectSystemFragmentArgs {
      // The class loader must be set before reading so the bundle can recreate the app's
      // BPSystemsResponse class.
      bundle.classLoader = BPSelectSystemFragmentArgs::class.java.classLoader
      val __systemsResponse : BPSystemsResponse?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // This guard rejects only a type that is neither Parcelable nor Serializable. The
        // following cast throws ClassCastException if the stored value has a different type.
        if (Parcelable::class.java.isAssignableFrom(BPSystemsResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(BPSystemsResponse::class.java)) {
          __systemsResponse = bundle.get(StringDecryptor.decrypt("", "")) as BPSystemsResponse?
        } else {
          throw UnsupportedOperationException(BPSystemsResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // Because the property is non-null, a null stored under a present key fails the same way
        // as an absent key.
        if (__systemsResponse == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __editSystem : Boolean
      // An absent flag quietly becomes false, the same value the constructor defaults to.
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __editSystem = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __editSystem = false
      }
      return BPSelectSystemFragmentArgs(__systemsResponse, __editSystem)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BPSelectSystemFragmentArgs {
      val __systemsResponse : BPSystemsResponse?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(BPSystemsResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(BPSystemsResponse::class.java)) {
          __systemsResponse = savedStateHandle.get<BPSystemsResponse?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(BPSystemsResponse::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        if (__systemsResponse == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // Nullable because SavedStateHandle's get may return null. A present key holding null
      // throws, whereas fromBundle reads the flag with getBoolean, which cannot return null.
      val __editSystem : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __editSystem = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__editSystem == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __editSystem = false
      }
      // Every path leaving a local null has thrown, so both are smart-cast to non-null here.
      return BPSelectSystemFragmentArgs(__systemsResponse, __editSystem)
    }
  }
}
