package app.connect.android.core.helper

import android.content.Context
import app.util.BiometricHelper

/** Turns biometric login off (after the PIN was refused for a fingerprint attempt): the typed PIN is asked again. */
fun Context.disableBiometricAuth() = BiometricHelper.saveEnabledState(this, false)
