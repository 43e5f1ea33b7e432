/*
 * Lets the user type a new PIN, reflects the PIN and its validity from a ViewModel shared with the
 * hosting activity, and passes confirmation to that ViewModel. Typed text goes to the ViewModel,
 * and its LiveData sends back the PIN, a validity flag and success or error events. Success opens
 * the success screen and an error shows a banner. All observers use viewLifecycleOwner, so the
 * setup calls must run once the view exists, as they do from onViewCreated.
 */
package com.zaldetra.global.myuconnect.fragment.changePin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.alerts.util.LiveDataObserver
import app.zaltetor.ui.BaseFragment
import app.ui.status.drawable.TextLabelDrawable
import app.util.TextHelper
import app.core.android.common.util.VehicleNameHelper
import app.core.android.common.util.setButtonEnabled
import app.core.android.common.util.setPinText
import app.vehicle.viewmodel.PinChangeViewModel
import app.map.cluster.DialogUtils
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.textinputotpview.TextInputOtpView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EnterNewPinChangeFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the PIN state outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    val viewModel: PinChangeViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated and null before that, so every use goes through a safe call.
     */
    @JvmField
    var pinOtpView: TextInputOtpView? = null
    @JvmField
    var confirmButton: LocalizedButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_pin_enter_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pinOtpView = view.findViewById(R.id.pin_otpView)
        confirmButton = view.findViewById(R.id.confirm_button)
        confirmButton?.apply {
            setStyles(LocalizedButton.Style.BLACK_SEMIBOLD, LocalizedButton.Style.GREY_SEMIBOLD)
            setOnClickListener {
                // Only notifies the ViewModel; the outcome comes back through successEvent or
                // errorEvent.
                viewModel.onConfirmClicked()
            }
        }

        setupIsNewPinValid()
        setupNewPin()
        setupPinOtpView()
        setupSuccessEvent()
        setupErrorEvent()
    }

    fun setupSuccessEvent() {
        LiveDataObserver.observe(
            liveData = viewModel.successEvent(),
            owner = viewLifecycleOwner
        ) {
            // The action must exist for the current navigation destination, or navigate throws.
            findNavController().navigate(R.id.openSuccessChangePinFragment)
        }
    }

    fun setupNewPin() {
        viewModel.newPin().observe(viewLifecycleOwner) { pin ->
            pinOtpView?.setPinText(pin)
            // A complete 4-digit PIN enables the confirm button
            if (pin?.length == 4) {
                // This observer never disables the button for a shorter PIN; only the
                // isNewPinValid observer can do that, so whichever fires last decides the state.
                confirmButton?.setButtonEnabled(true)
            }
        }
    }

    fun setupIsNewPinValid() {
        viewModel.isNewPinValid().observe(viewLifecycleOwner) { isValid ->
            confirmButton?.setButtonEnabled(isValid)
        }
    }

    fun setupPinOtpView() {
        // This local lookup shadows the field, and requireView throws if it is called before the
        // view exists.
        val pinOtpView: TextInputOtpView = requireView().findViewById(R.id.pin_otpView)
        pinOtpView.background =
            TextLabelDrawable(pinOtpView, resources.getColor(R.color.light_grey, null))
        pinOtpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(pin: Editable?) {
                // Runs after every edit, deletions included, so the ViewModel receives each
                // intermediate value.
                viewModel.onPinTextChanged(pin?.toString())
            }
        })
    }

    fun setupErrorEvent() {
        // The VolleyError is not read, so every failure shows the same fixed localized title and
        // message.
        LiveDataObserver.observe(
            liveData = viewModel.errorEvent(),
            owner = viewLifecycleOwner
        ) { error: VolleyError ->
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("","")),
                TextHelper.localize(StringDecryptor.decrypt("",""))
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Show the keyboard only when the PIN field could take focus
        if(pinOtpView?.requestFocus() == true){
            VehicleNameHelper.showSoftKeyboard(baseActivity)
        }else{
            VehicleNameHelper.hideSoftKeyboard(baseActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
