package com.zaldetra.global.myuconnect.activity.base

import android.content.Context
import app.alerts.util.DebugLog
import com.google.android.gms.wearable.Wearable
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.AppDatabase

/** After logout (on an IO thread): the stored token, the local store and the cached files of the user go. */
fun cleanUpAfterLogout(context: Context) {
    FcaApplication.authPreferences().clear()
    AppDatabase.getInstance(context).dao().deleteAll()
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}

/** Once the watch's data items are deleted: each connected watch is told that the phone logged out. */
fun finishWearCleanup(context: Context) {
    val messages = Wearable.getMessageClient(context)
    Wearable.getNodeClient(context).connectedNodes.addOnSuccessListener { nodes ->
        nodes.forEach { node -> messages.sendMessage(node.id, WEAR_LOGOUT_PATH, ByteArray(0)) }
        DebugLog.log("WEAR: logout sent to ${nodes.size} node(s)")
    }
}

const val WEAR_LOGOUT_PATH = "/logout"
