/*
 * Callbacks for a contacts list: item clicks with a delete flag, and send-go button taps.
 */
package app.ui.adapter

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

interface ContactsListener {
    fun onItemClick(list: ListEntry, itemDelete: Boolean, value: String = StringDecryptor.decrypt( "", ""))
    fun onSendGoButtonClicked(entry: ListEntry?, mode: String?)
}
