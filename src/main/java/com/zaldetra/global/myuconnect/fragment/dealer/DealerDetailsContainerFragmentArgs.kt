/*
 * Same shape as DealerCouponsFragmentArgs, except myDealer is required and non-null. Writing
 * throws UnsupportedOperationException when GetMyDealerResponse implements neither Parcelable nor
 * Serializable. Reading throws IllegalArgumentException when the key is missing or its stored
 * value is null, so every constructed instance holds a real response.
 */
package com.zaldetra.global.myuconnect.fragment.dealer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class DealerDetailsContainerFragmentArgs(
    val myDealer: GetMyDealerResponse
) : NavArgs {
    /**
     * Parcelable is tested first, so a type implementing both interfaces goes through
     * putParcelable. Unlike the coupons args, a type implementing neither fails loudly instead of
     * yielding an empty Bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
            result.putParcelable("myDealer", this.myDealer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
            result.putSerializable("myDealer", this.myDealer as Serializable)
        } else {
            throw UnsupportedOperationException(GetMyDealerResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Uses the same branching and failure as toBundle, but stores into a SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
            result.set("myDealer", this.myDealer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
            result.set("myDealer", this.myDealer as Serializable)
        } else {
            throw UnsupportedOperationException(GetMyDealerResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DealerDetailsContainerFragmentArgs {
            // The class loader must be set before bundle.get so the stored response class can be
            // unpacked.
            bundle.setClassLoader(DealerDetailsContainerFragmentArgs::class.java.classLoader)
            // Declared without a value. Every branch below either assigns it or throws, so it is
            // definitely assigned before requireNotNull reads it.
            val response: GetMyDealerResponse?
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // A missing key is an error here, whereas the optional coupons args fall back to
                // null.
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                if (!Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                        response = bundle.get(StringDecryptor.decrypt("", "")) as GetMyDealerResponse?
                    } else {
                        throw UnsupportedOperationException(GetMyDealerResponse::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                } else {
                    response = bundle.get(StringDecryptor.decrypt("", "")) as GetMyDealerResponse?
                }

                // A key that is present but maps to null is rejected here. requireNotNull also
                // smart-casts response to the non-null type the constructor needs.
                requireNotNull(response) { StringDecryptor.decrypt("", "") }
                return DealerDetailsContainerFragmentArgs(response)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DealerDetailsContainerFragmentArgs {
            // Runs the same checks as fromBundle against a SavedStateHandle, without setting a
            // class loader.
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                val response: GetMyDealerResponse?
                if (!Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                        response = savedStateHandle.get<Any>(StringDecryptor.decrypt("", "")) as GetMyDealerResponse?
                    } else {
                        throw UnsupportedOperationException(GetMyDealerResponse::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                } else {
                    response = savedStateHandle.get<Any>(StringDecryptor.decrypt("", "")) as GetMyDealerResponse?
                }

                // Guards against a stored null in the same way as fromBundle, keeping the non-null
                // myDealer field valid.
                requireNotNull(response) { StringDecryptor.decrypt("", "") }
                return DealerDetailsContainerFragmentArgs(response)
            }
        }
    }
}
