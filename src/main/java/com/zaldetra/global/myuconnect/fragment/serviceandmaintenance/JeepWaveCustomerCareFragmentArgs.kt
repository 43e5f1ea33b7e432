/*
 * Wraps one optional GetJeepWaveInfo as a navigation argument and round-trips it through a Bundle
 * or a SavedStateHandle. Writing picks Parcelable or Serializable by a runtime class check, and
 * stores nothing when neither fits. Reading checks for the key and returns null args if it is
 * missing. It throws UnsupportedOperationException when the class supports neither interface. No
 * state beyond the single property is kept.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.jeepwave.GetJeepWaveInfo
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * The null default lets callers create these args without any info object.
 */
data class JeepWaveCustomerCareFragmentArgs(
  val jeepWaveInfo: GetJeepWaveInfo? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The Parcelable branch wins when the class implements both interfaces. A null value is still
    // put under the key.
    if (Parcelable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java)) {
      result.putParcelable("jeepWaveInfo", this.jeepWaveInfo as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java)) {
      result.putSerializable("jeepWaveInfo", this.jeepWaveInfo as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java)) {
      result.set("jeepWaveInfo", this.jeepWaveInfo as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java)) {
      result.set("jeepWaveInfo", this.jeepWaveInfo as Serializable?)
    }
    return result
  }

  companion object ArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JeepWaveCustomerCareFragmentArgs {
      // The class loader is assigned before reading, so that the parcelled GetJeepWaveInfo is
      // resolved with this class's loader.
      bundle.classLoader = JeepWaveCustomerCareFragmentArgs::class.java.classLoader
      val _jeepWaveInfo : GetJeepWaveInfo?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java)) {
          // A stored value of a different non-null type fails this cast with ClassCastException.
          _jeepWaveInfo = bundle.get(StringDecryptor.decrypt("", "")) as GetJeepWaveInfo?
        } else {
          throw UnsupportedOperationException(GetJeepWaveInfo::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        _jeepWaveInfo = null
      }
      return JeepWaveCustomerCareFragmentArgs(_jeepWaveInfo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        JeepWaveCustomerCareFragmentArgs {
      val _jeepWaveInfo : GetJeepWaveInfo?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(GetJeepWaveInfo::class.java)) {
          _jeepWaveInfo = savedStateHandle.get<GetJeepWaveInfo?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(GetJeepWaveInfo::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        _jeepWaveInfo = null
      }
      return JeepWaveCustomerCareFragmentArgs(_jeepWaveInfo)
    }
  }
}
