/*
 * When TextHelper.hasText accepts the note, logs it with a prefix and shows it as a notification
 * in the fragment's context; otherwise nothing happens.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import app.alerts.util.DebugLog
import app.util.LiveDataCombiner
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

internal class SharedKeyCollector(private val fragment: DigitalKeyFragment) {
    suspend fun collect(note: String?) {
        if (TextHelper.hasText(note)) {
            DebugLog.log(StringDecryptor.decrypt("", "") + note)
            LiveDataCombiner.showNotification(fragment.context, note!!)
        }
    }
}
