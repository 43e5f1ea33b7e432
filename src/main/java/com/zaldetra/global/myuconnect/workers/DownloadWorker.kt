package com.zaldetra.global.myuconnect.workers

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.account.api.VehicleRepository
import app.alerts.util.AnalyticsTracker
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.io.Serializable
import java.net.URL
import kotlin.io.copyTo
import kotlin.io.use
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @property ioDispatcher Coroutine dispatcher used to switch task execution.
 *
 * @param appContext is the Application Context.
 * @param params the configuration to setup the task.
 * @param repository to fetch needed data.
 */

class DownloadWorker @JvmOverloads constructor(
    appContext: Context,
    params: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val repository: VehicleRepository = FcaApplication.Companion.vehicleRepository()
) : CoroutineWorker(appContext, params) {

    /**
     * Downloads a file from a url and load it in the File System.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        val startTime = System.currentTimeMillis()
        val url = inputData.getString(StringDecryptor.decrypt("", "")) ?: return@withContext Result.failure()
        val outPath = inputData.getString(StringDecryptor.decrypt("", "")) ?: return@withContext Result.failure()
        try {
            val outFileRef = Uri.parse(outPath)

            download(url, outFileRef)
            metadata(url, outFileRef.toFile())

            val endTime = System.currentTimeMillis()
            AnalyticsTracker.fileTypeFromUri(outFileRef.toString())?.let { fileType ->
                (FcaApplication.currentActivity as? MyBaseActivity)?.trackLoadTime(
                    fileType + StringDecryptor.decrypt("", "") + (endTime - startTime)
                )
            }
            val resultData = workDataOf(StringDecryptor.decrypt("", "") to outPath)
            Result.success(resultData)
        } catch (error: Throwable) {
            Result.failure()
        }
    }

    /**
     * Downloads a file from an http connection and creates the needed output
     * stream where the connection buffer will be copied.
     *
     * @param inParam an url where the source will be. Can be a Url or FilePath.
     * @param outUri an Uri where the file will be placed.
     */
    @Throws(IOException::class)
    fun download(inParam: String, outUri: Uri) {
        FirebasePerfUrlConnection.openStream(URL(inParam)).use { input ->
            openOutputStream(outUri).use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * Stores the resource metadata which correspond to its EEtag and linked url.
     *
     * @param inParam an url where the source comes from.
     * @param out file where the file will be placed.
     */
    @Throws(IOException::class, VolleyError::class)
    suspend fun metadata(inParam: String, out: File) {
        val response = repository.fetchMetadata(inParam)
        val etagValue = response.eTag
        val metadataFileRef = File(out.parentFile, out.nameWithoutExtension + "-metadata")
        metadataFileRef.createNewFile()
        val eTagRecord = ETagRecord(inParam, etagValue)

        ObjectOutputStream(metadataFileRef.outputStream()).use { output ->
            output.writeObject(eTagRecord)
        }
    }

    /**
     * Open the output data stream.
     *
     * @param outUri is the output stream's Uri.
     * @return the output stream.
     */
    @Throws(FileNotFoundException::class)
    fun openOutputStream(outUri: Uri): OutputStream {
        return applicationContext.contentResolver.openOutputStream(outUri)
            ?: throw RuntimeException("The output stream cannot be opened for Uri: $outUri")
    }

    /**
     * Relation between a resource url and its Entity Tag.
     *
     * @property url of the resource.
     * @property eTag information of the resource.
     */
    data class ETagRecord(val url: String, val eTag: String) : Serializable

    /**
     * @companion object
     * Defines a path source, media url, where a resource will be fetch.
     */
    companion object {
        /**
         * Input resource locator.
         */
        const val IN_URL = "IN_URI"

        /**
         * Output resource locator.
         */
        const val OUT_URI = "OUT_URI"
    }
}
