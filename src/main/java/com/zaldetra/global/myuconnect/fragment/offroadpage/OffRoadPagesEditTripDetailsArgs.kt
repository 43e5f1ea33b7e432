/*
 * Carries the two navigation arguments for editing a trip: a required trip-details object and a
 * default trip name that may be null. toBundle and toSavedStateHandle store both values, choosing
 * Parcelable or Serializable storage from a check on the trip-details class. fromBundle and
 * fromSavedStateHandle rebuild the arguments from keys returned by StringDecryptor.decrypt. They
 * throw IllegalArgumentException when a key is absent or the trip details are null.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class OffRoadPagesEditTripDetailsArgs(
  public val orpTripDetails: ORPV2TripDetails,
  public val orpDefaultTripName: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the class rather than the instance, so every call takes the same
    // branch; Parcelable wins when the class implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
      result.putParcelable("orpTripDetails", this.orpTripDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
      result.putSerializable("orpTripDetails", this.orpTripDetails as Serializable)
    } else {
      // Reached only when ORPV2TripDetails implements neither interface; the partly filled bundle
      // is then discarded because the exception escapes.
      throw UnsupportedOperationException(ORPV2TripDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // putString records the key even when the name is null, so the entry exists in either case.
    result.putString("orpDefaultTripName", this.orpDefaultTripName)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same class-based choice as toBundle, so both paths store the trip details in the same form.
    if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
      result.set("orpTripDetails", this.orpTripDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
      result.set("orpTripDetails", this.orpTripDetails as Serializable)
    } else {
      throw UnsupportedOperationException(ORPV2TripDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("orpDefaultTripName", this.orpDefaultTripName)
    return result
  }

  public companion object ArgsFactory {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OffRoadPagesEditTripDetailsArgs {
      // The bundle needs the app's class loader to unmarshal the stored trip-details class when it
      // is read.
      bundle.setClassLoader(OffRoadPagesEditTripDetailsArgs::class.java.classLoader)
      val __orpTripDetails : ORPV2TripDetails?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
          // bundle.get returns whatever object is stored, so a value of another type fails this
          // cast with ClassCastException rather than producing null.
          __orpTripDetails = bundle.get(StringDecryptor.decrypt("", "")) as ORPV2TripDetails?
        } else {
          throw UnsupportedOperationException(ORPV2TripDetails::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        // A key that is present but holds null is rejected just like a missing key, because
        // orpTripDetails is non-nullable.
        if (__orpTripDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      // Unlike the trip details, a null name is accepted here; only a missing key throws.
      val __orpDefaultTripName : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __orpDefaultTripName = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return OffRoadPagesEditTripDetailsArgs(__orpTripDetails, __orpDefaultTripName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OffRoadPagesEditTripDetailsArgs {
      val __orpTripDetails : ORPV2TripDetails?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
          // The generic get does no runtime type check, so a stored value of another type shows up
          // as an error only when it is used as ORPV2TripDetails.
          __orpTripDetails = savedStateHandle.get<ORPV2TripDetails?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(ORPV2TripDetails::class.java.name +
              StringDecryptor.decrypt("", ""))
        }
        if (__orpTripDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __orpDefaultTripName : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __orpDefaultTripName = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      return OffRoadPagesEditTripDetailsArgs(__orpTripDetails, __orpDefaultTripName)
    }
  }
}
