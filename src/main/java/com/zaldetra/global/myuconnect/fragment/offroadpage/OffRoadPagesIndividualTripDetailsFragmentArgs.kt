/*
 * Holds two optional string arguments, a trip id and a segment id, both null by default. The to*
 * methods always write both keys, even when the values are null. The from* methods read each key
 * returned by StringDecryptor.decrypt and fall back to null when it is absent, so a missing
 * argument never raises an error.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class OffRoadPagesIndividualTripDetailsFragmentArgs(
  public val tripId: String? = null,
  public val segmentId: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // putString with a null value still creates the key, so a reader sees the key as present and
    // gets null.
    result.putString("trip_Id", this.tripId)
    result.putString("segment_Id", this.segmentId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("trip_Id", this.tripId)
    result.set("segment_Id", this.segmentId)
    return result
  }

  public companion object ArgsFactory {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OffRoadPagesIndividualTripDetailsFragmentArgs {
      bundle.setClassLoader(OffRoadPagesIndividualTripDetailsFragmentArgs::class.java.classLoader)
      val __tripId : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // Bundle.getString returns null when the stored value is not a String, so a mistyped entry
        // reads the same as a missing one.
        __tripId = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __tripId = null
      }
      val __segmentId : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __segmentId = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __segmentId = null
      }
      return OffRoadPagesIndividualTripDetailsFragmentArgs(__tripId, __segmentId)
    }

    @JvmStatic
    public
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OffRoadPagesIndividualTripDetailsFragmentArgs {
      val __tripId : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // A present key that holds null and an absent key both give null here, so callers cannot
        // tell the two apart.
        __tripId = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
      } else {
        __tripId = null
      }
      val __segmentId : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __segmentId = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
      } else {
        __segmentId = null
      }
      return OffRoadPagesIndividualTripDetailsFragmentArgs(__tripId, __segmentId)
    }
  }
}
