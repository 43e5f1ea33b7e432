/*
 * Carries two nullable strings, content text and title, as navigation arguments and converts them
 * to and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write both values
 * under fixed keys, and the companion readers rebuild an instance from them. Neither argument has
 * a default, so a missing key throws IllegalArgumentException, while a key that is present but
 * holds null yields a null field.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

public data class DialogActionBarFragmentArgs(
    public val contentText: String?,
    public val title: String?,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // putString stores a null value as a real entry, so a null contentText still leaves its key
    // present and fromBundle reads it back as null rather than throwing.
    result.putString("contentText", this.contentText)
    result.putString("title", this.title)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("contentText", this.contentText)
    result.set("title", this.title)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DialogActionBarFragmentArgs {
      // Sets this class's loader on the bundle before any values are read, so any unparcelling the
      // reads trigger uses it.
      bundle.setClassLoader(DialogActionBarFragmentArgs::class.java.classLoader)
      val __contentText : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __contentText = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        // With no default to fall back on, an absent key is treated as an error rather than as
        // null.
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __title : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __title = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return DialogActionBarFragmentArgs(__contentText, __title)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DialogActionBarFragmentArgs {
      val __contentText : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // The handle's get returns the stored value or null, which fits the nullable String field
        // without a further check.
        __contentText = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __title : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __title = savedStateHandle[StringDecryptor.decrypt("", "")]
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return DialogActionBarFragmentArgs(__contentText, __title)
    }
  }
}
