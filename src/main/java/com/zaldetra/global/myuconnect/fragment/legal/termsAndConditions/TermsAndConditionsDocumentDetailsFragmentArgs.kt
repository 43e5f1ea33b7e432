/*
 * Carries the five navigation arguments for a terms-and-conditions document screen and moves them
 * into and out of a Bundle or a SavedStateHandle. The two instance methods write every field under
 * a literal key. The two companion factories read the fields back in declaration order, using keys
 * from StringDecryptor.decrypt, and stop at the first failure with IllegalArgumentException. Only
 * url may legitimately be null; the other four must be present and non-null.
 */
package com.zaldetra.global.myuconnect.fragment.legal.termsAndConditions

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * Being a data class, two instances with equal field values are equal, and copy() can change a
 * single argument.
 */
data class TermsAndConditionsDocumentDetailsFragmentArgs(
    val url: String?,
    val documentName: String,
    val urlBrand: String,
    val urlMarket: String,
    val urlLang: String
) : NavArgs {
    /**
     * The key for url is written even when url is null, so the bundle then holds that key with a
     * null value rather than lacking it.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("documentName", this.documentName)
        result.putString("urlBrand", this.urlBrand)
        result.putString("urlMarket", this.urlMarket)
        result.putString("urlLang", this.urlLang)
        return result
    }

    /**
     * The SavedStateHandle is filled the same way as the Bundle, so a null url is stored as a
     * present key with a null value.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("url", this.url)
        result.set("documentName", this.documentName)
        result.set("urlBrand", this.urlBrand)
        result.set("urlMarket", this.urlMarket)
        result.set("urlLang", this.urlLang)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsAndConditionsDocumentDetailsFragmentArgs {
            // The class loader is set before any lookup, so the bundle unparcels with the loader
            // that loaded this class.
            bundle.classLoader = TermsAndConditionsDocumentDetailsFragmentArgs::class.java.classLoader
            // For url, the key must be present, but the value read may be null and is kept as is.
            val __url: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __url = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __documentName: String
            // A required field can fail in two ways, and both throw: the key is absent, or the key
            // is present but getString returns null.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __documentName = bundle.getString(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __urlBrand: String
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __urlBrand = bundle.getString(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __urlMarket: String
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __urlMarket = bundle.getString(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __urlLang: String
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __urlLang = bundle.getString(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // The constructor is reached only when all five reads succeeded, so the returned
            // object never has a null in a non-nullable field.
            return TermsAndConditionsDocumentDetailsFragmentArgs(__url, __documentName, __urlBrand, __urlMarket, __urlLang)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TermsAndConditionsDocumentDetailsFragmentArgs {
            // Mirrors fromBundle, using contains and get in place of containsKey and getString,
            // with no class-loader step.
            val __url: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __url = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __documentName: String
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // Here too, a key that is present but holds null is rejected, just like a missing
                // key.
                __documentName = savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __urlBrand: String
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __urlBrand = savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __urlMarket: String
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __urlMarket = savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __urlLang: String
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __urlLang = savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Fields are passed positionally in declaration order, so reordering the constructor
            // parameters would silently swap values here and in fromBundle.
            return TermsAndConditionsDocumentDetailsFragmentArgs(__url, __documentName, __urlBrand, __urlMarket, __urlLang)
        }
    }
}
