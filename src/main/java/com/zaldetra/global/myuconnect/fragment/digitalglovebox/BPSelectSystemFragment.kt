package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.pritarex.BluetoothPairingViewModel
import app.pritarex.nav.BPDevicesDirections
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPItem

/**
 * The pairing guide's choice of head unit. The phones of the chosen one are loaded, then the phone is
 * chosen next; when the head unit is changed from the guide ([BPSelectSystemFragmentArgs.editSystem]),
 * the screen goes back to the guide instead.
 */
class BPSelectSystemFragment : BaseFragment() {

    val args by navArgs<BPSelectSystemFragmentArgs>()
    private val pairing by activityViewModels<BluetoothPairingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bp_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.toolbar_close).setOnClickListener {
            if (!findNavController().popBackStack()) requireActivity().finish()
        }
        view.findViewById<TextView>(R.id.bp_select_title).text = getString(R.string.p8_select_system)
        val list = view.findViewById<LinearLayout>(R.id.bp_select_list)
        args.systemsResponse.systems.orEmpty().forEach { system ->
            list.addView(Button(view.context).apply {
                text = system.name
                isSelected = system.id == pairing.system?.id
                setOnClickListener { select(system) }
            })
        }
    }

    private fun select(system: BPItem) {
        showProgress()
        pairing.loadDevices(system) { devices ->
            if (!isAdded) return@loadDevices
            hideProgress()
            when {
                devices == null -> showErrorState()
                args.editSystem -> {
                    pairing.system = system
                    findNavController().popBackStack()
                }
                else -> {
                    pairing.system = system
                    findNavController().navigate(BPDevicesDirections.newEditPhoneAction(devices))
                }
            }
        }
    }
}
