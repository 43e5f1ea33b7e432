package app.endpoints

import app.alerts.util.DebugLog
import android.net.Uri
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Shared helpers for publishing DataClient sync payloads to paired wearables.
 */
object WearableSync {

    /**
     * Publishes a raw string payload to the Wearable DataClient under the path of [url].
     */
    @JvmStatic
    fun sendData(url: String, answer: String?) {
        if (answer == null) return

        Uri.parse(url).path!!.let { path ->
            val putDataMapRequest = PutDataRequest.create(path).apply {
                data = answer.toByteArray()
                setUrgent()
            }

            Wearable.getDataClient(FcaApplication.getAppContext()).putDataItem(putDataMapRequest)
                .addOnSuccessListener(
                    OnSuccessListener<DataItem> {
                        DebugLog.log(
                            StringDecryptor.decrypt("", "") + it.getUri()
                        )
                    }
                )
        }
    }
}
