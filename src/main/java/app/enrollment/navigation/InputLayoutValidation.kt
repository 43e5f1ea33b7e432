/*
 * Shows a validation state on a Material TextInputLayout: a check icon and no error when valid,
 * otherwise an exclamation icon with the given error text.
 */
package app.enrollment.navigation

import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.material.textfield.TextInputLayout

fun updateValidation(inputLayout: TextInputLayout, isValid: Boolean?, errorText: String?) = inputLayout.applyValidation(isValid, errorText)

fun TextInputLayout.applyValidation(isValid: Boolean?, errorText: String?) {
    // A null isValid counts as invalid, so the error icon also shows when no result exists yet.
    if (isValid == true) {
        setEndIconDrawable(R.drawable.ic_check_circle)
        isEndIconVisible = true
        error = null
    } else {
        setEndIconDrawable(R.drawable.ic_exclamation_circle)
        isEndIconVisible = true
        error = errorText
    }
}
