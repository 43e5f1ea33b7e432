package app.common.android.core.viewmodel.remote

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.climate.ui.RemoteOperationState.OperationUpdate
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import com.zaldetra.global.myuconnect.workers.RemoteOp2Worker

/**
 * The remote operations of the second generation (ROC2) for the selected vehicle: one button per
 * operation, loading while its RemoteOp2Worker runs; [performRemoteOp] queues an operation with the PIN token.
 */
class Roc2ViewModel(application: Application) : AndroidViewModel(application) {

    private val workManager = WorkManager.getInstance(application)
    private val vin: String get() = FcaApplication.sessionHandler().selectedVehicle().vin.orEmpty()
    private val userId: String get() = FcaApplication.sessionHandler().userId().orEmpty()

    private val items: LiveData<List<OperationUpdate>> =
        workManager.getWorkInfosByTagLiveData(RemoteOp2Worker.buildTag(vin, userId)).map { toItems(it) }

    fun roc2Items(): LiveData<List<OperationUpdate>> = items

    fun performRemoteOp(pinToken: String, op: Roc2Op) {
        RemoteOp2Worker.enqueueWork(workManager, userId, vin, pinToken, op, null)
    }

    companion object {
        /** Every operation, loading while an unfinished work carries its tag. */
        fun toItems(works: List<WorkInfo>?): List<OperationUpdate> {
            val running = works.orEmpty().filter { !it.state.isFinished }.flatMap { it.tags }.toSet()
            return Roc2Op.values().map { op ->
                OperationUpdate(op, if (op.name in running) Roc2Op.Status.LOADING else Roc2Op.Status.ENABLED)
            }
        }
    }
}
