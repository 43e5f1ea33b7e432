/*
 * Carries the single mpiService navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle. Reflection on MpiService's class decides whether it is written as Parcelable
 * or Serializable, with Parcelable checked first. A type that is neither makes the conversion
 * throw UnsupportedOperationException. The fromBundle and fromSavedStateHandle factories reject a
 * missing or null entry with IllegalArgumentException, so an instance they build always holds a
 * non-null service.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.zaldetra.global.myuconnect.model.servicestatus.MpiService
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.Serializable

data class ServiceStatusWorkOrderAdditionalDetailsFragmentArgs(
        val mpiService: MpiService
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class that implements both is stored with
        // putParcelable; the cast only selects which Bundle overload is used.
        if (Parcelable::class.java.isAssignableFrom(MpiService::class.java)) {
            result.putParcelable("mpiService", this.mpiService as Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(MpiService::class.java)) {
            result.putSerializable("mpiService", this.mpiService as Serializable)
        } else {
            throw UnsupportedOperationException(MpiService::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same type checks and the literal
     * mpiService key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MpiService::class.java)) {
            result.set("mpiService", this.mpiService as Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(MpiService::class.java)) {
            result.set("mpiService", this.mpiService as Serializable)
        } else {
            throw UnsupportedOperationException(MpiService::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceStatusWorkOrderAdditionalDetailsFragmentArgs {
            // Sets the bundle's class loader to this class's loader so the stored MpiService can
            // be unmarshalled; the framework loader may not see app classes.
            bundle.classLoader = ServiceStatusWorkOrderAdditionalDetailsFragmentArgs::class.java.classLoader
            val __mpiService : MpiService?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(MpiService::class.java) ||
                        Serializable::class.java.isAssignableFrom(MpiService::class.java)) {
                    // Bundle.get returns an untyped value, so this cast depends on the entry
                    // holding an MpiService; a value of another type fails with
                    // ClassCastException.
                    __mpiService = bundle.get(StringDecryptor.decrypt("", "")) as MpiService?
                } else {
                    throw UnsupportedOperationException(MpiService::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
                // A key that is present but holds null is rejected with the same exception type as
                // a missing key, because the constructor needs a non-null service.
                if (__mpiService == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return ServiceStatusWorkOrderAdditionalDetailsFragmentArgs(__mpiService)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ServiceStatusWorkOrderAdditionalDetailsFragmentArgs {
            // Applies the same checks as fromBundle, but reads through SavedStateHandle.get and
            // sets no class loader.
            val __mpiService : MpiService?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(MpiService::class.java) ||
                        Serializable::class.java.isAssignableFrom(MpiService::class.java)) {
                    __mpiService = savedStateHandle.get<MpiService?>(StringDecryptor.decrypt("", ""))
                } else {
                    throw UnsupportedOperationException(MpiService::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
                if (__mpiService == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return ServiceStatusWorkOrderAdditionalDetailsFragmentArgs(__mpiService)
        }
    }
}
