/*
 * Backs the NFC auto-launch scan dialog. Dialog state lives in a StateFlow that the view both
 * observes and sets. scan runs at most one tag search at a time in viewModelScope and posts
 * TagFound with the result. Once the view holds a Tag, the suspend get/setAutoLaunchState calls
 * wrap it in NTAG215Toolkit and delegate to the repository. NFC support and enabled checks, and
 * opening the settings, go straight to NfcManager.
 */
package com.lantera.amimobilemodule.viewmodel.nfc.dialog

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcA

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.basics_common.commons.extensions.atomicReference
import com.lantera.amimobilemodule.basics_common.commons.extensions.getValue
import com.lantera.amimobilemodule.basics_common.commons.extensions.setValue
import com.lantera.amimobilemodule.model.autolaunch.NfcAutoLaunchState
import com.lantera.amimobilemodule.repository.NfcAutoLaunchRepository
import com.lantera.amimobilemodule.tool_nfcmanager.data.NTAG215Toolkit
import com.lantera.amimobilemodule.tool_nfcmanager.data.NfcManager
import com.lantera.amimobilemodule.view.nfc.dialog.NfcAutoLaunchScanDialogState

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent.inject

class NfcAutoLaunchScanDialogViewModel : ViewModel() {
    private val nfcManager: NfcManager by inject(NfcManager::class.java)
    private val nfcAutoLaunchRepository: NfcAutoLaunchRepository by inject(NfcAutoLaunchRepository::class.java)

    /**
     * Starts at Init. Like any StateFlow, it skips a value equal to the current one, so setting
     * the same state twice emits once.
     */
    private val state = MutableStateFlow<NfcAutoLaunchScanDialogState>(NfcAutoLaunchScanDialogState.Init)
    /**
     * Held through the atomicReference delegate, because scan and onCleared both replace it.
     */
    private var scanJob by atomicReference<Job?>(null)

    /**
     * Passed to findNfcTag. It matches tag-discovered intents in the default category with any
     * MIME type.
     */
    private val intent = arrayOf(IntentFilter().apply {
        addAction(NfcAdapter.ACTION_TAG_DISCOVERED)
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataType("*/*")
    })

    /**
     * Android tech lists are arrays of arrays. This one accepts any tag that offers NfcA.
     */
    private val techList = arrayOf(arrayOf(NfcA::class.java.name))

    fun isNfcEnabled() = nfcManager.isNfcEnabled()

    fun isNfcSupported() = nfcManager.isNfcSupported()

    /**
     * Exposed as a plain Flow, so the state can be written only through setScanDialogState.
     */
    fun getScanDialogState(): Flow<NfcAutoLaunchScanDialogState> = state

    fun setScanDialogState(state: NfcAutoLaunchScanDialogState) {
        this.state.value = state
    }

    fun openNfcSettings(context: Context) = nfcManager.openNfcSettings(context)

    fun scan(fragment: Fragment) {
        // The earlier scan is cancelled first, so repeated calls do not leave two searches racing
        // to post TagFound.
        scanJob?.cancel()

        // The state changes only after findNfcTag returns a tag.
        scanJob = viewModelScope.launch {
            setScanDialogState(NfcAutoLaunchScanDialogState.TagFound(
                    nfcManager.findNfcTag(fragment, intent, techList)))
        }
    }

    /**
     * A fresh NTAG215Toolkit is built around the tag on each call.
     */
    suspend fun setAutoLaunchState(tag: Tag, autoLaunchState: NfcAutoLaunchState) =
            nfcAutoLaunchRepository.setAutoLaunchState(NTAG215Toolkit(tag), autoLaunchState)

    suspend fun getAutoLaunchState(tag: Tag): NfcAutoLaunchState =
            nfcAutoLaunchRepository.getAutoLaunchState(NTAG215Toolkit(tag))

    /**
     * viewModelScope is cancelled by the framework when the view model is cleared, which stops a
     * pending scan. Here only the reference is dropped.
     */
    override fun onCleared() {
        super.onCleared()
        scanJob = null
    }
}
