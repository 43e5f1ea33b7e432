/*
 * Carries the array of VoiceCodeSecurityQuestions handed to the Q&A screen through navigation and
 * converts it to and from a Bundle or a SavedStateHandle. The to-methods store the array under
 * "securityQna". The companion's from-methods read an array under the key that
 * StringDecryptor.decrypt returns, throw IllegalArgumentException when it is missing or null, and
 * cast each element back.
 */
package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeSecurityQuestions
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class VoiceCodeQnaFragmentArgs(
    val securityQna: Array<VoiceCodeSecurityQuestions>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // putParcelableArray takes an Array<out Parcelable>, so the typed array is cast here, and
        // the annotation above silences the warning on that cast.
        result.putParcelableArray(
            "securityQna", this.securityQna as Array<out Parcelable>)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("securityQna",
            this.securityQna as Array<VoiceCodeSecurityQuestions>)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoiceCodeQnaFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel the app's own
            // VoiceCodeSecurityQuestions class.
            bundle.classLoader = VoiceCodeQnaFragmentArgs::class.java.classLoader
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val securityQna = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))
                ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            // The array comes back as Parcelable[], so each element is cast one by one, and an
            // element of another type throws ClassCastException.
            return VoiceCodeQnaFragmentArgs(securityQna.map { it as
                VoiceCodeSecurityQuestions }.toTypedArray())
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            VoiceCodeQnaFragmentArgs {
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val securityQna =
                savedStateHandle.get<Array<Parcelable>>(StringDecryptor.decrypt("", ""))
               ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            // Same per-element cast as fromBundle, with the same ClassCastException on a foreign
            // element.
            return VoiceCodeQnaFragmentArgs(securityQna.map { it  as
                    VoiceCodeSecurityQuestions}.toTypedArray())
        }
    }
}
