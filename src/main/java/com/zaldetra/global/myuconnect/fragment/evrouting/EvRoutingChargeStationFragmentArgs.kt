/*
 * Carries one optional charge station as a navigation argument. toBundle and toSavedStateHandle
 * write it under "chargeStation", and the companion factories rebuild an instance from a Bundle or
 * a SavedStateHandle. On the reading side, the key comes from StringDecryptor.decrypt. When the
 * key is absent, the factories produce an instance whose station is null.
 */
package com.zaldetra.global.myuconnect.fragment.evrouting

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class EvRoutingChargeStationFragmentArgs(val chargeStation: ChargeStationLocatorModel.ChargeStation? = null) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as a
        // Parcelable. A type implementing neither leaves the returned Bundle empty.
        if (Parcelable::class.java.isAssignableFrom(ChargeStationLocatorModel.ChargeStation::class.java)) {
            // A null station is still written under the key as a null value, so a later
            // containsKey check on the key "chargeStation" sees it.
            result.putParcelable("chargeStation", this.chargeStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChargeStationLocatorModel.ChargeStation::class.java)) {
            result.putSerializable("chargeStation", this.chargeStation as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The same Parcelable-then-Serializable order as toBundle applies here, and a type
        // implementing neither leaves the handle empty.
        if (Parcelable::class.java.isAssignableFrom(ChargeStationLocatorModel.ChargeStation::class.java)) {
            result.set("chargeStation", this.chargeStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChargeStationLocatorModel.ChargeStation::class.java)) {
            result.set("chargeStation", this.chargeStation as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EvRoutingChargeStationFragmentArgs {
            var chargeStation: ChargeStationLocatorModel.ChargeStation?
            bundle.classLoader = EvRoutingChargeStationFragmentArgs::class.java.classLoader
            // A missing key is not an error: the station simply falls back to null.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(ChargeStationLocatorModel.ChargeStation::class.java) || Serializable::class.java.isAssignableFrom(ChargeStationLocatorModel.ChargeStation::class.java)) {
                    // The untyped get is cast to a nullable station, so a stored null passes
                    // through as null.
                    chargeStation = bundle.get(StringDecryptor.decrypt("", "")) as ChargeStationLocatorModel.ChargeStation?
                } else {
                    // This is reached only when the station type is neither Parcelable nor
                    // Serializable.
                    throw UnsupportedOperationException(ChargeStationLocatorModel.ChargeStation::class.java.name + StringDecryptor.decrypt("", ""))
                }
            } else {
                chargeStation = null
            }
            return EvRoutingChargeStationFragmentArgs(chargeStation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EvRoutingChargeStationFragmentArgs {
            var chargeStation: ChargeStationLocatorModel.ChargeStation?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(ChargeStationLocatorModel.ChargeStation::class.java) || Serializable::class.java.isAssignableFrom(ChargeStationLocatorModel.ChargeStation::class.java)) {
                    // The typed get yields null both for a stored null and for a value of another
                    // type.
                    chargeStation = savedStateHandle.get<ChargeStationLocatorModel.ChargeStation>(StringDecryptor.decrypt("", ""))
                } else {
                    throw UnsupportedOperationException(ChargeStationLocatorModel.ChargeStation::class.java.name + StringDecryptor.decrypt("", ""))
                }
            } else {
                chargeStation = null
            }
            return EvRoutingChargeStationFragmentArgs(chargeStation)
        }
    }
}
