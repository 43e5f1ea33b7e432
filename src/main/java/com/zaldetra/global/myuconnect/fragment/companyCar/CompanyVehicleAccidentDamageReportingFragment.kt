/*
 * Shows a company-car screen that explains accident and damage reporting, with tappable links
 * inside its text. When the view is created, the toolbar title is cleared and setupTextFields
 * fills two text views with spannable text. That text mixes localized plain runs with link spans
 * built by LiveDataCombiner. Each link either opens an external address through PermissionUtils or
 * navigates to a tires or windshield screen within the company-car navigation graph.
 */
package com.zaldetra.global.myuconnect.fragment.companyCar

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.alerts.util.PermissionUtils
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.util.LiveDataCombiner
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.CompanyCarActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CompanyVehicleAccidentDamageReportingFragment: BaseFragment(){

    /**
     * Null until setupTextFields looks it up in the inflated view.
     */
    @JvmField
    var vehicleDamageRepairPolicyDescription : LocalizedTextView? = null
    @JvmField
    var accidentDamageReportingDescription : LocalizedTextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_company_vehicle_accident_damage_reporting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (baseActivity as? CompanyCarActivity)?.setupToolbarTitle("")
        // Runs here rather than in onCreateView because requireView throws until the view has been
        // returned.
        setupTextFields()
    }

    fun setupTextFields(){
        // If the layout lacks either id, the field stays null and its let block below is skipped.
        vehicleDamageRepairPolicyDescription = requireView().findViewById(R.id.vehicleDamageRepairPolicyDescription)
        accidentDamageReportingDescription = requireView().findViewById(R.id.accidentDamageReportingDescription)

        vehicleDamageRepairPolicyDescription?.let {
            // Clickable spans only react to taps when the TextView has LinkMovementMethod, so this
            // must be set for the links to work.
            it.movementMethod = LinkMovementMethod.getInstance()
            val builder = SpannableStringBuilder()

            builder.append(TextHelper.localize(""))
            // Clickable span: content builder first, then the click action
            LiveDataCombiner.appendLinkSpan(builder, {
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            }, {
                PermissionUtils.openLink(TextHelper.localize(StringDecryptor.decrypt("", "")))
            }, true)
            builder.append(TextHelper.localize(""))

            // SpannedString copies the builder into a fixed snapshot that keeps the link spans.
            it.text = SpannedString(builder)
        }

        accidentDamageReportingDescription?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            val builder = SpannableStringBuilder()

            builder.append(TextHelper.localize(""))
            LiveDataCombiner.appendLinkSpan(builder, {
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            }, {
                PermissionUtils.openLink(TextHelper.localize(StringDecryptor.decrypt("", "")))
            }, true)
            // The newlines split this text into lines, each ending in a link: one external link,
            // then the tires and windshield screens.
            builder.append("\n")
            builder.append(TextHelper.localize(""))
            builder.append("\n")
            builder.append(TextHelper.localize(""))
            LiveDataCombiner.appendLinkSpan(builder, {
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            }, {
                // navigate throws if this action id is not reachable from the current destination
                // in the navigation graph.
                findNavController().navigate(R.id.openTiresCompanyCarFragment)
            }, true)
            builder.append("\n")
            builder.append(TextHelper.localize(""))
            LiveDataCombiner.appendLinkSpan(builder, {
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            }, {
                findNavController().navigate(R.id.openWindshieldCompanyCarFragment)
            }, true)

            it.text = SpannedString(builder)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
