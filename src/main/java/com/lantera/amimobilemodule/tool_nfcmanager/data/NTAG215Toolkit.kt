package com.lantera.amimobilemodule.tool_nfcmanager.data

import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.tech.Ndef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads and writes the NDEF message of an NTAG215 tag. */
class NTAG215Toolkit(private val tag: Tag) {

    suspend fun readNdefMessage(): NdefMessage? = withContext(Dispatchers.IO) {
        val ndef = Ndef.get(tag) ?: return@withContext null
        ndef.use {
            it.connect()
            it.ndefMessage
        }
    }

    suspend fun writeNdefMessage(message: NdefMessage) = withContext(Dispatchers.IO) {
        val ndef = Ndef.get(tag) ?: error("Tag holds no NDEF")
        ndef.use {
            it.connect()
            it.writeNdefMessage(message)
        }
    }
}
