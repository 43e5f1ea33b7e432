/*
 * Holds the two navigation arguments of the notification insights screen, a NotificationData and
 * an isFromTray flag, and converts them to and from a Bundle or a SavedStateHandle. The writers
 * store NotificationData as Parcelable when its class implements that, otherwise as Serializable,
 * and otherwise throw UnsupportedOperationException. The readers look values up under keys
 * returned by StringDecryptor.decrypt. They throw IllegalArgumentException when a key is absent or
 * its value is null, so a round trip succeeds only when those keys equal the literal keys the
 * writers use.
 */
package com.zaldetra.global.myuconnect.fragment.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class NotificationInsightsFragmentArgs(
    val notificationData: NotificationData,
    val isFromTray: Boolean,
) : NavArgs {
    /**
     * Suppresses the cast warning; the isAssignableFrom checks below choose the branch whose cast
     * holds at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java)) {
            result.putParcelable("notificationData", this.notificationData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
            result.putSerializable("notificationData", this.notificationData as Serializable)
        } else {
            throw UnsupportedOperationException(
                    NotificationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putBoolean("isFromTray", this.isFromTray)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same type precedence and the same keys as toBundle.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java)) {
            result["notificationData"] = this.notificationData as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
            result["notificationData"] = this.notificationData as Serializable
        } else {
            throw UnsupportedOperationException(
                    NotificationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result["isFromTray"] = this.isFromTray
        return result
    }

    /** @suppress */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationInsightsFragmentArgs {
            // Lets the bundle find the app's classes when it unparcels the stored
            // NotificationData.
            bundle.setClassLoader(NotificationInsightsFragmentArgs::class.java.classLoader)
            val __notificationData : NotificationData?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // Only guards the declared type; the value actually stored is checked by the cast
                // below.
                if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java) ||
                        Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
                    // The untyped value is cast to NotificationData?, so a value of another type
                    // under this key throws ClassCastException rather than
                    // IllegalArgumentException.
                    __notificationData = bundle.get(StringDecryptor.decrypt("", "")) as NotificationData?
                } else {
                    throw UnsupportedOperationException(
                            NotificationData::class.java.name +
                                    StringDecryptor.decrypt("", "")
                    )
                }
                // A key that is present but mapped to null counts as missing and is rejected.
                if (__notificationData == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __isFromTray : Boolean
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // Bundle.getBoolean returns false when the stored value is not a boolean, so a
                // wrongly typed entry reads as false instead of failing.
                __isFromTray = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return NotificationInsightsFragmentArgs(__notificationData, __isFromTray)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NotificationInsightsFragmentArgs {
            val __notificationData : NotificationData?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java) ||
                        Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
                    // The generic get returns the stored value as NotificationData without
                    // checking its type here.
                    __notificationData = savedStateHandle[StringDecryptor.decrypt("", "")]
                } else {
                    throw UnsupportedOperationException(
                            NotificationData::class.java.name +
                                    StringDecryptor.decrypt("", "")
                    )
                }
                if (__notificationData == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Nullable because a SavedStateHandle can hold null where Bundle.getBoolean cannot,
            // hence the extra null check.
            val __isFromTray : Boolean?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __isFromTray = savedStateHandle[StringDecryptor.decrypt("", "")]
                if (__isFromTray == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Both values are smart-cast to non-null here, because every null or missing path
            // above has already thrown.
            return NotificationInsightsFragmentArgs(__notificationData, __isFromTray)
        }
    }
}
