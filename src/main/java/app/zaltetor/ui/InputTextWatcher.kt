/*
 * Pushes the label field's text into the view model after each change; the other two callbacks do
 * nothing.
 */
package app.zaltetor.ui

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(
    private val fragment: VehicleDetailFragment,
) : TextWatcher {
    /**
     * A null Editable becomes a null label.
     */
    override fun afterTextChanged(s: Editable?) = fragment.vehicleDetailViewModel.setLabel(s?.toString())
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
