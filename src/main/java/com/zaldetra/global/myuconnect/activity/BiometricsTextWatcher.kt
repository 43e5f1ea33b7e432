/*
 * Keeps the login form in step with typing. While the text changes it clears the activity's input
 * errors. Once the change is done it rechecks the button and hides the biometrics image.
 */
package com.zaldetra.global.myuconnect.activity

import app.util.ViewUtils

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView

import com.fca.myconnect.alfaromeo.iap.R

class BiometricsTextWatcher(private val activity: LoginActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.resetInputFieldsErrors()
    }

    override fun afterTextChanged(s: Editable?) {
        activity.checkButton()

        // If the activity has no view with this id, the lookup yields null and nothing is hidden.
        activity.findViewById<ImageView>(R.id.biometrics_imageView)?.let { ViewUtils.hide(it) }
    }

}
