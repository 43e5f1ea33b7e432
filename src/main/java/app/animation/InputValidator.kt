/*
 * Validates the text of a LocalizedTextInputLayout against a regex chosen by the layout's id, and
 * sets or clears the layout's error. The constructor checks any existing text once, and
 * afterTextChanged rechecks after each edit. Both paths compare the hint with localized strings to
 * decide whether to validate.
 */
package app.animation

import android.text.Editable
import android.text.TextWatcher
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.emergencyContactNameRX
import com.fca.myconnect.utils.vehicleNicknameRX
import com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class InputValidator(private val layout: LocalizedTextInputLayout, private val errorText: String) : TextWatcher {

    /**
     * Resolved on first use, which can be inside init. Any layout id other than the two listed
     * gets the nickname pattern.
     */
    private val regex by lazy {
        when (layout.id) {
            R.id.nickname_text_input_layout -> vehicleNicknameRX
            R.id.emergency_text_input_layout -> emergencyContactNameRX
            else -> vehicleNicknameRX
        }
    }

    init {
        if (layout.editText?.text != null) {
            // Validation at construction is skipped when the hint equals either of two localized
            // strings, ignoring case.
            val validateOnInit =
                !layout.hint!!.toString().equals(TextHelper.localize(StringDecryptor.decrypt("", "")), ignoreCase = true) &&
                        !layout.hint!!.toString().equals(TextHelper.localize(StringDecryptor.decrypt("", "")), ignoreCase = true)

            // Regex.matches needs the whole text to match, so a partial match still sets errorText
            // and moves focus to the field.
            if (validateOnInit && !regex.matches(layout.editText?.text!!)) {
                layout.isErrorEnabled = true
                layout.error = errorText
                layout.editText?.requestFocus()
            }
        }
    }

    fun hasRequiredHint(): Boolean {
        // Only the nickname and emergency layouts can report true.
        if (layout.id != R.id.nickname_text_input_layout &&
            layout.id != R.id.emergency_text_input_layout
        ) {
            return false
        }

        // Each match needs the hint to equal a localized string, and that localization must differ
        // from the value passed to localize.
        val matchesFirstHint =
            layout.hint.toString() == TextHelper.localize(StringDecryptor.decrypt("", ""))
                    && TextHelper.localize(StringDecryptor.decrypt("", "")) != StringDecryptor.decrypt("", "")
        val matchesSecondHint =
            layout.hint.toString() == TextHelper.localize(StringDecryptor.decrypt("", ""))
                    && TextHelper.localize(StringDecryptor.decrypt("", "")) != StringDecryptor.decrypt("", "")

        return layout.hint != null && (matchesFirstHint || matchesSecondHint)
    }

    override fun afterTextChanged(s: Editable?) {
        // Blank text under this hint clears the error instead of reporting it.
        if ((s == null || s.isBlank()) && layout.hint!!.toString().equals(
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                ignoreCase = true
            )
        ) {
            layout.error = null
            layout.isErrorEnabled = false
        } else if (TextHelper.hasText(s)) {
            if (!regex.matches(s!!)) {
                layout.isErrorEnabled = true
                // This error uses a localized string, not the errorText given to the constructor.
                layout.error = TextHelper.localize(StringDecryptor.decrypt("", ""))
            } else {
                layout.error = null
                layout.isErrorEnabled = false
            }
        } else if (layout.id == R.id.nickname_text_input_layout) {
            // Reached with empty text; only the nickname layout treats that as an error, and other
            // layouts clear it.
            layout.isErrorEnabled = true
            layout.error = TextHelper.localize(StringDecryptor.decrypt("", ""))
        } else {
            layout.error = null
            layout.isErrorEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
