/*
 * Carries one required vehicle-details value between navigation destinations by writing it into a
 * Bundle or SavedStateHandle and reading it back. toBundle and toSavedStateHandle pick the storage
 * form with a runtime check: Parcelable is tried first, then Serializable, and
 * UnsupportedOperationException is thrown if the class implements neither. fromBundle and
 * fromSavedStateHandle reverse this. They require the key to be present and the value to be
 * non-null, and throw IllegalArgumentException otherwise.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * The argument has no default and is non-null, so every caller must supply it, and both readers
 * reject a missing or null value.
 */
data class AuthorizeVinDialogFragmentArgs(
    val vehicleDetails: VehicleDetailsFromVinResponse
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class implementing both is always stored
        // through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
            result.putParcelable("vehicleDetails", this.vehicleDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
            result.putSerializable("vehicleDetails", this.vehicleDetails as Serializable)
        } else {
            // The check is on the declared class rather than the instance, so if it fails, it
            // fails the same way for every value.
            throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
            // SavedStateHandle.set takes the same Parcelable-first order as toBundle, so both
            // writers store the value in the same form.
            result.set("vehicleDetails", this.vehicleDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
            result.set("vehicleDetails", this.vehicleDetails as Serializable)
        } else {
            throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthorizeVinDialogFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the app's own
            // Parcelable or Serializable class.
            bundle.classLoader = AuthorizeVinDialogFragmentArgs::class.java.classLoader
            // The key name comes from StringDecryptor.decrypt, and a missing key falls through to
            // the IllegalArgumentException in the else branch.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) || Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    // The cast goes to the nullable type, so a stored null reaches the explicit
                    // check below instead of failing inside the cast.
                    val vehicleDetails = bundle[StringDecryptor.decrypt("", "")] as VehicleDetailsFromVinResponse?
                    if (vehicleDetails == null) {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                    return AuthorizeVinDialogFragmentArgs(vehicleDetails)
                } else {
                    throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthorizeVinDialogFragmentArgs {
            // contains is true even when null was stored under the key, so the null check after
            // get is still needed.
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java) || Serializable::class.java.isAssignableFrom(VehicleDetailsFromVinResponse::class.java)) {
                    val vehicleDetails = savedStateHandle.get<VehicleDetailsFromVinResponse>(StringDecryptor.decrypt("", ""))
                    if (vehicleDetails == null) {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                    return AuthorizeVinDialogFragmentArgs(vehicleDetails)
                } else {
                    throw UnsupportedOperationException(VehicleDetailsFromVinResponse::class.java.name + StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
        }
    }
}
