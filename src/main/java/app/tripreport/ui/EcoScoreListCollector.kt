package app.tripreport.ui

import app.util.ViewUtils
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

/**
 * Shows or hides the profile recycler view based on whether eco score data exists; submits list.
 */
class EcoScoreListCollector(
    private val fragment: TripReportFragment,
) {
    suspend operator fun invoke(list: List<TripReportModel.EcoScore>?) {
        val b = fragment.binding
        ViewUtils.setVisible(b.profileRecyclerView, list != null)
        fragment.profileAdapter.submitList(list)
    }
}
