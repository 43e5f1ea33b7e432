package com.lantera.amimobilemodule.basics_common.commons.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

object PhoneUtils {

    /** True while the phone is ringing or in a call, read from the audio mode. */
    fun isCallInProgress(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return audioManager.mode == AudioManager.MODE_IN_CALL ||
            audioManager.mode == AudioManager.MODE_IN_COMMUNICATION ||
            audioManager.mode == AudioManager.MODE_RINGTONE
    }

    /** Emits the call state now and again on every phone state broadcast. */
    fun isCallInProgressFlow(context: Context): Flow<Boolean> = callbackFlow {
        trySend(isCallInProgress(context))
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                trySend(isCallInProgress(context))
            }
        }
        context.registerReceiver(receiver, IntentFilter("android.intent.action.PHONE_STATE"))
        awaitClose { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()
}
