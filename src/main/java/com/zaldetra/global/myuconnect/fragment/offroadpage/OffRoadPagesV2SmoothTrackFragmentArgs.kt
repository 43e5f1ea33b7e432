/*
 * Holds the navigation arguments for one fragment and converts them to and from a Bundle and a
 * SavedStateHandle. Both writers store the properties in declaration order: a required flag, two
 * trip objects stored as Parcelable or Serializable according to what their classes implement, an
 * optional segment id and a second flag. The companion readers rebuild an instance and throw
 * IllegalArgumentException when a required entry is missing. For the two optional entries they
 * fall back to the constructor defaults, null and true. The interface checks test the classes
 * ORPV2TripDay and ORPV2TripDetails, not the values, so each check has the same outcome on every
 * call.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * The first three properties have no default and must be passed; orpDay and orpTrip may still be
 * null, and the nullable casts below carry a null through unchanged.
 */
data class OffRoadPagesV2SmoothTrackFragmentArgs(
  val isSingleTrip: Boolean,
  val orpDay: ORPV2TripDay?,
  val orpTrip: ORPV2TripDetails?,
  val segmentId: String? = null,
  val isIndividualTripDetails: Boolean = true
) : NavArgs {
  /**
   * The suppression covers the casts to Parcelable and Serializable below, each reached only after
   * the class check before it has confirmed that interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isSingleTrip", this.isSingleTrip)
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
      result.putParcelable("", this.orpDay as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
      result.putSerializable("", this.orpDay as Serializable?)
    } else {
      // Reached only when ORPV2TripDay implements neither interface; it then throws even for a
      // null orpDay, because the test looks at the class, not the value.
      throw UnsupportedOperationException(ORPV2TripDay::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    // Same choice as for orpDay, applied to ORPV2TripDetails, with Parcelable again taking
    // precedence.
    if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
      result.putParcelable("", this.orpTrip as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
      result.putSerializable("", this.orpTrip as Serializable?)
    } else {
      throw UnsupportedOperationException(ORPV2TripDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    // The entry is written even when segmentId is null, so a later containsKey check finds the key
    // and the reader gets null back.
    result.putString("segment_Id", this.segmentId)
    result.putBoolean("isIndividualTripDetails", this.isIndividualTripDetails)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Builds the handle with the same order and interface branching as toBundle, using set for
    // every type.
    val result = SavedStateHandle()
    result.set("isSingleTrip", this.isSingleTrip)
    if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
      result.set("", this.orpDay as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
      result.set("", this.orpDay as Serializable?)
    } else {
      throw UnsupportedOperationException(ORPV2TripDay::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
      result.set("", this.orpTrip as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
      result.set("", this.orpTrip as Serializable?)
    } else {
      throw UnsupportedOperationException(ORPV2TripDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    result.set("segment_Id", this.segmentId)
    result.set("isIndividualTripDetails", this.isIndividualTripDetails)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OffRoadPagesV2SmoothTrackFragmentArgs {
      // Setting the class loader before any read lets the bundle rebuild the custom trip classes
      // when it unparcels them.
      bundle.classLoader = OffRoadPagesV2SmoothTrackFragmentArgs::class.java.classLoader
      val __isSingleTrip : Boolean
      // isSingleTrip has no default, so a missing key is an error rather than a fallback.
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isSingleTrip = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __orpDay : ORPV2TripDay?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java) ||
            Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
          // bundle.get returns an untyped object; the nullable cast turns a stored null into a
          // null orpDay.
          __orpDay = bundle.get(StringDecryptor.decrypt("", "")) as ORPV2TripDay?
        } else {
          throw UnsupportedOperationException(ORPV2TripDay::class.java.name +
              StringDecryptor.decrypt("", "")
          )
        }
      } else {
        // A trip key must be present even though its value may be null: a missing key throws,
        // while a key mapped to null yields null.
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __orpTrip : ORPV2TripDetails?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
          __orpTrip = bundle.get(StringDecryptor.decrypt("", "")) as ORPV2TripDetails?
        } else {
          throw UnsupportedOperationException(ORPV2TripDetails::class.java.name +
              StringDecryptor.decrypt("", "")
          )
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __segmentId : String?
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        // A present key mapped to null gives the same null result as an absent key.
        __segmentId = bundle.getString(StringDecryptor.decrypt("", ""))
      } else {
        __segmentId = null
      }
      val __isIndividualTripDetails : Boolean
      if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        __isIndividualTripDetails = bundle.getBoolean(StringDecryptor.decrypt("", ""))
      } else {
        // Matches the constructor default, so a bundle without this key behaves like an omitted
        // argument.
        __isIndividualTripDetails = true
      }
      return OffRoadPagesV2SmoothTrackFragmentArgs(__isSingleTrip, __orpDay, __orpTrip, __segmentId,
          __isIndividualTripDetails)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OffRoadPagesV2SmoothTrackFragmentArgs {
      // Read as a nullable Boolean because the handle can map a present key to null, and that case
      // is handled separately below.
      val __isSingleTrip : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isSingleTrip = savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", ""))
        // Unlike the bundle path, a present key mapped to null is rejected here instead of being
        // read back as false.
        if (__isSingleTrip == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __orpDay : ORPV2TripDay?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java) ||
            Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
          // The type argument is not checked when reading; a value of another type under this key
          // would fail only where it is later used as ORPV2TripDay.
          __orpDay = savedStateHandle.get<ORPV2TripDay?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(ORPV2TripDay::class.java.name +
              StringDecryptor.decrypt("", "")
          )
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __orpTrip : ORPV2TripDetails?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
          __orpTrip = savedStateHandle.get<ORPV2TripDetails?>(StringDecryptor.decrypt("", ""))
        } else {
          throw UnsupportedOperationException(ORPV2TripDetails::class.java.name +
              StringDecryptor.decrypt("", "")
          )
        }
      } else {
        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
      }
      val __segmentId : String?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        // A null value and an absent key both leave segmentId null.
        __segmentId = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
      } else {
        __segmentId = null
      }
      val __isIndividualTripDetails : Boolean?
      if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isIndividualTripDetails = savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", ""))
        // Present but null throws, while absent falls back to true: a key mapped to null is an
        // error, and no key gives true.
        if (__isIndividualTripDetails == null) {
          throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
      } else {
        __isIndividualTripDetails = true
      }
      return OffRoadPagesV2SmoothTrackFragmentArgs(__isSingleTrip, __orpDay, __orpTrip, __segmentId,
          __isIndividualTripDetails)
    }
  }
}
