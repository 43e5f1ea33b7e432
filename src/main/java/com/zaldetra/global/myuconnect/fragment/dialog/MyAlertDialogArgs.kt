/*
 * Holds the six arguments of an alert dialog and converts them to and from a Bundle and a
 * SavedStateHandle. The two writers store every field under fixed keys, while the companion
 * readers look each value up under a key returned by StringDecryptor.decrypt and check that the
 * key is present before reading it. tag, title, message and positiveText are required: a missing
 * key throws IllegalArgumentException, and for the three non-null strings a stored null also
 * throws. negativeText and isCancelable are optional and fall back to null and false.
 */
package com.zaldetra.global.myuconnect.fragment.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The constructor defaults let callers leave out negativeText and isCancelable, matching the
 * fallbacks the readers use when those keys are absent.
 */
data class MyAlertDialogArgs(
  val tag: String?,
  val title: String,
  val message: String,
  val positiveText: String,
  val negativeText: String? = null,
  val isCancelable: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // putString also stores a null value, so a null tag or negativeText still leaves its key in
    // the Bundle with a null entry.
    result.putString("tag", this.tag)
    result.putString("title", this.title)
    result.putString("message", this.message)
    result.putString("positiveText", this.positiveText)
    result.putString("negativeText", this.negativeText)
    result.putBoolean("isCancelable", this.isCancelable)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // set writes every field, including nulls, so each key is present in the returned handle.
    result.set("tag", this.tag)
    result.set("title", this.title)
    result.set("message", this.message)
    result.set("positiveText", this.positiveText)
    result.set("negativeText", this.negativeText)
    result.set("isCancelable", this.isCancelable)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyAlertDialogArgs {
      // The class loader is set before any lookup so that the Bundle's contents are read with this
      // class's loader.
      bundle.classLoader = MyAlertDialogArgs::class.java.classLoader
      val __tag : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __tag = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __title : String
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // title needs both a present key and a non-null value; each case throws its own
        // IllegalArgumentException.
        __title = bundle.getString(StringDecryptor.decrypt("", "")) ?: throw
            IllegalArgumentException(
            StringDecryptor.decrypt("", "")
            )
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __message : String
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __message = bundle.getString(StringDecryptor.decrypt("", "")) ?: throw
            IllegalArgumentException(
            StringDecryptor.decrypt("", "")
            )
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __positiveText : String
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __positiveText = bundle.getString(StringDecryptor.decrypt("", "")) ?: throw
            IllegalArgumentException(
            StringDecryptor.decrypt("", "")
            )
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // Unlike the four fields above, an absent key here yields null instead of an exception.
      val __negativeText : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __negativeText = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __negativeText = null
      }
      val __isCancelable : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // Bundle.getBoolean returns false when the stored value is null or not a Boolean, so a
        // present key never throws here.
        __isCancelable = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        __isCancelable = false
      }
      return MyAlertDialogArgs(__tag, __title, __message, __positiveText, __negativeText,
          __isCancelable)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyAlertDialogArgs {
      val tag : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        tag = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val title : String
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        title = savedStateHandle.get<String?>(StringDecryptor.decrypt("", "")) ?:
            throw IllegalArgumentException(
            StringDecryptor.decrypt("", "")
            )
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val message : String
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        message = savedStateHandle.get<String?>(StringDecryptor.decrypt("", "")) ?:
            throw IllegalArgumentException(
            StringDecryptor.decrypt("", "")
            )
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val positiveText : String
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        positiveText = savedStateHandle.get<String?>(StringDecryptor.decrypt("", "")) ?:
            throw IllegalArgumentException(
            StringDecryptor.decrypt("", "")
            )
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val negativeText : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        negativeText = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
      } else {
        negativeText = null
      }
      val isCancelable : Boolean
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // Unlike the Bundle path, a present key holding null throws here, so the two readers can
        // disagree on the same stored data.
        isCancelable = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", "")) ?:
            throw IllegalArgumentException(
            StringDecryptor.decrypt("", "")
            )
      } else {
        isCancelable = false
      }
      // The fields are passed in the constructor's declared order.
      return MyAlertDialogArgs(tag, title, message, positiveText, negativeText, isCancelable)
    }
  }
}
