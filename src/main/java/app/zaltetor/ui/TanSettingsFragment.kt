package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication

/**
 * The privacy and data sharing settings of the vehicle [vin] (reached from the vehicle's privacy card and
 * from the account screen's data sharing link): the vehicle's privacy mode.
 */
class TanSettingsFragment : BaseFragment() {

    val vin: String? get() = arguments?.getString(ARG_VIN)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tan_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = FcaApplication.sessionHandler().vehicleResponses().firstOrNull { it.vin == vin }
        view.findViewById<TextView>(R.id.tan_settings_title).text = TextHelper.localize(TITLE_KEY)
        view.findViewById<TextView>(R.id.tan_settings_privacy_mode).text = vehicle?.privacyMode?.name.orEmpty()
        view.findViewById<View>(R.id.tan_settings_back_button).setOnClickListener { navigateBack() }
    }

    companion object {
        const val ARG_VIN = "vin"
        const val TITLE_KEY = "PRIVACY_SETTINGS_TITLE"

        fun newInstance(vin: String?) = TanSettingsFragment().apply { arguments = bundleOf(ARG_VIN to vin) }
    }
}
