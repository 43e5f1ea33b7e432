/*
 * LoadingFilterFlow hands this collector to the upstream flow, so filtering happens inside the
 * upstream collect call.
 */
package app.enrollment.viewmodel

import app.account.api.Resource
import app.account.api.Resource.Status
import kotlinx.coroutines.flow.FlowCollector

// Forwards every value except the loading ones
internal class LoadingFilterCollector(private val collector: FlowCollector<Resource<Boolean>>) :
    FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        // Every other status passes through unchanged and in its original order.
        if (value.status != Status.LOADING)
            collector.emit(value)
    }
}
