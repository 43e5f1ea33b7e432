/*
 * Carries the marketplace browser screen's navigation arguments, a required url and an optional
 * destinationDomain, and converts them to and from a Bundle or a SavedStateHandle. The to-methods
 * write both fields, even a null domain. The from-methods rebuild an instance, throwing
 * IllegalArgumentException when the first entry looked up is missing or null, and using null when
 * the second is absent.
 */
package com.zaldetra.global.myuconnect.fragment.marketplace

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class MarketplaceBrowserFragmentArgs(
  val url: String,
  val destinationDomain: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    // The domain is written even when null, so the key still exists and reads back as null.
    result.putString("destinationDomain", this.destinationDomain)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    result.set("destinationDomain", this.destinationDomain)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarketplaceBrowserFragmentArgs {
      // Sets the class loader from this class before any value is read from the bundle.
      bundle.classLoader = MarketplaceBrowserFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __url = bundle.getString(StringDecryptor.decrypt("", ""))
        if (__url == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __destinationDomain : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __destinationDomain = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __destinationDomain = null
      }
      return MarketplaceBrowserFragmentArgs(__url, __destinationDomain)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MarketplaceBrowserFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __url = savedStateHandle[StringDecryptor.decrypt("", "")]
        // A key that is present but holds null is rejected the same way as a missing key, because
        // url is non-null.
        if (__url == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __destinationDomain : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __destinationDomain = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        __destinationDomain = null
      }
      return MarketplaceBrowserFragmentArgs(__url, __destinationDomain)
    }
  }
}
