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
import app.pritarex.nav.QuickPairingDirections
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/**
 * The pairing guide's choice of phone, among those known for the chosen head unit; then the quick
 * pairing guide opens, or, when the phone is changed from it ([BPSelectPhoneFragmentArgs.editPhone]), shows again.
 */
class BPSelectPhoneFragment : BaseFragment() {

    val args by navArgs<BPSelectPhoneFragmentArgs>()
    private val pairing by activityViewModels<BluetoothPairingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bp_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.toolbar_close).setOnClickListener {
            if (!findNavController().popBackStack()) requireActivity().finish()
        }
        view.findViewById<TextView>(R.id.bp_select_title).text = getString(R.string.p8_select_phone)
        val list = view.findViewById<LinearLayout>(R.id.bp_select_list)
        args.devicesResponse.devices.orEmpty().forEach { phone ->
            list.addView(Button(view.context).apply {
                text = phone.name
                isSelected = phone.id == pairing.phone?.id
                setOnClickListener {
                    pairing.phone = phone
                    if (args.editPhone) findNavController().popBackStack()
                    else findNavController().navigate(QuickPairingDirections.quickPairingGuideAction())
                }
            })
        }
    }
}
