/*
 * Forwards only true values as a Unit pulse on the view model's logo change flow; false values are
 * dropped.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class LogoCacheChangeNotifier(private val viewModel: RadioTunerListViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.isLogoCacheChangedFlow.tryEmit(Unit)
        }
    }
}
