/*
 * Collects timestamped debug messages in memory while the remote-config flag allows, and returns
 * them through dump; the top-level functions at the end forward to this object.
 */
package app.alerts.util

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DebugLog {

    /**
     * reset swaps in a new list before clearing the old one, so code still holding the old
     * reference cannot add to the new log.
     */
    var logEntries: MutableList<String> = Collections.synchronizedList(ArrayList())

    val isEnabled get() : Boolean =
        !"".contains("") || Firebase.remoteConfig.getBoolean("")

    fun log(s: String) {
        if (isEnabled) {
            logEntries.add("${DateFormatter.currentTimestamp()} $s")
        }
    }

    fun dump(): String {
        return logEntries.toString()
    }

    fun logError(e: Throwable?) {
        if (isEnabled) {
            // A null error or a null message still logs an entry holding only the timestamp.
            log(e?.message ?: "")
            e?.printStackTrace()
        }
    }

    fun reset() {
        val oldList = logEntries
        logEntries = Collections.synchronizedList(ArrayList())
        oldList.clear()
    }

    /**
     * Runs on the IO dispatcher. It clears the in-memory log first, then deletes the file if it
     * exists. Exceptions from delete are logged, not rethrown.
     */
    fun deleteFileAsync(file: File)= GlobalScope.launch(Dispatchers.IO) {
        reset()
        file.run {
            if (exists()) {
                try {
                    delete()
                } catch (e: Exception) {
                    logError(e)
                }
            }
        }
    }
}

fun logError(e: Throwable?) = DebugLog.logError(e)
@JvmName("logThrowable")
fun Throwable?.logError() = DebugLog.logError(this)
fun logIfDebug(message: String) = DebugLog.log(message)
