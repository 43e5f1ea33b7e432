/*
 * Carries one optional ServiceHistoryItem as a navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle. The two writers check the item's class at runtime and try
 * Parcelable before Serializable. If the class is neither, they store nothing. The companion's
 * readers first check for a key and use null when it is absent. When the key is present but the
 * class is neither Parcelable nor Serializable, they throw UnsupportedOperationException. The data
 * class holds no other state, so the conversions can be called in any order.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Defaults to null, so these args can be built with no item at all.
 */
data class AddOrEditHistoryRecordFragmentArgs(
  val serviceHistoryItem: ServiceHistoryItem? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces goes through
    // putParcelable. A null item is still written under the key, with a null value.
    if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
      result.putParcelable("serviceHistoryItem", this.serviceHistoryItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
      result.putSerializable("serviceHistoryItem", this.serviceHistoryItem as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
      result.set("serviceHistoryItem", this.serviceHistoryItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
      result.set("serviceHistoryItem", this.serviceHistoryItem as Serializable?)
    }
    return result
  }

  companion object ArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddOrEditHistoryRecordFragmentArgs {
      // The bundle's class loader is set before any read, so that unparcelling can resolve
      // ServiceHistoryItem through this class's loader.
      bundle.classLoader = AddOrEditHistoryRecordFragmentArgs::class.java.classLoader
      val _serviceHistoryItem : ServiceHistoryItem?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
          // Bundle.get returns whatever value was stored, so a non-null value of another type
          // makes this cast throw ClassCastException.
          _serviceHistoryItem = bundle.get(StringDecryptor.decrypt("", "")) as ServiceHistoryItem?
        } else {
          throw UnsupportedOperationException(ServiceHistoryItem::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        _serviceHistoryItem = null
      }
      return AddOrEditHistoryRecordFragmentArgs(_serviceHistoryItem)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddOrEditHistoryRecordFragmentArgs
        {
      val _serviceHistoryItem : ServiceHistoryItem?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
          _serviceHistoryItem =
              savedStateHandle.get<ServiceHistoryItem?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(ServiceHistoryItem::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        _serviceHistoryItem = null
      }
      return AddOrEditHistoryRecordFragmentArgs(_serviceHistoryItem)
    }
  }
}
