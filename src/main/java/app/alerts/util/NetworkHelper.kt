/*
 * Reports whether the device has a connected active network, and parses JSON into a plain
 * string-keyed map.
 */
package app.alerts.util

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object NetworkHelper {

    fun isNetworkConnected(context: Context?): Boolean {
        // A null context counts as offline.
        context ?: return false
        val connManager = context.getSystemService(StringDecryptor.decrypt("", "")) as ConnectivityManager?
        return connManager != null && try {
            connManager.activeNetworkInfo != null && connManager.activeNetworkInfo!!.isConnected
        } catch (ex: IllegalStateException) {
            ErrorLogger.logError(ex)
            false
        }
    }

    fun parseJsonToMap(json: String): Map<String, Any> {
        val gson = Gson()
        // Gson fills Any values with its default types, so JSON numbers come back as Double.
        return gson.fromJson<Map<String, Any>>(json, MapTypeToken().type)
    }

}

private class MapTypeToken : TypeToken<Map<String, Any>>()
