/*
 * Shows a popup, inflated from the compatibility-info layout, with an optional opt-out checkbox.
 * onViewCreated sets up each part only if the layout has it: it shows the checkbox row only when
 * newInstance asked for it, sets body text for Canadian locales, styles the continue button from
 * FcaApplication.brandGraphics, and sets the title. Continue and close both call closeFragment and
 * then restore accessibility importance on a LoginActivity host. Continue first stores the opt-out
 * preference.
 */
package app.zaltetor.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.alerts.util.CountryRegions
import app.alerts.util.PreferenceStore
import app.alerts.util.getColorFromPalette
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedCheckBox
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

class AddVehicleDialog : FragmentContainer.BaseFragment() {

    private var showAgain = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_compatibilty_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the "don't show again" checkbox unless it was requested
        if (!showAgain) {
            val checkboxContainer = view.findViewById<LinearLayout>(R.id.container_show_again)
            if (checkboxContainer != null) {
                ViewUtils.hide(checkboxContainer)
            }
        }

        // Set the dialog body text for Canadian users
        val localeCountry = CountryRegions.LocaleProvider.currentLocale().country
        // The device country is lowercased with Locale.ROOT, so the result does not depend on
        // language-specific case rules; a country of "CA" matches only if countryCode holds the
        // lowercase form.
        if (localeCountry.lowercase(Locale.ROOT) == CountryRegions.Countries.Canada.countryCode) {
            val bodyTextList = view.findViewById<LocalizedTextView>(R.id.popup_body_textlist)
            if (bodyTextList != null) {
                bodyTextList.text = TextHelper.localize(StringDecryptor.decrypt("",""))
            }
        }

        // Setup the continue button
        val continueButton = view.findViewById<LocalizedButton>(R.id.continue_button)
        if (continueButton != null) {
            // Apply font and color from graphic entity
            val button = FcaApplication.brandGraphics.buttons[StringDecryptor.decrypt("","")]
            ViewUtils.applyTextStyle(continueButton, button?.font ?: StringDecryptor.decrypt("",""))
            val colorButton = FcaApplication.brandGraphics.buttons[StringDecryptor.decrypt("","")]
            val bgColor = colorButton?.backgroundColor ?: StringDecryptor.decrypt("","")
            // SRC_ATOP tints only the drawable's painted pixels, so the button keeps its shape but
            // takes the palette colour.
            continueButton.background.setColorFilter(getColorFromPalette(bgColor), PorterDuff.Mode.SRC_ATOP)

            if (StringDecryptor.decrypt("","").equals(StringDecryptor.decrypt("",""), ignoreCase = true)) {
                // 255 makes the background fully opaque; otherwise the drawable keeps its existing
                // alpha.
                continueButton.background.alpha = 255
            }

            continueButton.setOnClickListener {
                onContinueClicked(view, it)
            }
        }

        // Set the popup title
        val popupTitle = view.findViewById<LocalizedTextView>(R.id.popup_title)
        if (popupTitle != null) {
            popupTitle.text = TextHelper.localize(StringDecryptor.decrypt("",""), getString(R.string.app_name), StringDecryptor.decrypt("",""))
        }

        // Setup the close dialog button
        val closeDialog = view.findViewById<LocalizedImageView>(R.id.close_dialog)
        if (closeDialog != null) {
            closeDialog.setOnClickListener {
                onCloseClicked(it)
            }
        }

        // Intercept clicks on the background without doing anything
        val dialogBackground = view.findViewById<View>(R.id.dialog_background_view)
        if (dialogBackground != null) {
            // Registering a listener makes the backdrop clickable, so taps outside the card are
            // consumed instead of reaching the views beneath.
            dialogBackground.setOnClickListener { }
        }
    }

    private fun onContinueClicked(dialogView: View, clicked: View) {
        // Save the "don't show again" preference
        val prefs = PreferenceStore
        // The stored value is the inverse of the checkbox: unchecked saves true, checked saves
        // false. The checkbox is looked up even when its row was hidden in onViewCreated.
        prefs.put(
            prefs.getPreferences(),
            StringDecryptor.decrypt("",""),
            !dialogView.findViewById<LocalizedCheckBox>(R.id.dont_show_again_checkbox).isChecked
        )

        closeFragment()
        // Accessibility importance is restored only when the host is a LoginActivity; with other
        // hosts the fragment just closes.
        val activity = baseActivity as? LoginActivity
        if (activity != null) {
            activity.setImportanceForAccessibility(true)
        }
    }

    /**
     * Works like continue but writes no preference, so closing leaves any stored choice unchanged.
     */
    private fun onCloseClicked(clicked: View) {
        closeFragment()
        val activity = baseActivity as? LoginActivity
        if (activity != null) {
            activity.setImportanceForAccessibility(true)
        }
    }

    companion object {
        /**
         * showAgain defaults to false, which hides the checkbox row; pass true to keep it visible.
         */
        fun newInstance(showAgain: Boolean = false): AddVehicleDialog {
            val dialog = AddVehicleDialog()
            dialog.showAgain = showAgain
            return dialog
        }
    }
}
