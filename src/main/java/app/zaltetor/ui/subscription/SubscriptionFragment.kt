package app.zaltetor.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication

/** The services of the vehicle [vin] and whether each is on (the vehicle's subscription and payment card). */
class SubscriptionFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vin = arguments?.getString(ARG_VIN)
        val vehicle = FcaApplication.sessionHandler().vehicleResponses().firstOrNull { it.vin == vin }
        view.findViewById<TextView>(R.id.subscription_services).text = vehicle?.services.orEmpty()
            .joinToString("\n") { "${it.service}: ${if (it.serviceEnabled) ON else OFF}" }
        view.findViewById<View>(R.id.subscription_back_button).setOnClickListener { navigateBack() }
    }

    companion object {
        const val ARG_VIN = "vin"
        const val ON = "ON"
        const val OFF = "OFF"

        fun newInstance(vin: String?) = SubscriptionFragment().apply { arguments = bundleOf(ARG_VIN to vin) }
    }
}
