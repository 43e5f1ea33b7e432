/*
 * Carries one ServiceHistoryItem as a navigation argument and moves it into and out of a Bundle or
 * a SavedStateHandle. The writers pick Parcelable or Serializable storage by checking the item's
 * class at runtime. The readers look the value up under a key returned by StringDecryptor.decrypt
 * and cast it back. A missing key or a null value ends in IllegalArgumentException, and an item
 * class that is neither Parcelable nor Serializable makes every path throw
 * UnsupportedOperationException.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SAMHistoryRecordDetailsFragmentArgs(
  val serviceHistoryItem: ServiceHistoryItem
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored through
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
      result.putParcelable("serviceHistoryItem", this.serviceHistoryItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
      result.putSerializable("serviceHistoryItem", this.serviceHistoryItem as Serializable)
    } else {
      // The class check runs on each call, so an unsupported item type fails here rather than at
      // construction.
      throw UnsupportedOperationException(ServiceHistoryItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
      // Stores the same key and the same type choice as toBundle, so either form holds the item
      // under "serviceHistoryItem".
      result.set("serviceHistoryItem", this.serviceHistoryItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
      result.set("serviceHistoryItem", this.serviceHistoryItem as Serializable)
    } else {
      throw UnsupportedOperationException(ServiceHistoryItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SAMHistoryRecordDetailsFragmentArgs {
      // Lets the bundle resolve the app's ServiceHistoryItem class when it unparcels the stored
      // value.
      bundle.setClassLoader(SAMHistoryRecordDetailsFragmentArgs::class.java.classLoader)
      val __serviceHistoryItem : ServiceHistoryItem?
      if (bundle.containsKey(StringDecryptor.decrypt("",
              ""))) {
        // Only the class is tested here, and one generic get with a cast reads the value whichever
        // way it was stored.
        if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
          __serviceHistoryItem = bundle.get(StringDecryptor.decrypt("",
              "")) as ServiceHistoryItem?
        } else {
          throw UnsupportedOperationException(ServiceHistoryItem::class.java.name +
              StringDecryptor.decrypt("",
              ""))
        }
        // A key that is present with a null value is rejected like a missing key, so the non-null
        // constructor never receives null.
        if (__serviceHistoryItem == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("",
              ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("",
            ""))
      }
      return SAMHistoryRecordDetailsFragmentArgs(__serviceHistoryItem)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SAMHistoryRecordDetailsFragmentArgs {
      val __serviceHistoryItem : ServiceHistoryItem?
      if (savedStateHandle.contains(StringDecryptor.decrypt("",
              ""))) {
        if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
          __serviceHistoryItem = savedStateHandle.get<ServiceHistoryItem?>(StringDecryptor.decrypt("",
              ""))
        } else {
          throw UnsupportedOperationException(ServiceHistoryItem::class.java.name +
              StringDecryptor.decrypt("",
              ""))
        }
        // Same null rule as fromBundle, so both readers accept and reject the same cases.
        if (__serviceHistoryItem == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("",
              ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("",
            ""))
      }
      // The null check above has already thrown for null, so the nullable local is passed as
      // non-null.
      return SAMHistoryRecordDetailsFragmentArgs(__serviceHistoryItem)
    }
  }
}
