/*
 * Holds the single required OriginalServiceAdapterItem navigation argument and converts it to and
 * from a Bundle or a SavedStateHandle. When writing, a runtime check on the item's class picks
 * Parcelable or Serializable storage, trying Parcelable first. When reading, the key must be
 * present and the value non-null, otherwise an IllegalArgumentException is thrown. If the class
 * implements neither interface, both directions throw UnsupportedOperationException.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.servicestatus.OriginalServiceAdapterItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class ServiceStatusWorkOderItemDetailsFragmentArgs(
  val service: OriginalServiceAdapterItem
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java)) {
      result.putParcelable("service", this.service as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java)) {
      result.putSerializable("service", this.service as Serializable)
    } else {
      throw UnsupportedOperationException(OriginalServiceAdapterItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java)) {
      // Uses the same "service" key and the same type choice as toBundle.
      result.set("service", this.service as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java)) {
      result.set("service", this.service as Serializable)
    } else {
      throw UnsupportedOperationException(OriginalServiceAdapterItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ServiceStatusWorkOderItemDetailsFragmentArgs {
      // Setting this class loader lets the bundle unmarshal the app's own Parcelable classes when
      // the value is read.
      bundle.classLoader = ServiceStatusWorkOderItemDetailsFragmentArgs::class.java.classLoader
      val __service : OriginalServiceAdapterItem?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java) ||
            Serializable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java)) {
          // The stored value is cast to a nullable item, and a value of any other type throws
          // ClassCastException here.
          __service = bundle.get(StringDecryptor.decrypt("", "")) 
              as OriginalServiceAdapterItem?
        } else {
          throw UnsupportedOperationException(OriginalServiceAdapterItem::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // A key that is present but holds null is still rejected, because the argument is
        // non-nullable and has no default.
        if (__service == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        // A missing key is an error, since the argument is required.
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return ServiceStatusWorkOderItemDetailsFragmentArgs(__service)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ServiceStatusWorkOderItemDetailsFragmentArgs {
      val __service : OriginalServiceAdapterItem?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java) ||
            Serializable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java)) {
          // The typed get performs no checked conversion, so only a null result is caught below.
          __service = savedStateHandle.get<OriginalServiceAdapterItem>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(OriginalServiceAdapterItem::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        if (__service == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        // As with fromBundle, a missing key is an error, since the argument is required.
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return ServiceStatusWorkOderItemDetailsFragmentArgs(__service)
    }
  }
}
