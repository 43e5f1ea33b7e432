/*
 * Carries an optional GetMyDealerResponse between navigation destinations by writing it into a
 * Bundle or SavedStateHandle and reading it back. The write methods check at runtime which
 * interface GetMyDealerResponse implements and store it as Parcelable or Serializable to match.
 * The companion readers run the same check before casting the stored value back. When the entry is
 * absent on read, myDealer stays null instead of failing.
 */
package com.zaldetra.global.myuconnect.fragment.dealer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class DealerCouponsFragmentArgs(
    val myDealer: GetMyDealerResponse? = null
) : NavArgs {
    /**
     * If GetMyDealerResponse implements neither interface, neither branch runs and an empty Bundle
     * is returned without error. Parcelable is tested first, so a type implementing both is stored
     * with putParcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
            result.putParcelable("myDealer", this.myDealer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
            result.putSerializable("myDealer", this.myDealer as Serializable?)
        }
        return result
    }

    /**
     * Uses the same branching as toBundle, but targets a SavedStateHandle. The casts are to
     * nullable types, so a null myDealer is still stored under the key rather than skipped.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
            result.set("myDealer", this.myDealer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
            result.set("myDealer", this.myDealer as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DealerCouponsFragmentArgs {
            // The class loader is set before any read so the bundle can unpack the stored response
            // class.
            bundle.setClassLoader(DealerCouponsFragmentArgs::class.java.classLoader)
            var response: GetMyDealerResponse? = null
            // The key comes from StringDecryptor.decrypt. If it is absent, response stays null and
            // the returned args wrap null.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                response = if (!Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                        bundle.get(StringDecryptor.decrypt("", "")) as GetMyDealerResponse?
                    } else {
                        // Reached only when the class is neither Parcelable nor Serializable. The
                        // message is the class name followed by a decrypted suffix.
                        throw UnsupportedOperationException(GetMyDealerResponse::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                } else {
                    // Both successful branches read with bundle.get and the same cast, so the
                    // interface check only decides whether to throw.
                    bundle.get(StringDecryptor.decrypt("", "")) as GetMyDealerResponse?
                }
            }

            return DealerCouponsFragmentArgs(response)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DealerCouponsFragmentArgs {
            var response: GetMyDealerResponse? = null
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                response = if (!Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                        savedStateHandle.get<Any>(StringDecryptor.decrypt("", "")) as GetMyDealerResponse?
                    } else {
                        throw UnsupportedOperationException(GetMyDealerResponse::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                } else {
                    savedStateHandle.get<Any>(StringDecryptor.decrypt("", "")) as GetMyDealerResponse?
                }
            }

            return DealerCouponsFragmentArgs(response)
        }
    }
}
