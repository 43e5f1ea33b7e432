package app.zaltetor.timeout

import android.os.Handler
import android.os.Looper
import com.android.volley.Response

/**
 * The wait for an asynchronous vehicle command: [start] sends the command ([request] with its name, when there is
 * one), and [timeoutSeconds] later hands the command's name to [listener], which then asks the backend
 * how the command ended.
 */
class RequestTimeout(
    private val timeoutSeconds: Long,
    private val request: ((String) -> Unit)?,
    private val listener: Response.Listener<String>
) {
    private val handler = Handler(Looper.getMainLooper())

    fun start(command: String) {
        request?.invoke(command)
        handler.postDelayed({ listener.onResponse(command) }, timeoutSeconds * 1000)
    }
}
