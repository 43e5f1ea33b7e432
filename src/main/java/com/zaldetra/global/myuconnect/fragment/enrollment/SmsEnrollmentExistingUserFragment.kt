/*
 * Shows the existing-account step of an SMS enrollment flow. It fills in the email, vehicle name
 * and masked VIN, then lets the user either continue to a legal agreement screen or switch to
 * another account. onViewCreated wires every part once the view exists, and each helper finds its
 * views through the fragment's view. Two activity-scoped view models are shared with the other
 * enrollment screens: one supplies the email, VIN, vehicle result and pop-up results, and the
 * other supplies the entered SMS code. Switching accounts goes from a link tap to pop-up 54367,
 * then back through popUpResultLive to storing the cached code and logging out.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.alerts.util.GraphicStyleSpan
import app.alerts.util.LiveDataObserver
import app.alerts.util.PopUpDialogHelper
import app.alerts.util.PreferenceStore
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.navigation.VehicleInfoDialog
import app.enrollment.viewmodel.EnrollmentViewModel
import app.enrollment.viewmodel.SmsEnrollmentViewModel
import app.util.TextHelper
import app.util.ViewUtils

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SmsEnrollmentExistingUserFragment : AccountBaseFragment() {

    /**
     * Activity-scoped, so this is the same instance the other enrollment fragments in the host
     * activity read and write.
     */
    private val enrollmentViewModel: EnrollmentViewModel by activityViewModels()
    private val smsEnrollmentViewModel: SmsEnrollmentViewModel by activityViewModels()
    private val args: SmsEnrollmentExistingUserFragmentArgs by navArgs()

    /**
     * Holds the latest entered code. Only the validationResult observer updates it, so changing
     * account before any validation stores its initial value.
     */
    private var smsCode: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return (inflater.inflate(R.layout.fragment_sms_existing_user, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val emailIdTv = view.findViewById<LocalizedTextView>(R.id.mail_id_tv)
        emailIdTv?.apply {
            // The navigation argument takes priority, and the view model's email is used only when
            // the argument is null.
            text = args.email ?: enrollmentViewModel.email
        }

        // Each following setup call looks up views through `view`, which is set by now because
        // onViewCreated runs after onCreateView returns the inflated layout.
        hideNavigationButtons()

        setUpExistingUserScreen()

        setupInfoDialogButton()

        observeCompleteVinEvent()

        setupChangeAccountButton()

        getOtpForChangeAccount()

        setupPopUpListener()

        goToNextScreen()


    }

    private fun observeCompleteVinEvent() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. Each
        // emission rebuilds vin_textView as a styled label followed by the unmasked VIN from the
        // result.
        LiveDataObserver.observe(enrollmentViewModel.vehicleResultLive, viewLifecycleOwner) {
            val vinTextView = view?.findViewById<LocalizedTextView>(R.id.vin_textView)
            vinTextView?.apply {
                val spannableString = SpannableStringBuilder()

                spannableString.append(
                    TextHelper.localize(StringDecryptor.decrypt("", "")) + " ",
                    GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.append(
                    it.vin,
                    GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Wrapping the builder in SpannedString gives the TextView styled text that no
                // longer changes with the builder.
                text = SpannedString(spannableString)
            }
        }
    }

    private fun setupInfoDialogButton() {
        // Setup info button for regular layout
        view?.findViewById<ImageView>(R.id.vehicle_info_button)?.setOnClickListener {
            // Both ids open the same dialog under the same tag. If an id is absent from the
            // inflated layout, the safe call skips it.
            VehicleInfoDialog().show(baseActivity.supportFragmentManager, "VIN_INFO_DIALOG")
        }

        // Setup info button for NU layout
        view?.findViewById<ImageView>(R.id.vehicle_info_button_nu)?.setOnClickListener {
            VehicleInfoDialog().show(baseActivity.supportFragmentManager, "VIN_INFO_DIALOG")
        }
    }

    @SuppressLint("")
    private fun setUpExistingUserScreen() {
        view?.findViewById<LinearLayout>(R.id.vehicle_info_container_sms)?.let {
            ViewUtils.show(it)
        }

        view?.findViewById<LocalizedTextView>(R.id.vehicleName_tv)?.apply {
            text = enrollmentViewModel.buildVehicleLabel(false)
        }

        view?.findViewById<LocalizedTextView>(R.id.vin_tv)?.apply {
            val spannableString = SpannableStringBuilder()
            spannableString.append(
                TextHelper.localize("") + " ",
                GraphicStyleSpan("14_SemiBold_Center_LightGray2"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Unlike observeCompleteVinEvent, this line shows currentVin only after it passes
            // through maskAllButLast.
            spannableString.append(
                enrollmentViewModel.maskAllButLast(enrollmentViewModel.currentVin),
                GraphicStyleSpan("Generic_H5_Android_white"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = SpannedString(spannableString)
        }
    }

    private fun setupChangeAccountButton() {
        view?.findViewById<TextView>(R.id.change_account_tv)?.apply {
            val spannableString = SpannableStringBuilder().apply {
                val underlineSpan = UnderlineSpan()
                // For a new builder, length is 0 before the append and the appended length after
                // it, so the underline covers exactly the appended text.
                val spanStart = length
                append(TextHelper.localize(""))
                setSpan(underlineSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            text = SpannedString(spannableString)

            // The tap only shows the pop-up. The account change happens later, when this pop-up's
            // result arrives in setupPopUpListener.
            setOnClickListener {
                // 54367 is the pop-up id handled in setupPopUpListener
                PopUpDialogHelper.showPopUpWithStrings(
                    TextHelper.localize(""),
                    TextHelper.localize(""),
                    arrayListOf(TextHelper.localize("")),
                    54367,
                    isText = true
                )
            }
        }
    }

    private fun getOtpForChangeAccount() {
        // Every validation result refreshes smsCode, so proceedWithChangeAccount always stores the
        // most recent entered code.
        smsEnrollmentViewModel.validationResult.observe(this) {
            smsCode = smsEnrollmentViewModel.getEnteredCode().toString()
        }
    }


    private fun setupPopUpListener() {
        LiveDataObserver.observe(enrollmentViewModel.popUpResultLive, viewLifecycleOwner) {
            // This live data is shared, so results from other pop-up ids are ignored here.
            if (it == 54367) {
                proceedWithChangeAccount()
            }
        }
    }

    private fun proceedWithChangeAccount() {
        // Set on the shared view model before logout so later screens can tell a change-account
        // flow is under way.
        enrollmentViewModel.isChangeAccountFlow = true
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the code is readable under "SMS_CODE_FOR_ASSOCIATE" before performLogout runs.
        PreferenceStore.getPreferences().edit().putString("SMS_CODE_FOR_ASSOCIATE", smsCode).apply()
        // The OK result is set before logging out, so whatever receives this activity's result
        // sees success.
        baseActivity.setResult(Activity.RESULT_OK)
        baseActivity.performLogout(true)
    }

    private fun goToNextScreen() {
        val nextButton = view?.findViewById<LocalizedButton>(R.id.next_button_existing_user)
        // Both branches pass the same enrollmentFlowId and isSmsFlow. Only the navigation action
        // and the args class differ.
        nextButton?.setOnClickListener {
            // Region-specific legal agreement screen
            if ("" == "emea") {
                val bundle = EmeaLegalAgreementFragmentArgs(args.enrollmentFlowId, args.isSmsFlow).toBundle()
                findNavController().navigate(R.id.openEmeaLegalAgreementFragment, bundle)
            } else {
                val bundle = LegalAgreementFragmentArgs(args.enrollmentFlowId, args.isSmsFlow).toBundle()
                findNavController().navigate(R.id.openLegalAgreementFragment, bundle)
            }
        }
    }

}
