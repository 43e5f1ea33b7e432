/*
 * Holds the two navigation arguments of the marketplace consent screen: a required url and an
 * openApp flag that defaults to false. It converts them to and from a Bundle or a
 * SavedStateHandle. The to-methods write under the literal keys url and openApp, while both parse
 * methods read under keys from StringDecryptor.decrypt, so a round trip relies on those keys
 * matching. fromBundle and fromSavedStateHandle only delegate to the matching parse method.
 */
package com.zaldetra.global.myuconnect.fragment.marketplace

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class MarketplaceConsentFragmentArgs(
  val url: String,
  val openApp: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    result.putBoolean("openApp", this.openApp)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    result.set("openApp", this.openApp)
    return result
  }

  companion object ArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarketplaceConsentFragmentArgs = parseBundle(bundle)

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MarketplaceConsentFragmentArgs = parseSavedStateHandle(savedStateHandle)

    @JvmStatic
    fun parseBundle(bundle: Bundle): MarketplaceConsentFragmentArgs {
      // The class loader is set before any value is read, so entries are read back with this
      // class's loader.
      bundle.setClassLoader(MarketplaceConsentFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", "")))  {
        __url = bundle.getString(StringDecryptor.decrypt("", ""))
        // A key that is present but holds null is rejected just like a missing key, so url is
        // never null in the result.
        if (__url == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __openApp : Boolean
      // A missing flag falls back to false, the same as the constructor default.
      __openApp = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        false
      }
      return MarketplaceConsentFragmentArgs(__url, __openApp)
    }

    @JvmStatic
    fun parseSavedStateHandle(savedStateHandle: SavedStateHandle):
        MarketplaceConsentFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", "")))  {
        __url = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
        if (__url == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __openApp : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", "")))  {
        __openApp = savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", ""))
        // Unlike parseBundle, a present openApp entry holding null throws here instead of falling
        // back to false.
        if (__openApp == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __openApp = false
      }
      return MarketplaceConsentFragmentArgs(__url, __openApp)
    }
  }
}
