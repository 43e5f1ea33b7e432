/*
 * Converts four navigation arguments for adding or editing an off-road waypoint to and from a
 * Bundle or a SavedStateHandle. The two instance methods write every field, and the two companion
 * factories read them back. The factories rebuild the object only when every key they look up is
 * present. A missing key, or a null breadcrumbs or update flag, ends in an exception. Both writers
 * and both readers decide how to store the breadcrumbs by checking the ORPV2BreadCrumbs class
 * itself.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Only orpWaypointDetails is non-null. The session id and default name may be null, and
 * isWaypointUpdate is a primitive flag.
 */
data class OffRoadPagesAddEditWaypointArgs(
    val orpWaypointDetails: ORPV2BreadCrumbs,
    val orpSessionId: String?,
    val orpDefaultWaypointName: String?,
    val isWaypointUpdate: Boolean
) : NavArgs {
    @Suppress("CHECKRESULT")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the class, not on the instance, so every call takes the same branch.
        // If ORPV2BreadCrumbs implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java)) {
            result.putParcelable("orpWaypointDetails", this.orpWaypointDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java)) {
            result.putSerializable("orpWaypointDetails", this.orpWaypointDetails as Serializable?)
        } else {
            throw UnsupportedOperationException(ORPV2BreadCrumbs::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("", this.orpSessionId)
        result.putString("orpDefaultWaypointName", this.orpDefaultWaypointName)
        // putBoolean stores a primitive, so this entry is never null, unlike the two string
        // entries.
        result.putBoolean("isWaypointUpdate", this.isWaypointUpdate)
        return result
    }

    @Suppress("CHECKRESULT")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same Parcelable-before-Serializable order as toBundle, so both writers
        // store the breadcrumbs in the same form.
        if (Parcelable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java)) {
            result.set("orpWaypointDetails", this.orpWaypointDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java)) {
            result.set("orpWaypointDetails", this.orpWaypointDetails as Serializable?)
        } else {
            throw UnsupportedOperationException(ORPV2BreadCrumbs::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("", this.orpSessionId)
        result.set("orpDefaultWaypointName", this.orpDefaultWaypointName)
        result.set("isWaypointUpdate", this.isWaypointUpdate)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OffRoadPagesAddEditWaypointArgs {
            // The class loader must be set before the first get. Without it, unmarshalling a
            // custom Parcelable from a parcelled Bundle can fail to find ORPV2BreadCrumbs.
            bundle.classLoader = OffRoadPagesAddEditWaypointArgs::class.java.classLoader
            val __orpWaypointDetails : ORPV2BreadCrumbs?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // Reaching this point means the key exists. The value is then cast to
                // ORPV2BreadCrumbs?, and a null stored under the key is rejected just below.
                if (Parcelable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java) || Serializable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java)) {
                    __orpWaypointDetails = bundle.get(StringDecryptor.decrypt("", "")) as ORPV2BreadCrumbs?
                    if (__orpWaypointDetails == null) {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                } else {
                    throw UnsupportedOperationException(ORPV2BreadCrumbs::class.java.getName() + StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            // A key that holds null still passes containsKey, so the session id becomes null
            // rather than throwing. Only a key that is absent fails.
            val __orpSessionId : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __orpSessionId = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val __orpDefaultWaypointName : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __orpDefaultWaypointName = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            // The containsKey guard matters because getBoolean returns false for a missing key.
            // Without it, a Bundle that lacks the flag would quietly read as "not an update".
            val __isWaypointUpdate : Boolean
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __isWaypointUpdate = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            // The earlier null check lets __orpWaypointDetails smart-cast to a non-null value,
            // which is what the constructor requires.
            return OffRoadPagesAddEditWaypointArgs(__orpWaypointDetails, __orpSessionId, __orpDefaultWaypointName, __isWaypointUpdate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OffRoadPagesAddEditWaypointArgs {
            // This mirrors fromBundle, but reads with the typed get of SavedStateHandle instead of
            // the untyped Bundle.get.
            val __orpWaypointDetails : ORPV2BreadCrumbs?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java) || Serializable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java)) {
                    __orpWaypointDetails = savedStateHandle.get(StringDecryptor.decrypt("", ""))
                    if (__orpWaypointDetails == null) {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                } else {
                    throw UnsupportedOperationException(ORPV2BreadCrumbs::class.java.getName() + StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val __orpSessionId : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // The cast to String? accepts a stored null. A value of another type would throw
                // ClassCastException instead of IllegalArgumentException.
                __orpSessionId = savedStateHandle.get(StringDecryptor.decrypt("", "")) as String?
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val __orpDefaultWaypointName : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __orpDefaultWaypointName = savedStateHandle.get(StringDecryptor.decrypt("", "")) as String?
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            // This is declared nullable because SavedStateHandle.get can return null. For example,
            // a stored null makes the check below throw, whereas the Bundle path would read false.
            val __isWaypointUpdate : Boolean?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __isWaypointUpdate = savedStateHandle.get(StringDecryptor.decrypt("", "")) as Boolean?
                if (__isWaypointUpdate == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            // Both nullable locals have passed null checks, so they smart-cast to the non-null
            // types the constructor takes.
            return OffRoadPagesAddEditWaypointArgs(__orpWaypointDetails, __orpSessionId, __orpDefaultWaypointName, __isWaypointUpdate)
        }
    }
}
