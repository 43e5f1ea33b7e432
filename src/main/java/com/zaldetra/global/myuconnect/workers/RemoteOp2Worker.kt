/*
 * Schedules and runs a one-off background job that performs a remote vehicle operation, after
 * first relaying the operation's command to reachable wearable nodes. The companion's enqueueWork
 * packs the user, vehicle, PIN, operation ordinal, optional notification id and JSON-encoded
 * params into the work input. doWork reads them back under the same keys, calls notifyWearables,
 * then passes everything to the repository. Unique names built from vin, user id and operation
 * allow only one pending request per vehicle, user and operation.
 */
package com.zaldetra.global.myuconnect.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fca.myconnect.model.Path
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.AsyncOperationApi
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class RemoteOp2Worker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    companion object {
        const val KEY_REMOTE_OP_V2 = "KEY_REMOTE_OP"
        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_VIN = ""
        const val KEY_PIN_AUTH = "KEY_PIN_AUTH"
        const val KEY_PARAMS = "KEY_PARAMS"
        const val NOT_ID = "NOT_ID"
        const val ROC2_TAG = ""

        fun enqueueWork(
            workManager: WorkManager,
            userId: String,
            vin: String,
            pinAuth: String,
            roc2Op: Roc2Op,
            params: AsyncOperationApi.Params?,
            notificationId: String? = null
        ) {
            // The operation is stored by ordinal, so enqueue and execution must see Roc2Op
            // constants in the same order. Gson serializes a null params as JSON null.
            val data = workDataOf(
                KEY_USER_ID to userId,
                KEY_VIN to vin,
                KEY_PIN_AUTH to pinAuth,
                KEY_REMOTE_OP_V2 to roc2Op.ordinal,
                NOT_ID to notificationId,
                KEY_PARAMS to Gson().toJson(params)
            )
            // The shared vin/user tag lets callers observe or cancel every operation for that
            // vehicle and user. The operation-name tag narrows this to one kind.
            val uniqueOpRequest =
                OneTimeWorkRequestBuilder<RemoteOp2Worker>()
                    .addTag(buildTag(vin, userId))
                    .addTag(roc2Op.name)
                    .setInputData(data)
                    .build()
            // With KEEP, a second call for the same vin, user and operation is dropped while the
            // first is still pending or running, rather than replacing it.
            workManager.enqueueUniqueWork(
                buildUniqueName(vin, userId, roc2Op),
                ExistingWorkPolicy.KEEP,
                uniqueOpRequest
            )
        }

        /**
         * Appends the operation name to the shared tag, so the unique name differs per operation
         * while the tag stays common.
         */
        fun buildUniqueName(vin: String, userId: String, roc2Op: Roc2Op) =
            "${buildTag(vin, userId)}-${roc2Op.name}"

        fun buildTag(vin: String, userId: String) = "$ROC2_TAG-$vin-$userId"
    }

    /**
     * The repository is fetched from the application when the worker is constructed.
     */
    val dataRepository = FcaApplication.vehicleRepository()

    /**
     * Runs on the IO dispatcher. A missing vin, user id or PIN returns failure before wearables or
     * the repository are contacted. Any throwable also yields failure, so WorkManager does not
     * retry.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            val vin = inputData.getString(KEY_VIN)
                ?: return@withContext Result.failure()
            val userId = inputData.getString(KEY_USER_ID)
                ?: return@withContext Result.failure()
            val pinAuth = inputData.getString(KEY_PIN_AUTH)
                ?: return@withContext Result.failure()
            val notificationId = inputData.getString(NOT_ID)
            // Params is null when the key is absent or the stored JSON is null.
            val params = inputData.getString(KEY_PARAMS)?.let {
                Gson().fromJson(it, AsyncOperationApi.Params::class.java)
            }
            // A missing operation key gives -1, and any out-of-range ordinal throws here. The
            // catch below turns that into failure.
            val roc2Op = Roc2Op.values()[inputData.getInt(KEY_REMOTE_OP_V2, -1)]
            val gcmCommand = roc2Op.command

            // notifyWearables swallows its own errors, so a wearable problem never blocks the
            // remote operation.
            notifyWearables(gcmCommand)

            dataRepository.performRemoteOperation(
                userId = userId,
                vin = vin,
                pinAuth = pinAuth,
                roc2Op = roc2Op,
                notificationId = notificationId,
                params = params
            )
            Result.success()
        } catch (t: Throwable) {
            Result.failure()
        }
    }

    suspend fun notifyWearables(command: VehicleServiceType) {
        try {
            // Find the capable nodes
            val capableNodes = Wearable.getCapabilityClient(applicationContext)
                .getCapability("wearable", CapabilityClient.FILTER_REACHABLE)
                .await()
                .nodes

            // coroutineScope waits for every concurrent send. If one fails, the others are
            // cancelled and the outer catch ignores the error. With zero reachable nodes, nothing
            // is sent.
            coroutineScope {
                capableNodes.map { node ->
                    async {
                        Wearable.getMessageClient(applicationContext)
                            .sendMessage(
                                node.id,
                                Path.REMOTE.toString(),
                                command.name.toByteArray()
                            ).await()
                    }
                }.awaitAll()
            }
        } catch (e: Exception) {
            // Ignore
        }
    }
}
