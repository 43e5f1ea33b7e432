package app.download

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaldetra.global.myuconnect.workers.DownloadWorker
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import kotlinx.coroutines.delay

/**
 * The files DownloadWorker leaves in the cache directory: the downloaded file (named after its key)
 * and, beside it, its "-metadata" record (url and ETag).
 */
object DownloadCache {

    private const val METADATA_SUFFIX = "-metadata"
    private const val POLL_MS = 200L

    /** The downloaded file of [fileKey] in the cache directory, or null when there is none. */
    fun findFile(context: Context, fileKey: String): File? =
        context.cacheDir.listFiles()
            ?.filter { it.isFile && it.name.startsWith(fileKey) && !it.nameWithoutExtension.endsWith(METADATA_SUFFIX) }
            ?.maxByOrNull { it.lastModified() }

    /** The url and ETag DownloadWorker recorded beside [file]. */
    @Throws(IOException::class)
    fun readETag(file: File): DownloadWorker.ETagRecord {
        val metadata = File(file.parentFile, file.nameWithoutExtension + METADATA_SUFFIX)
        return ObjectInputStream(metadata.inputStream()).use { it.readObject() as DownloadWorker.ETagRecord }
    }

    /**
     * Waits until the unique work [fileKey] has finished and returns its info; throws when it
     * failed, was cancelled or does not exist.
     */
    suspend fun awaitWork(workManager: WorkManager, fileKey: String): WorkInfo {
        while (true) {
            val info = workManager.getWorkInfosForUniqueWork(fileKey).get().firstOrNull()
                ?: throw IOException("No download for $fileKey")
            when (info.state) {
                WorkInfo.State.SUCCEEDED -> return info
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> throw IOException("Download of $fileKey ${info.state}")
                else -> delay(POLL_MS)
            }
        }
    }
}
