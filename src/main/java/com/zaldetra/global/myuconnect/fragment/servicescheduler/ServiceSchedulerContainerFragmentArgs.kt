/*
 * Carries the four arguments of a navigation destination and converts them to and from a Bundle
 * and a SavedStateHandle. toBundle and toSavedStateHandle write all four entries under literal
 * keys, while fromBundle and fromSavedStateHandle read entries under keys returned by
 * StringDecryptor.decrypt at each lookup. On reading, a missing start destination id throws
 * IllegalArgumentException, and the other three fields fall back to null when their key is absent.
 * The two nested Bundle fields are handled as Parcelable values in both directions.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Only startDestinationId is required; the other three default to null, so callers can build the
 * arguments from the id alone.
 */
data class ServiceSchedulerContainerFragmentArgs(
  public val startDestinationId: Int,
  public val startDestinationArgs: Bundle? = null,
  public val reviewAndConfirmArgs: Bundle? = null,
  public val appointmentId: String? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The id is stored as a primitive int, so this entry always holds a number, unlike the
    // optional entries below, which may hold null.
    result.putInt("startDestinationId", this.startDestinationId)
    // Bundle implements Parcelable, so this test is true and the nested bundle is written with
    // putParcelable; a null field still creates the key, with a null value.
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putParcelable("startDestinationArgs", this.startDestinationArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putSerializable("startDestinationArgs", this.startDestinationArgs as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putParcelable("reviewAndConfirmArgs", this.reviewAndConfirmArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putSerializable("reviewAndConfirmArgs", this.reviewAndConfirmArgs as Serializable?)
    }
    // putString stores a null as a value, so appointmentId = null still produces a present key
    // whose getString returns null.
    result.putString("appointmentId", this.appointmentId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The Int is boxed into the handle directly; the nested bundles below go in as Parcelable
    // values, just as in toBundle.
    result.set("startDestinationId", this.startDestinationId)
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.set("startDestinationArgs", this.startDestinationArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.set("startDestinationArgs", this.startDestinationArgs as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.set("reviewAndConfirmArgs", this.reviewAndConfirmArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.set("reviewAndConfirmArgs", this.reviewAndConfirmArgs as Serializable?)
    }
    result.set("appointmentId", this.appointmentId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ServiceSchedulerContainerFragmentArgs {
      // Setting the class loader before any read lets the Bundle unmarshal nested Parcelable
      // contents with this class's loader.
      bundle.classLoader = ServiceSchedulerContainerFragmentArgs::class.java.classLoader
      val __startDestinationId: Int
      // A missing id is an error rather than a default because the field has none; if the key
      // holds a non-int value, getInt returns 0 instead of failing.
      if (bundle.containsKey(StringDecryptor.decrypt("",""))) {
        __startDestinationId = bundle.getInt(StringDecryptor.decrypt("",""))
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("",""))
      }
      var __startDestinationArgs: Bundle? = null
      if (bundle.containsKey(StringDecryptor.decrypt("",""))) {
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
          Serializable::class.java.isAssignableFrom(Bundle::class.java)
        ) {
          // The untyped get is cast to Bundle?, so a stored null gives null, while a value of any
          // other type raises ClassCastException.
          __startDestinationArgs = bundle.get(StringDecryptor.decrypt("","")) as Bundle?
        } else {
          throw UnsupportedOperationException(
            Bundle::class.java.name +
                    StringDecryptor.decrypt("","")
          )
        }
      }

      var __reviewAndConfirmArgs: Bundle? = null
      if (bundle.containsKey(StringDecryptor.decrypt("",""))) {
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
          Serializable::class.java.isAssignableFrom(Bundle::class.java)
        ) {
          __reviewAndConfirmArgs = bundle.get(StringDecryptor.decrypt("","")) as Bundle?
        } else {
          throw UnsupportedOperationException(
            Bundle::class.java.name +
                    StringDecryptor.decrypt("","")
          )
        }
      }
      var __appointmentId: String? = null
      // An absent key leaves the field null, which gives the same result as a key that holds an
      // explicit null.
      if (bundle.containsKey(StringDecryptor.decrypt("",""))) {
        __appointmentId = bundle.getString(StringDecryptor.decrypt("",""))
      }
      return ServiceSchedulerContainerFragmentArgs(
        __startDestinationId,
        __startDestinationArgs,
        __reviewAndConfirmArgs,
        __appointmentId
      )
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ServiceSchedulerContainerFragmentArgs {
      val __startDestinationId: Int?
      if (savedStateHandle.contains(StringDecryptor.decrypt("",""))) {
        // The indexed get returns the stored value typed by the receiving variable, or null when
        // null was stored.
        __startDestinationId = savedStateHandle[StringDecryptor.decrypt("","")]
        // Unlike fromBundle, a key that is present but holds null is rejected too, since the Int
        // field cannot take null; for example, an entry set to null throws here.
        if (__startDestinationId == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("",""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("",""))
      }
      var __startDestinationArgs: Bundle? = null
      if (savedStateHandle.contains(StringDecryptor.decrypt("",""))) {
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
          Serializable::class.java.isAssignableFrom(Bundle::class.java)
        ) {
          // A stored null yields a null field, the same outcome as an absent key.
          __startDestinationArgs = savedStateHandle[StringDecryptor.decrypt("","")]
        } else {
          throw UnsupportedOperationException(
            Bundle::class.java.name +
                    StringDecryptor.decrypt("","")
          )
        }
      }
      var __reviewAndConfirmArgs: Bundle? = null
      if (savedStateHandle.contains(StringDecryptor.decrypt("",""))) {
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
          Serializable::class.java.isAssignableFrom(Bundle::class.java)
        ) {
          __reviewAndConfirmArgs = savedStateHandle[StringDecryptor.decrypt("","")]
        } else {
          throw UnsupportedOperationException(
            Bundle::class.java.name +
                    StringDecryptor.decrypt("","")
          )
        }
      }
      var __appointmentId: String? = null
      if (savedStateHandle.contains(StringDecryptor.decrypt("",""))) {
        __appointmentId = savedStateHandle[StringDecryptor.decrypt("","")]
      }
      // __startDestinationId is smart-cast to Int here because every path that leaves it null
      // throws above.
      return ServiceSchedulerContainerFragmentArgs(
        __startDestinationId,
        __startDestinationArgs,
        __reviewAndConfirmArgs,
        __appointmentId
      )
    }
  }
}
