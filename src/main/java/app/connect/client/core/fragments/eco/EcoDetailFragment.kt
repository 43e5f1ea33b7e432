package app.connect.client.core.fragments.eco

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.eco.detail.EcoTripAssessmentsFragment
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/**
 * The eco guide of the driving reports (its eco splash and guide actions): the container where the
 * eco screens stack, opening on the trip's assessments; their sub-index details open in the same place.
 */
class EcoDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_eco_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.eco_splash_container, EcoTripAssessmentsFragment.create(true))
                .commit()
        }
    }
}
