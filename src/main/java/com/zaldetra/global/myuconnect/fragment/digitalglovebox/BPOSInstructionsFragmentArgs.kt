/*
 * Converts the single osInstructions navigation argument between this argument object and a Bundle
 * or a SavedStateHandle. On writing, reflection on the BPSoftwareDetails class chooses the
 * Parcelable path first and the Serializable path second, and anything else throws
 * UnsupportedOperationException. On reading, the key must be present, the class must be Parcelable
 * or Serializable, and the stored value must not be null; each failed check throws. Any of the
 * four methods can be called on its own.
 */
package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPSoftwareDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class BPOSInstructionsFragmentArgs(
  val osInstructions: BPSoftwareDetails
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class that implements both interfaces is always stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(BPSoftwareDetails::class.java)) {
      result.putParcelable("osInstructions", this.osInstructions as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BPSoftwareDetails::class.java)) {
      result.putSerializable("osInstructions", this.osInstructions as Serializable)
    } else {
      throw UnsupportedOperationException(BPSoftwareDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Follows the same Parcelable-then-Serializable order as toBundle, so either container holds the
   * value in the same form.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BPSoftwareDetails::class.java)) {
      result.set("osInstructions", this.osInstructions as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BPSoftwareDetails::class.java)) {
      result.set("osInstructions", this.osInstructions as Serializable)
    } else {
      throw UnsupportedOperationException(BPSoftwareDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BPOSInstructionsFragmentArgs {
      // Sets the class loader before any value is read, so the stored Parcelable can be
      // unmarshalled with the app's own classes.
      bundle.classLoader = BPOSInstructionsFragmentArgs::class.java.classLoader
      // The key and every message in this method come from StringDecryptor.decrypt. A missing key
      // goes to the IllegalArgumentException in the else branch.
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(BPSoftwareDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(BPSoftwareDetails::class.java)) {
          // A stored null hits the elvis operator and throws IllegalArgumentException. A value of
          // some other type fails the cast with ClassCastException.
          val osInstructions = bundle.get(StringDecryptor.decrypt("", ""))
              as BPSoftwareDetails? ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
          return BPOSInstructionsFragmentArgs(osInstructions)
        } else {
          throw UnsupportedOperationException(BPSoftwareDetails::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BPOSInstructionsFragmentArgs {
      // Declared without a value. Each branch below either assigns it a non-null value or throws,
      // so it is set whenever the return line is reached.
      val osInstructions : BPSoftwareDetails?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(BPSoftwareDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(BPSoftwareDetails::class.java)) {
          osInstructions = savedStateHandle.get<BPSoftwareDetails?>(StringDecryptor.decrypt("", ""))
              ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(BPSoftwareDetails::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return BPOSInstructionsFragmentArgs(osInstructions)
    }
  }
}
