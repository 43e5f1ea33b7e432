/*
 * Shows a company-car windshield and glass information screen by inflating a fixed layout and
 * filling two description text views with localized text around a tappable, underlined link span.
 * onViewCreated first clears the host toolbar title and then calls setupTextFields.
 * setupTextFields relies on requireView, so it only works after the view has been created.
 */
package com.zaldetra.global.myuconnect.fragment.companyCar

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alerts.util.DateFormatter
import app.zaltetor.ui.BaseFragment
import app.util.LiveDataCombiner
import app.util.NavigationUtils
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.CompanyCarActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CompanyVehicleWindshieldFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_company_vehicle_windshield, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (baseActivity as? CompanyCarActivity)?.setupToolbarTitle("")
        setupTextFields()
    }

    /**
     * Each block looks its view up as nullable and skips it when the layout has no view with that
     * id; every call rebuilds the text and replaces whatever the view showed before.
     */
    fun setupTextFields() {
        (requireView().findViewById<LocalizedTextView?>(R.id.windshieldAndGlassDescriptionPart2))?.let {
            // LinkMovementMethod routes taps to the clickable span; without it the link is drawn
            // but does nothing.
            it.movementMethod = LinkMovementMethod.getInstance()
            // Appends text, then the link, then text, in that order, and freezes the result into
            // an immutable SpannedString.
            it.text = SpannedString(SpannableStringBuilder().apply {
                append(TextHelper.localize(""))
                // appendLinkSpan receives the label-building block and the click handler
                // separately; a tap on this link passes localized text to DateFormatter.format
                // rather than opening a page.
                LiveDataCombiner.appendLinkSpan(this,
                    spanAppliactor = {
                        LiveDataCombiner.appendLabel(this, StringDecryptor.decrypt("", "")) {
                            append(
                                TextHelper.localize(
                                    StringDecryptor.decrypt("", "")
                                )
                            )
                        }
                    }, onClick = {
                        DateFormatter.format(
                            TextHelper.localize(
                                StringDecryptor.decrypt("", "")
                            )
                        )
                    }, underline = true)
                append(TextHelper.localize(""))
            })
        }

        (requireView().findViewById<LocalizedTextView?>(R.id.windshieldAndGlassDescriptionPart3))?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = SpannedString(SpannableStringBuilder().apply {
                // Unlike part 2 there is no leading text, so the link comes first; a tap opens a
                // localized URL through NavigationUtils, with this fragment as the caller.
                LiveDataCombiner.appendLinkSpan(this@apply,
                    spanAppliactor = {
                        LiveDataCombiner.appendLabel(this, StringDecryptor.decrypt("", "")) {
                            append(
                                TextHelper.localize(
                                    StringDecryptor.decrypt("", "")
                                )
                            )
                        }
                    }, onClick = {
                        NavigationUtils.openUrl(
                            this@CompanyVehicleWindshieldFragment,
                            TextHelper.localize(StringDecryptor.decrypt("", ""))
                        )
                    }, underline = true)
                // Text that follows the link in part 3.
                append(TextHelper.localize(""))
            })
        }
    }
}
