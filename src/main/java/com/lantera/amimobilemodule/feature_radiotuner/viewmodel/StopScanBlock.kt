/*
 * Suspending block that asks the repository to stop the station scan.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

internal class StopScanBlock(private val viewModel: RadioTunerListViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository
            .stopScan()
    }
}
