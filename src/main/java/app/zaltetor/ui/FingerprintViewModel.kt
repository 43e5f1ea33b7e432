package app.zaltetor.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.util.BiometricHelper

/** The fingerprint sign-in offer (FingerprintEnableFragment): keeps the user's answer. */
class FingerprintViewModel(application: Application) : AndroidViewModel(application) {

    /** The user turned the offer down: fingerprint sign-in stays off. */
    fun onFingerprintDeclined() = BiometricHelper.saveEnabledState(getApplication(), false)
}
