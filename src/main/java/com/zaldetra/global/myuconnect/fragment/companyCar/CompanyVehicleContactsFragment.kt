/*
 * Fills a company-vehicle contacts screen with localized, tappable contact text. onCreateView
 * inflates the layout, then onViewCreated sets the toolbar title through the hosting activity and
 * calls setupTextFields, which relies on requireView and so only works once the view exists. Each
 * text view is looked up by id and quietly skipped when absent. Some views get a spannable built
 * from two link spans separated by a blank line; others get styled text with a whole-view click
 * listener. Every key is resolved with TextHelper.localize at setup time.
 */
package com.zaldetra.global.myuconnect.fragment.companyCar

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alerts.util.PermissionUtils
import app.zaltetor.ui.BaseFragment
import app.util.NavigationUtils
import app.util.TextHelper
import app.util.LiveDataCombiner
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.CompanyCarActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Company Vehicle Contacts fragment.
 * Shows company vehicle support and related contact information.
 */
class CompanyVehicleContactsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_company_vehicle_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (baseActivity as? CompanyCarActivity)?.setupToolbarTitle("CCR_20")
        setupTextFields()
    }

    /**
     * Call only after onCreateView has returned a view, because requireView throws
     * IllegalStateException while the fragment has none.
     */
    fun setupTextFields() {
        requireView().findViewById<LocalizedTextView>(R.id.companyVehicleOperationsDetails)?.apply {
            // Clickable spans only react to taps when the view uses LinkMovementMethod; the
            // single-link views below use setOnClickListener instead and skip this.
            movementMethod = LinkMovementMethod.getInstance()
            val spannable = SpannableStringBuilder()
            // The first lambda appends the styled, localized label into the builder; the second
            // runs when that span is tapped and opens a localized link value.
            LiveDataCombiner.appendLinkSpan(spannable, {
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            }, {
                PermissionUtils.openLink(
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            }, true)
            // A blank line keeps the two link entries visually apart.
            spannable.append("\n\n")
            // The second entry's tap action sends an email through NavigationUtils with this
            // fragment, rather than opening a link.
            LiveDataCombiner.appendLinkSpan(spannable, {
                LiveDataCombiner.appendStyled(this, StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            }, {
                NavigationUtils.sendEmail(
                    this@CompanyVehicleContactsFragment,
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            }, true)
            // SpannedString stores an immutable copy, so later edits to the builder would not
            // change the shown text.
            text = SpannedString(spannable)
        }

        requireView().findViewById<LocalizedTextView>(R.id.lapeerRoadDetails)?.apply {
            // The shown text and the opened link both come from key CCR_64, so changing that one
            // key changes both.
            ViewUtils.setStyledText(this, TextHelper.localize("CCR_64"), "13_Reg_Left_Link")
            setOnClickListener {
                PermissionUtils.openLink(TextHelper.localize("CCR_64"))
            }
        }

        requireView().findViewById<LocalizedTextView>(R.id.productQualityDetails)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            val spannable = SpannableStringBuilder()
            LiveDataCombiner.appendLinkSpan(spannable, {
                LiveDataCombiner.appendStyled(this,
                    StringDecryptor.decrypt("", "")
                ) { append(TextHelper.localize(StringDecryptor.decrypt("", ""))) }
            }, {
                PermissionUtils.openLink(
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            }, true)
            spannable.append("\n\n")
            LiveDataCombiner.appendLinkSpan(spannable, {
                LiveDataCombiner.appendStyled(this,
                    StringDecryptor.decrypt("", "")
                ) { append(TextHelper.localize(StringDecryptor.decrypt("", ""))) }
            }, {
                PermissionUtils.openLink(
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            }, true)
            text = SpannedString(spannable)
        }

        requireView().findViewById<LocalizedTextView>(R.id.roadsideAssistanceDetails)?.apply {
            ViewUtils.setStyledText(this, TextHelper.localize("CCR_69"), "13_Reg_Left_Link")
            setOnClickListener {
                PermissionUtils.openLink(TextHelper.localize("CCR_69"))
            }
        }

        requireView().findViewById<LocalizedTextView>(R.id.safeliteDetails)?.apply {
            ViewUtils.setStyledText(this, TextHelper.localize("CCR_72"), "13_Reg_Left_Link")
            setOnClickListener {
                PermissionUtils.openLink(TextHelper.localize("CCR_72"))
            }
        }

        // No spans or listeners here: two localized notes are joined by a single newline as plain
        // text.
        requireView().findViewById<LocalizedTextView>(R.id.safeliteNotes)?.apply {
            val spannable = SpannableStringBuilder()
            spannable.append(TextHelper.localize("CCR_70"))
            spannable.append("\n")
            spannable.append(TextHelper.localize("CCR_73"))
            text = SpannedString(spannable)
        }

        // Unlike the other link views, the label comes from CCR_74 while the tap opens CCR_75,
        // through NavigationUtils.openUrl with this fragment.
        requireView().findViewById<LocalizedTextView>(R.id.onlineSchedulerLink)?.apply {
            ViewUtils.setStyledText(this, TextHelper.localize("CCR_74"), "13_Reg_Left_Link")
            setOnClickListener {
                NavigationUtils.openUrl(
                    this@CompanyVehicleContactsFragment,
                    TextHelper.localize("CCR_75")
                )
            }
        }
    }
}
