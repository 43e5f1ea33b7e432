package app.alerts.util

import android.content.Context
import com.google.gson.Gson
import java.io.File

/**
 * Reads a JSON file bundled with the app as [clazz]: the copy saved as [fileName] in the app's
 * files (when there is one) else the raw resource [rawRes]; [charsetName] defaults to UTF-8.
 */
fun <T> loadRawResource(context: Context, clazz: Class<T>, fileName: String?, rawRes: Int, charsetName: String?): T {
    val charset = charsetName?.let { charset(it) } ?: Charsets.UTF_8
    val saved = fileName?.takeIf { it.isNotEmpty() }?.let { File(context.filesDir, it) }?.takeIf { it.isFile }
    val json = saved?.readText(charset) ?: context.resources.openRawResource(rawRes).bufferedReader(charset).use { it.readText() }
    return Gson().fromJson(json, clazz)
}
