/*
 * Reads the fragment's arguments fresh on each call, so callers never receive null.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Supplies the fragment's arguments, failing when none were set.
 */
class ArgumentsBundleProvider(private val fragment: Fragment) : () -> Bundle {
  override fun invoke(): Bundle {
    val arguments = fragment.arguments
    // A missing bundle throws IllegalStateException whose message includes the fragment's string
    // form.
    if (arguments == null) throw IllegalStateException(
      StringDecryptor.decrypt("", "") + fragment + StringDecryptor.decrypt("", "")
    )
    else return arguments
  }
}
