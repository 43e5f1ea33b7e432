/*
 * Reads JSON-backed objects of a given class from named files in the app's files directory,
 * writing a default file via DateFormatter.writeDefaultFile when one is needed. loadCached parses
 * the local file as it is. loadOrDownload returns a parseable existing file, or else writes a
 * default, downloads into it and parses it, falling back to loadCached on any failure. delete
 * removes a file and records in cacheUpdated whether it existed.
 */
package app.alerts.util

import android.content.Context
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

internal object ActivityHelper {
    /**
     * Only delete sets this: true when the file existed at that call, false when it did not. It
     * keeps its value until the next delete.
     */
    var cacheUpdated = false

    fun <T> loadCached(
        context: Context,
        fileClass: Class<T>,
        cacheFileName: String,
        maxAgeSeconds: Int,
        forceRefresh: Boolean = false
    ): T? {
        val fileInDir = File(context.filesDir, cacheFileName)
        // forceRefresh calls writeDefaultFile even when the file already exists.
        if (!fileInDir.exists() || forceRefresh) {
            DateFormatter.writeDefaultFile(context, maxAgeSeconds, fileInDir)
            DebugLog.log("${StringDecryptor.decrypt("", "")}$cacheFileName${StringDecryptor.decrypt("", "")}")
        }

        val reader = InputStreamReader(FileInputStream(fileInDir))
        // use closes the reader even if Gson throws, so a malformed file reaches the caller as an
        // exception. Gson returns null for an empty file, which is why the result is T?.
        return reader.use { Gson().fromJson<T>(it, fileClass) }
    }

    fun <T> loadOrDownload(
        context: Context,
        fileClass: Class<T>,
        cacheFileName: String,
        maxAgeSeconds: Int,
        resourceBaseUrl: String
    ): T? {
        val existingFile = File(context.filesDir, cacheFileName)
        if (existingFile.exists()) {
            DebugLog.log("${StringDecryptor.decrypt("", "")}$cacheFileName${StringDecryptor.decrypt("", "")}")
            val reader = InputStreamReader(FileInputStream(existingFile))
            try {
                val cached = Gson().fromJson<T>(reader, fileClass)
                reader.close()
                return cached
            } catch (e: Exception) {
                // A corrupt cache is rebuilt, then the download below still runs
                existingFile.delete()
                loadCached(context, fileClass, cacheFileName, maxAgeSeconds)
            } finally {
                try {
                    reader.close()
                } catch (e2: Exception) {
                    DebugLog.logError(e2)
                }
            }
        }

        DateFormatter.writeDefaultFile(context, maxAgeSeconds, existingFile)
        val reader2 = InputStreamReader(FileInputStream(existingFile))
        return try {
            // The URL is a decrypted prefix, then resourceBaseUrl, a slash and the file name. For
            // example, "res" and "a.json" give the prefix followed by "res/a.json".
            val downloadUrl = StringDecryptor.decrypt("", "") + resourceBaseUrl + "/" + cacheFileName
            DateFormatter.downloadToFile(downloadUrl, existingFile)
            DebugLog.log("${StringDecryptor.decrypt("", "")}$cacheFileName${StringDecryptor.decrypt("", "")}")
            Gson().fromJson<T>(reader2, fileClass)
        } catch (e3: Exception) {
            // A failed download or parse deletes the file. The missing file then makes loadCached
            // write and parse a fresh default.
            existingFile.delete()
            loadCached(context, fileClass, cacheFileName, maxAgeSeconds)
        } finally {
            try {
                reader2.close()
            } catch (e4: Exception) {
                DebugLog.logError(e4)
            }
        }
    }

    fun delete(
        context: Context,
        cacheFileName: String
    ) {
        val fileToDelete = File(context.filesDir, cacheFileName)
        if (fileToDelete.exists()) {
            DebugLog.log("${StringDecryptor.decrypt("", "")}$cacheFileName")
            fileToDelete.delete()
            cacheUpdated = true
        } else {
            DebugLog.log("${StringDecryptor.decrypt("", "")}$cacheFileName${StringDecryptor.decrypt("", "")}")
            cacheUpdated = false
        }
    }
}
