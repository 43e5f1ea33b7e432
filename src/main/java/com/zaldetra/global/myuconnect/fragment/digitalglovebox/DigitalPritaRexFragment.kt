package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.pritarex.BluetoothPairingViewModel
import app.pritarex.nav.BPSystemsDirections
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/** The digital glovebox's home (DigitalPritaRexActivity): opens the Bluetooth pairing guide with the head units loaded. */
class DigitalPritaRexFragment : BaseFragment() {

    private val pairing by activityViewModels<BluetoothPairingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_digital_prita_rex, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.toolbar_close).setOnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.bluetooth_pairing_button).setOnClickListener { openBluetoothPairing() }
    }

    private fun openBluetoothPairing() {
        showProgress()
        pairing.loadSystems { systems ->
            if (!isAdded) return@loadSystems
            hideProgress()
            if (systems == null) showErrorState()
            else findNavController().navigate(BPSystemsDirections.newEditSystemAction(systems))
        }
    }
}
