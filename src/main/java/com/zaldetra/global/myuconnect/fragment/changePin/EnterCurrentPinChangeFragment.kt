/*
 * Takes the user's current four-digit PIN, checks it through a PinChangeViewModel shared at
 * activity scope, and acts on the result. Typed text goes from the OTP view's TextWatcher into the
 * view model through onPinChanged and comes back through pinText to refill the view. A fourth
 * character starts verifyPin. An accepted PIN opens the new-PIN screen, while a rejected one
 * either shows an inline error or, on HTTP 423, hands over to PinActivity.
 */
package com.zaldetra.global.myuconnect.fragment.changePin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.alert.navigation.AppIds
import app.alerts.util.LiveDataObserver
import app.zaltetor.ui.BaseFragment
import app.core.android.common.util.VehicleNameHelper
import app.util.ViewUtils
import app.ui.status.drawable.TextLabelDrawable
import app.vehicle.viewmodel.PinChangeViewModel
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.textinputotpview.TextInputOtpView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EnterCurrentPinChangeFragment : BaseFragment () {

    var pinOtpView: TextInputOtpView? = null
    var errorTextView: LocalizedTextView? = null

    /**
     * This lives in the activity's ViewModelStore, so it outlives this fragment's view. Any
     * fragment of this activity that asks the same way gets the same instance, which keeps the PIN
     * state across navigation to the next screen.
     */
    val viewModel: PinChangeViewModel by createViewModelLazy(
        PinChangeViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = {requireActivity().defaultViewModelProviderFactory}
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_pin_enter_current, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinOtpView = view.findViewById(R.id.pin_otpView)
        errorTextView = view.findViewById(R.id.error_textView)

        setupPin()
        setupPinOtpView()
        setupErrorEvent()
        setupSuccessEvent()
    }

    fun setupSuccessEvent() {
        // Hides any error left from an earlier wrong attempt before moving on.
        LiveDataObserver.observe(viewModel.pinAccepted(), viewLifecycleOwner) {
            errorTextView?.run { ViewUtils.hide(this) }
            findNavController().navigate(R.id.openEnterNewPinChangeFragment)
        }
    }

    fun setupErrorEvent() {
        // Unwraps VolleyError, then ApiException, then the inner VolleyError, then the network
        // response. If any step is null, nothing happens at all. Only a response with a status
        // code picks one of the two branches.
        LiveDataObserver.observe(viewModel.pinError(), viewLifecycleOwner) { error: VolleyError ->
            error.cause?.let { cause ->
                (cause as ApiException).exception?.let { exception ->
                    (exception as VolleyError).networkResponse?.let {
                        // HTTP 423 (Locked): hand over to PinActivity
                        if (it.statusCode == 423) {
                            // The server's error name is passed to PinActivity along with this
                            // fragment's class name.
                            val errorName = cause.errorName
                            val countDownIntent = Intent(context, PinActivity::class.java)
                            countDownIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            countDownIntent.putExtra(StringDecryptor.decrypt("", ""), 0)
                            countDownIntent.putExtra(StringDecryptor.decrypt("", ""), true)
                            countDownIntent.putExtra(StringDecryptor.decrypt("", ""), true)
                            countDownIntent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            countDownIntent.putExtra(StringDecryptor.decrypt("", ""), errorName)
                            countDownIntent.putExtra(StringDecryptor.decrypt("", ""), javaClass.canonicalName)
                            // Uses request code 102 with a slide-in animation. The host activity
                            // finishes right after, so this screen is not left behind it.
                            baseActivity.startPinRequest(countDownIntent, 102, R.anim.anim_slide_in_left)
                            baseActivity.finish()
                        } else {
                            // Any other status, for example 401, only shows the inline error and
                            // leaves the user here to try again.
                            errorTextView?.run { ViewUtils.show(this) }
                        }
                    }
                }
            }
        }
    }

    fun setupPin() {
        viewModel.pinText().observe(viewLifecycleOwner, Observer { pin ->
            pinOtpView?.run { ViewUtils.setEditTextValue(this, pin) }
            // Verification starts only when the length is exactly 4. A null pin or three digits do
            // nothing.
            if (pin?.length == 4) viewModel.verifyPin()
        })
    }

    fun setupPinOtpView() {
        // Looks the OTP view up again by its AppIds id into a local that shadows the pinOtpView
        // field. The watcher attached here is the only path from typing into the view model.
        val pinOtpView = requireView().findViewById<TextInputOtpView>(AppIds.ViewIds.pin_otpView)
        // Despite its name, this holds the resolved light_grey colour value, not a resource id.
        val textLabelDrawableId = resources.getColor(R.color.light_grey, null)
        pinOtpView.background = TextLabelDrawable(pinOtpView, textLabelDrawableId)
        pinOtpView.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPinChanged(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is shown only when the PIN field actually takes focus. Otherwise, including
        // when the field is null, it is hidden.
        if (pinOtpView?.requestFocus() == true) {
            VehicleNameHelper.showSoftKeyboard(baseActivity)
        } else {
            VehicleNameHelper.hideSoftKeyboard(baseActivity)
        }
    }
}
