package com.lantera.amimobilemodule.repository

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.model.autolaunch.NfcAutoLaunchState
import com.lantera.amimobilemodule.tool_nfcmanager.data.NTAG215Toolkit

/**
 * The car's NFC tag opens the app when it holds the station's deep link (and the app's package);
 * it is switched off by writing an empty record.
 */
class NfcAutoLaunchRepository {

    suspend fun setAutoLaunchState(toolkit: NTAG215Toolkit, state: NfcAutoLaunchState) {
        val config = SmartphoneStation.current?.config
        val message = when (state) {
            NfcAutoLaunchState.ENABLED -> {
                val link = config?.nfcDeepLink ?: error("No deep link to write")
                val records = listOfNotNull(
                    NdefRecord.createUri(link),
                    config.nfcPackageName?.let { NdefRecord.createApplicationRecord(it) },
                )
                NdefMessage(records.toTypedArray())
            }
            NfcAutoLaunchState.DISABLED -> NdefMessage(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null))
        }
        toolkit.writeNdefMessage(message)
    }

    suspend fun getAutoLaunchState(toolkit: NTAG215Toolkit): NfcAutoLaunchState {
        val records = toolkit.readNdefMessage()?.records.orEmpty()
        return if (records.any { it.toUri() != null }) NfcAutoLaunchState.ENABLED else NfcAutoLaunchState.DISABLED
    }
}
