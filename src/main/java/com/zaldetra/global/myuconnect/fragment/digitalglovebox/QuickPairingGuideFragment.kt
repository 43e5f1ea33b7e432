package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.pritarex.BluetoothPairingViewModel
import app.pritarex.nav.PairingDirections
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPTypeData

/**
 * The quick pairing guide: the chosen head unit and phone, each of which can be changed, the guide
 * for the pair (its tabs in BPPagerFragment) and help.
 */
class QuickPairingGuideFragment : BaseFragment() {

    private val pairing by activityViewModels<BluetoothPairingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_quick_pairing_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        view.findViewById<View>(R.id.toolbar_close).setOnClickListener {
            if (!navController.popBackStack(R.id.digitalPritaRexFragment, false)) requireActivity().finish()
        }
        view.findViewById<TextView>(R.id.bp_system_name).text = pairing.system?.name
        view.findViewById<TextView>(R.id.bp_phone_name).text = pairing.phone?.name
        view.findViewById<View>(R.id.bp_change_system).setOnClickListener {
            pairing.systems?.let { navController.navigate(PairingDirections.actionToSelectSystem(it, true)) }
        }
        view.findViewById<View>(R.id.bp_change_phone).setOnClickListener {
            pairing.devices?.let { navController.navigate(PairingDirections.actionToSelectPhone(it, true)) }
        }
        view.findViewById<View>(R.id.bp_help).setOnClickListener { navController.navigate(PairingDirections.actionToHelp()) }
        if (pairing.system != null && pairing.phone != null) loadGuide(view)
    }

    private fun loadGuide(view: View) {
        showProgress()
        pairing.loadGuide { guide ->
            if (!isAdded || getView() !== view) return@loadGuide
            hideProgress()
            if (guide == null) {
                showErrorState()
                return@loadGuide
            }
            view.findViewById<View>(R.id.bp_show_guide).apply {
                isEnabled = true
                setOnClickListener {
                    findNavController().navigate(PairingDirections.actionToPairingPager(guide, BPTypeData.INSTRUCTION))
                }
            }
        }
    }
}
