/*
 * Holds three navigation arguments, a start time, an end time and a title, and copies them into or
 * out of a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write each field under
 * its property name. fromBundle and fromSavedStateHandle rebuild the object, reading start, end,
 * then title, and throw IllegalArgumentException at the first value that is absent or null. As a
 * NavArgs type it can serve as a destination's arguments.
 */
package com.zaldetra.global.myuconnect.fragment.drivingReports

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * No field is nullable, so both readers must reject a missing title rather than give it a default.
 */
data class TripReportSubsetListFragmentArgs(
    val startTime: Long, 
    val endTime: Long, 
    val title: String
) : NavArgs {
    /**
     * Writes startTime and endTime as longs and title as a string, each keyed by its literal
     * property name.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            this.putLong("startTime", this@TripReportSubsetListFragmentArgs.startTime)
            this.putLong("endTime", this@TripReportSubsetListFragmentArgs.endTime)
            this.putString("title", this@TripReportSubsetListFragmentArgs.title)
        }
    }

    /**
     * Stores the same three values as toBundle, under the same literal keys.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            this.set("startTime", this@TripReportSubsetListFragmentArgs.startTime)
            this.set("endTime", this@TripReportSubsetListFragmentArgs.endTime)
            this.set("title", this@TripReportSubsetListFragmentArgs.title)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TripReportSubsetListFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels its values with
            // this class's loader.
            bundle.classLoader = TripReportSubsetListFragmentArgs::class.java.classLoader
            // Presence is tested first because getLong yields 0 for an absent key, so a missing
            // start time would otherwise become 0 without error.
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val startTime: Long = bundle.getLong(StringDecryptor.decrypt("", ""))

            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val endTime: Long = bundle.getLong(StringDecryptor.decrypt("", ""))

            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val title: String? = bundle.getString(StringDecryptor.decrypt("", ""))
            // A key can be present yet hold null, so presence alone does not guarantee a usable
            // title.
            if (title == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return TripReportSubsetListFragmentArgs(startTime, endTime, title)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TripReportSubsetListFragmentArgs {
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // get returns null for a stored null as well, so this value is typed Long? and tested
            // again below.
            val startTime: Long? = savedStateHandle.get<Long>(StringDecryptor.decrypt("", ""))
            if (startTime == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val endTime: Long? = savedStateHandle.get<Long>(StringDecryptor.decrypt("", ""))
            if (endTime == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val title: String? = savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
            if (title == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // After the null checks, startTime and endTime are smart-cast to non-null Long for the
            // constructor.
            return TripReportSubsetListFragmentArgs(startTime, endTime, title)
        }
    }
}
