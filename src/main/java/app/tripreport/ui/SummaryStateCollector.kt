package app.tripreport.ui

import app.account.api.Result2
import app.util.ViewUtils
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

/**
 * Handles summary UI state transitions: Loading shows the spinner; any other state hides it,
 * and Failure also shows the unavailable state.
 */
class SummaryStateCollector(
    private val fragment: TripReportFragment,
) {
    suspend operator fun invoke(result: Result2<TripReportModel.TripReportSummary>?) {
        when (result) {
            is Result2.Loading -> ViewUtils.show(fragment.binding.progressBar)
            else -> {
                ViewUtils.hide(fragment.binding.progressBar)
                if (result is Result2.Failure) {
                    fragment.showUnavailableData()
                }
            }
        }
    }
}
