/*
 * Carries three navigation arguments for the eco sub-index detail screen: an Int, a nullable title
 * and a TipType. It converts them to and from a Bundle or a SavedStateHandle. The writers store
 * each value under a string key. TipType is stored as Parcelable when the class implements it,
 * otherwise as Serializable, and otherwise writing throws UnsupportedOperationException. The
 * companion readers check that each key is present before reading it and throw
 * IllegalArgumentException when one is missing. The title may be null, but the Int and the TipType
 * may not.
 */
package com.zaldetra.global.myuconnect.fragment.drivingReports

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.TipType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class Eco2SubIndexDetailFragmentArgs(
    val ecoSubIndexDetails: Int,
    val ecoSubindexDetailsTitle: String?,
    val ecoSubindexDetailsType: TipType,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("ecoSubIndexDetails", this.ecoSubIndexDetails)
        // putString accepts null, so a null title is still written under its key and is read back
        // as null.
        result.putString("ecoSubindexDetailsTitle", this.ecoSubindexDetailsTitle)
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; an enum falls into the Serializable branch because every Java enum is
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(TipType::class.java)) {
            result.putParcelable("ecoSubindexDetailsType", this.ecoSubindexDetailsType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TipType::class.java)) {
            result.putSerializable("ecoSubindexDetailsType", this.ecoSubindexDetailsType as Serializable)
        } else {
            throw UnsupportedOperationException(TipType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle, using the same keys and the same type dispatch, but puts the values into a
     * SavedStateHandle instead of a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["ecoSubIndexDetails"] = this.ecoSubIndexDetails
        result["ecoSubindexDetailsTitle"] = this.ecoSubindexDetailsTitle
        if (Parcelable::class.java.isAssignableFrom(TipType::class.java)) {
            result["ecoSubindexDetailsType"] = this.ecoSubindexDetailsType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(TipType::class.java)) {
            result["ecoSubindexDetailsType"] = this.ecoSubindexDetailsType as Serializable
        } else {
            throw UnsupportedOperationException(TipType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Eco2SubIndexDetailFragmentArgs {
            // Setting the class loader lets the Bundle restore a parcelled or serialized TipType
            // using the app's own classes.
            bundle.classLoader = Eco2SubIndexDetailFragmentArgs::class.java.getClassLoader()
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Reached only after the presence check above, so getInt's default for a missing key
            // never applies.
            val subIndexDetails: Int = bundle.getInt(StringDecryptor.decrypt("", ""))
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Only the key's presence is required, since the title itself may legitimately be
            // null.
            val title: String? = bundle.getString(StringDecryptor.decrypt("", ""))
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Repeats the writers' type rule before reading and fails with
            // UnsupportedOperationException rather than IllegalArgumentException.
            if (!Parcelable::class.java.isAssignableFrom(TipType::class.java) && !Serializable::class.java.isAssignableFrom(
                    TipType::class.java)) {
                throw UnsupportedOperationException(TipType::class.java.name + StringDecryptor.decrypt("", ""))
            }
            // Bundle.get returns an untyped value, and the nullable cast turns a stored null into
            // null so the next check can reject it; a value of another class throws
            // ClassCastException here instead.
            val type: TipType? = bundle.get(StringDecryptor.decrypt("", "")) as TipType?
            if (type == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return Eco2SubIndexDetailFragmentArgs(subIndexDetails, title, type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Eco2SubIndexDetailFragmentArgs {
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // get returns a nullable Int, so a key that is present but stores null is still
            // rejected below.
            val subIndexDetails: Int? = savedStateHandle.get<Int>(StringDecryptor.decrypt("", ""))
            if (subIndexDetails == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val title: String? = savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            if (!Parcelable::class.java.isAssignableFrom(TipType::class.java) && !Serializable::class.java.isAssignableFrom(
                    TipType::class.java)) {
                throw UnsupportedOperationException(TipType::class.java.name + StringDecryptor.decrypt("", ""))
            }
            // As with the Int, a present key holding null is rejected by the following check.
            val type: TipType? = savedStateHandle.get<TipType>(StringDecryptor.decrypt("", ""))
            if (type == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return Eco2SubIndexDetailFragmentArgs(subIndexDetails, title, type)
        }
    }
}
