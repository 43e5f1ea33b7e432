/*
 * Adapts a fragment into a Bundle supplier that returns its arguments, and throws
 * IllegalStateException carrying the fragment's description when none were set.
 */
package com.zaldetra.global.myuconnect.fragment.calendarsync

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Supplies the fragment's arguments, failing when they are null.
 */
class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // The message joins two decrypted texts around fragment.toString().
        return fragment.arguments ?: throw IllegalStateException(
            StringDecryptor.decrypt("", "") +
                fragment.toString() + StringDecryptor.decrypt("", ""))
    }
}
