/*
 * Returns the fragment's arguments Bundle, and throws IllegalStateException with the fragment's
 * toString in the message when no arguments were set.
 */
package com.zaldetra.global.myuconnect.fragment.tripreport

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException(
            StringDecryptor.decrypt("", "") + fragment.toString() +
                StringDecryptor.decrypt("", "")
        )
}
