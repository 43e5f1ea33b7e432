/*
 * Shows the confirmation screen after a PIN change, where both system back and the finish button
 * close the hosting activity.
 */
package com.zaldetra.global.myuconnect.fragment.changePin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedButton

class PinChangeSuccessFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_pin_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackPressedButton()
        setupFinishButton()
    }

    fun setupBackPressedButton() {
        // Back closes the whole activity instead of returning to the PIN entry
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            baseActivity.finish()
        }
    }

    fun setupFinishButton() {
        // The safe call skips wiring if the view or button is missing, so the button's id must
        // match the layout.
        view?.findViewById<LocalizedButton>(R.id.pin_finish_button)?.setOnClickListener {
            baseActivity.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
