package app.alerts.util

import java.io.File

/** Writes the app's cached files. */
object AESHelper {
    fun writeToFile(data: String, file: File) {
        file.parentFile?.mkdirs()
        file.writeText(data)
    }
}
