/*
 * Carries the four navigation arguments for the legal agreement screen and converts them to and
 * from a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write every property under
 * a fixed key, and the two companion factories rebuild an instance, falling back to a default for
 * any field whose key is absent. The constructor defaults let the screen be opened with no
 * arguments at all.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

data class LegalAgreementFragmentArgs(
    val enrollmentFlowId: Int = -1,
    val isSmsFlow: Boolean = false,
    val regToken: String? = "",
    val isSocial: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("enrollmentFlowId", this.enrollmentFlowId)
        result.putBoolean("isSmsFlow", this.isSmsFlow)
        // regToken is written even when it is null, so the key is present in the bundle and
        // fromBundle will read it back as null rather than using its fallback.
        result.putString("regToken", this.regToken)
        result.putBoolean("isSocial", this.isSocial)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("enrollmentFlowId", this.enrollmentFlowId)
        result.set("isSmsFlow", this.isSmsFlow)
        result.set("regToken", this.regToken)
        result.set("isSocial", this.isSocial)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegalAgreementFragmentArgs {
            // The class loader is set before any reads so that values needing unparcelling resolve
            // against this app's classes.
            bundle.setClassLoader(LegalAgreementFragmentArgs::class.java.getClassLoader())
            // Each field is read only when the bundle contains its key and otherwise takes its
            // fallback, so a bundle missing keys never throws here; the same check is applied
            // independently to all four fields.
            return LegalAgreementFragmentArgs(
                enrollmentFlowId = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) bundle.getInt(StringDecryptor.decrypt("", "")) else -1,
                isSmsFlow = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) bundle.getBoolean(StringDecryptor.decrypt("", "")) else false,
                regToken = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) bundle.getString(StringDecryptor.decrypt("", "")) else StringDecryptor.decrypt("", ""),
                isSocial = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) bundle.getBoolean(StringDecryptor.decrypt("", "")) else false
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LegalAgreementFragmentArgs {
            // Unlike fromBundle, a key that is present but holds null throws
            // IllegalArgumentException for the three non-null fields, while regToken accepts a
            // stored null because its type is nullable.
            return LegalAgreementFragmentArgs(
                enrollmentFlowId = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) savedStateHandle.get<Int>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", "")) else -1,
                isSmsFlow = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", "")) else false,
                regToken = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) savedStateHandle.get<String>(StringDecryptor.decrypt("", "")) else StringDecryptor.decrypt("", ""),
                isSocial = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", "")) else false
            )
        }
    }
}
