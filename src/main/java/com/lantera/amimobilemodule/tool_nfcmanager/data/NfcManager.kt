package com.lantera.amimobilemodule.tool_nfcmanager.data

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcA
import android.provider.Settings
import androidx.fragment.app.Fragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The phone's NFC reader. */
class NfcManager(private val context: Context) {

    private val adapter: NfcAdapter?
        get() = NfcAdapter.getDefaultAdapter(context)

    fun isNfcSupported(): Boolean = adapter != null

    fun isNfcEnabled(): Boolean = adapter?.isEnabled == true

    fun openNfcSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Waits, while [fragment]'s activity is in front, for a tag of one of the [techList]
     * technologies; reading stops when found or when the caller is cancelled.
     */
    suspend fun findNfcTag(fragment: Fragment, intentFilters: Array<IntentFilter>, techList: Array<Array<String>>): Tag =
        suspendCancellableCoroutine { continuation ->
            val activity = fragment.requireActivity()
            val nfcAdapter = adapter ?: error("NFC not supported")
            val flags = if (techList.any { NfcA::class.java.name in it }) NfcAdapter.FLAG_READER_NFC_A else 0
            nfcAdapter.enableReaderMode(activity, { tag ->
                nfcAdapter.disableReaderMode(activity)
                if (continuation.isActive) continuation.resume(tag)
            }, flags or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
            continuation.invokeOnCancellation { runCatching { nfcAdapter.disableReaderMode(activity) } }
        }
}
