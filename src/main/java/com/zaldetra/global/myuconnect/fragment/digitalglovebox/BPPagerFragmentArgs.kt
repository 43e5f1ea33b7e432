/*
 * Holds the two required navigation arguments of a pager fragment and converts them to and from a
 * Bundle or a SavedStateHandle. The writers store each value under a literal key, as Parcelable or
 * as Serializable depending on what the declared class implements. The readers look each value up
 * under a key returned by StringDecryptor.decrypt. They build the object only when both values are
 * present and non-null, and throw otherwise. guideInstruction is always handled before typeData,
 * so a failure on the first stops the call before the second is looked at.
 */
package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPGetQuickPairingGuideResponse
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPTypeData
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Both properties are non-null and have no defaults, so every Bundle or SavedStateHandle read by
 * the companion methods must contain both values.
 */
data class BPPagerFragmentArgs(
    val guideInstruction: BPGetQuickPairingGuideResponse,
    val typeData: BPTypeData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable. The test uses the declared class, not the runtime object, so the same branch
        // is taken on every call.
        if (Parcelable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)) {
            result.putParcelable("guideInstruction", this.guideInstruction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)) {
            result.putSerializable("guideInstruction", this.guideInstruction as Serializable)
        } else {
            // Throwing here means no half-filled Bundle is ever returned.
            throw UnsupportedOperationException(BPGetQuickPairingGuideResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Uses the same Parcelable-then-Serializable order as guideInstruction, applied to the
        // second argument.
        if (Parcelable::class.java.isAssignableFrom(BPTypeData::class.java)) {
            result.putParcelable("typeData", this.typeData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BPTypeData::class.java)) {
            result.putSerializable("typeData", this.typeData as Serializable)
        } else {
            throw UnsupportedOperationException(BPTypeData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same literal keys and the same branch order, but fills a
     * SavedStateHandle through set.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)) {
            result.set("guideInstruction", this.guideInstruction)
        } else if (Serializable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)) {
            result.set("guideInstruction", this.guideInstruction as Serializable)
        } else {
            throw UnsupportedOperationException(BPGetQuickPairingGuideResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(BPTypeData::class.java)) {
            result.set("typeData", this.typeData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BPTypeData::class.java)) {
            result.set("typeData", this.typeData as Serializable)
        } else {
            throw UnsupportedOperationException(BPTypeData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BPPagerFragmentArgs {
            // The class loader is set before any value is read so that the Bundle can rebuild the
            // app's own Parcelable classes when it unparcels them.
            bundle.classLoader = BPPagerFragmentArgs::class.java.classLoader
            val guideInstruction: BPGetQuickPairingGuideResponse?
            val typeData: BPTypeData?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)) {
                    // The indexed read returns the raw stored value, which is cast to the nullable
                    // type. A stored value of another class makes this cast throw
                    // ClassCastException.
                    guideInstruction = bundle[StringDecryptor.decrypt("", "")] as BPGetQuickPairingGuideResponse?
                    if (guideInstruction == null) {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                } else {
                    throw UnsupportedOperationException(BPGetQuickPairingGuideResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // This check is reached only after guideInstruction has been read successfully.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(BPTypeData::class.java)
                    || Serializable::class.java.isAssignableFrom(BPTypeData::class.java)) {
                    typeData = bundle[StringDecryptor.decrypt("", "")] as BPTypeData?
                    if (typeData == null) {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                } else {
                    throw UnsupportedOperationException(BPTypeData::class.java.name + StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Both locals are smart-cast to non-null here, because every null or missing path
            // above has already thrown.
            return BPPagerFragmentArgs(guideInstruction, typeData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BPPagerFragmentArgs {
            val guideInstruction: BPGetQuickPairingGuideResponse?
            val typeData: BPTypeData?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(BPGetQuickPairingGuideResponse::class.java)) {
                    // The indexed get infers its type parameter from the declared type of
                    // guideInstruction, so no explicit cast is written.
                    guideInstruction = savedStateHandle[StringDecryptor.decrypt("", "")]
                    if (guideInstruction == null) {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                } else {
                    throw UnsupportedOperationException(BPGetQuickPairingGuideResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // As in fromBundle, typeData is checked only after guideInstruction has passed every
            // check.
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(BPTypeData::class.java)
                    || Serializable::class.java.isAssignableFrom(BPTypeData::class.java)) {
                    typeData = savedStateHandle[StringDecryptor.decrypt("", "")]
                    if (typeData == null) {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                } else {
                    throw UnsupportedOperationException(BPTypeData::class.java.name + StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Reached only when both values were found and are non-null.
            return BPPagerFragmentArgs(guideInstruction, typeData)
        }
    }
}
