/*
 * Two UI events: a Roc2Op update carrying its status and a mutable grey-background flag, or a
 * visibility change.
 */
package app.climate.ui

import com.zaldetra.global.myuconnect.model.roc2.Roc2Op

sealed class RemoteOperationState {
    data class OperationUpdate(
        val remoteOperation: Roc2Op,
        val status: Roc2Op.Status,
        var isBackgroundGrey: Boolean = false
    ) : RemoteOperationState()

    data class VisibilityState(val visible: Boolean) : RemoteOperationState()
}
