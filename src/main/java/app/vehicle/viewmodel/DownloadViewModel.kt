/*
 * Produces a local file Uri for a remote URL, either by reusing a copy in the app cache directory
 * or by downloading it with a unique WorkManager job named by fileKey. fileKey must be set before
 * loadCachedFile or startDownload runs. Background steps run on the injected dispatcher, and their
 * result is then published from viewModelScope through LiveData. loading is true while work is
 * pending, fileUri holds the latest file, and fileEvent and errorEvent carry one-shot open and
 * failure signals. requestFile re-emits a known fileUri and otherwise starts the download.
 */
package app.vehicle.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.DirectExecutor
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.DebugLog
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.workers.DownloadWorker
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.download.DownloadCache
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Each dependency has a default taken from the application object, so callers may pass no
 * arguments or supply their own dispatcher and WorkManager.
 */
class DownloadViewModel(
    val context: Context = FcaApplication.instance.applicationContext,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    val workManager: WorkManager =
        WorkManager.getInstance(FcaApplication.instance.applicationContext)
) : BaseViewModel(
    repository
) {

    //region Fields: State

    lateinit var fileKey: String

    //endregion

    //region Fields: LiveData

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    val mutableFileEvent = MutableLiveData<ConsumableValue<Uri>>()
    val fileEvent: LiveData<ConsumableValue<Uri>> = mutableFileEvent
    val mutableErrorEvent = MutableLiveData<ConsumableValue<Unit>>()
    val errorEvent: LiveData<ConsumableValue<Unit>> = mutableErrorEvent
    /**
     * Holds the last resolved file, or null after a failed cached load; requestFile reads it to
     * skip a second download.
     */
    val mutableFileUri = MutableLiveData<Uri>()
    val fileUri: LiveData<Uri> = mutableFileUri

    //endregion

    //region Implementation

    fun requestFile(url: String) {
        // Once a Uri is known, later requests only emit it again as an event.
        val mostRecentFileUri = mutableFileUri.value
        if (mostRecentFileUri != null) {
            postFileEvent(mostRecentFileUri)
        } else {
            startDownload(url)
        }
    }

    fun loadCachedFile(url: String) {
        // Skips the call while a load or download is already in flight.
        if (mutableLoading.value == true)
            return

        viewModelScope.launch {
            val fileUri = withContext(dispatcher) {
                try {
                    val file = File(context.cacheDir, fileKey + StringDecryptor.decrypt("", ""))
                    if (file.exists() && checkUpToDate(url))
                    {
                        Uri.fromFile(file)
                    }
                    else {
                        // postValue is used because this block runs on the dispatcher thread, not
                        // the main thread.
                        mutableLoading.postValue(true)

                        // get() blocks the dispatcher thread until WorkManager answers, and only
                        // the first job is checked. If that job is still running or enqueued, this
                        // waits for its output; finished or absent work gives null.
                        val workInfo = workManager.getWorkInfosForUniqueWork(fileKey).get().firstOrNull()
                        if (workInfo?.state == WorkInfo.State.RUNNING || workInfo?.state == WorkInfo.State.ENQUEUED) {
                            resolveFileUri(fileKey)
                        }
                        else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    // Any failure yields null, which postFileUri stores while clearing loading; no
                    // error event is raised here.
                    null
                }
            }

            postFileUri(fileUri)
        }
    }

    fun startDownload(url: String) {
        if (mutableLoading.value == true)
            return

        // Reading an unset lateinit property would throw, so a missing key is reported as a
        // failure instead.
        if (!::fileKey.isInitialized) {
            postFailure()
            return
        }

        // Set synchronously before launching, so an immediate second call is rejected by the guard
        // above.
        mutableLoading.value = true

        viewModelScope.launch {
            val fileUri = withContext(dispatcher) {
                try {
                    // Reuse the cached file if it exists and is up to date.
                    val file = File(context.cacheDir, fileKey + StringDecryptor.decrypt("", ""))
                    if (file.exists() && checkUpToDate(url))
                        Uri.fromFile(file)
                    else {
                        // Create a new file.
                        file.parentFile?.mkdirs()
                        // An existing file is kept as it is. The file's Uri string is handed to
                        // the worker as the destination.
                        file.createNewFile()

                        val fileUri = Uri.fromFile(file)
                        val fileUrl = fileUri.toString()

                        enqueueDownload(fileKey, url, fileUrl)

                        resolveFileUri(fileKey)
                    }
                }
                catch (e: Exception) {
                    DebugLog.log(StringDecryptor.decrypt("", "") + e.message)
                    null
                }
            }

            // A null result means an exception was caught and logged, so the error event fires.
            if (fileUri != null)
                postFileUri(fileUri)
            else
                postFailure()
        }
    }

    /**
     * Returns false when no cache metadata exists, when the cached URL differs, or on IOException.
     * It returns true when the cached and server ETags match, or on a VolleyError, so a cached
     * copy still opens when the metadata request fails. For example, a cached ETag "a" against a
     * server ETag "b" gives false and forces a new download. Other exceptions reach the caller's
     * catch.
     */
    suspend fun checkUpToDate(url: String): Boolean {
        val targetFile = DownloadCache.findFile(context, fileKey) ?: return false
        return try {
            val downloadInfo = DownloadCache.readETag(targetFile)
            val fileUrl = downloadInfo.url
            if (fileUrl != url)
                return false

            val cacheETag = downloadInfo.eTag
            val serverETag = repository.fetchMetadata(url).eTag
            cacheETag == serverETag
        } catch (e: Exception) {
            if (e is IOException)
                false
            else if (e is VolleyError)
                true
            else
                throw e
        }
    }

    /**
     * Suspends until the unique job finishes, then reads the output Uri string. A missing value
     * throws, and the callers' try blocks catch it.
     */
    suspend fun resolveFileUri(fileKey: String): Uri {
        val workInfo = DownloadCache.awaitWork(workManager, fileKey)
        val fileUri = workInfo.outputData.getString(StringDecryptor.decrypt("", ""))

        return if (fileUri != null)
            Uri.parse(fileUri)
        else
            throw RuntimeException()
    }

    /**
     * setValue is used, so this must be called on the main thread.
     */
    fun postFileEvent(fileUri: Uri) {
        mutableFileEvent.value = ConsumableValue(fileUri)
    }

    fun postFailure() {
        mutableLoading.value = false
        mutableErrorEvent.value = ConsumableValue(Unit)
    }

    fun postFileUri(fileUri: Uri?) {
        mutableLoading.value = false
        mutableFileUri.value = fileUri
    }

    /**
     * fileString carries the remote URL and fileUrl the local destination. With KEEP, a pending
     * job under the same fileKey is left running and this request is dropped.
     */
    suspend fun enqueueDownload(fileKey: String, fileString: String, fileUrl: String) {
        val data = Data.Builder()
            .put(StringDecryptor.decrypt("", ""), fileUrl)
            .put(StringDecryptor.decrypt("", ""), fileString)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(data)
            .build()

        val continuation = workManager
            .enqueueUniqueWork(fileKey, ExistingWorkPolicy.KEEP, workRequest)

        // Wait for the enqueue operation to complete.
        val result = continuation.result
        // When the operation has already finished, get() does not block, and an ExecutionException
        // is unwrapped so the original cause is rethrown.
        if (result.isDone) {
            try {
                result.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
            return
        }

        // Otherwise suspends until the listener runs on the completing thread. A cancelled
        // operation cancels the coroutine, and any other failure resumes it with the cause.
        suspendCancellableCoroutine<Any> { cont ->
            result.addListener(
                {
                    try {
                        cont.resume(result.get())
                    } catch (e: Throwable) {
                        val cause = e.cause ?: e
                        if (e is CancellationException) {
                            cont.cancel(cause)
                        } else {
                            cont.resumeWithException(cause)
                        }
                    }
                }, DirectExecutor.INSTANCE
            )
            // Cancelling the coroutine cancels the pending operation without interrupting it.
            cont.invokeOnCancellation {
                result.cancel(false)
            }
        }
    }

    //endregion
}
