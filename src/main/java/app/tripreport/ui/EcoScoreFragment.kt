package app.tripreport.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.time.range.TripReportViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.EcoV2ScoreItemLayoutBinding
import com.zaldetra.global.myuconnect.fragment.drivingReports.DrivingReportsSection
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The eco score tab of the driving reports: the period's overall eco score and the selected trip's
 * score for each driving behaviour; a score opens its details, the link the trip's assessments.
 */
class EcoScoreFragment : BaseFragment() {

    private val viewModel: TripReportViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_eco_score, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()
        val overall = view.findViewById<TextView>(R.id.eco_score_overall)
        val scores = view.findViewById<LinearLayout>(R.id.eco_score_items)
        view.findViewById<View>(R.id.eco_score_assessments_link).setOnClickListener {
            findNavController().navigate(DrivingReportNavDirections.toEcoTripAssessments())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.overallEcoIndex.collectLatest { index ->
                overall.text = index?.toInt()?.toString() ?: getString(R.string.p7_no_score)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.assessments.collectLatest { assessments ->
                scores.removeAllViews()
                assessments.orEmpty().forEach { assessment ->
                    val item = EcoV2ScoreItemLayoutBinding.inflate(layoutInflater, scores, true)
                    val title = assessment.tipType.name.lowercase().replaceFirstChar { it.uppercase() }
                    bindScore(item, title, R.drawable.p7_placeholder, assessment.ecoIndex, requireContext()) { progress, name ->
                        findNavController().navigate(DrivingReportNavDirections.toEcoSubIndexDetails(progress ?: 0, name, assessment.tipType))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.selectSection(DrivingReportsSection.ECO_SCORE)
    }

    companion object {
        fun newInstance() = EcoScoreFragment()
    }
}
