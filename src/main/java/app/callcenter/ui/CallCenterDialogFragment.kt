/*
 * Shows one call center's name with up to two tappable phone-number rows and hides each row whose
 * number is null or empty. newInstance stores the CallCenter in the arguments bundle, and onCreate
 * reads it back for onViewCreated and the click handlers, so the fragment has to be built through
 * newInstance. Tapping a row hands its number to PermissionUtils.callNumber. The back image and
 * the dismiss container both close the fragment and, when the host is a CallCenterListActivity,
 * call setImportanceForAccessibility(true) on it.
 */
package app.callcenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.alert.navigation.AppIds.ViewIds
import app.alerts.util.PermissionUtils
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.util.TextHelper
import app.util.applyTextArray
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.CallCenterListActivity
import com.zaldetra.global.myuconnect.data.local.CallCenter
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CallCenterDialogFragment : BaseFragment() {
    companion object {
        fun newInstance(center: CallCenter): CallCenterDialogFragment = CallCenterDialogFragment().apply {
            arguments = bundleOf(
                StringDecryptor.decrypt("", "") to center
            )
        }
    }

    /**
     * Assigned in onCreate, before any view exists. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callCenter: CallCenter

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, this throws NullPointerException, so the fragment cannot
        // start without a call center; the cast below throws ClassCastException if the stored
        // value is not a CallCenter.
        val argument = requireArguments().getSerializable(StringDecryptor.decrypt("", "")) ?: throw NullPointerException(
            StringDecryptor.decrypt("", ""))
        callCenter = argument as CallCenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_call_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LocalizedTextView>(ViewIds.callcenter_txtName).text = callCenter.name

        val secondaryView = view.findViewById<View>(ViewIds.callcenter_primarySecondaryView)
        secondaryView.findViewById<LocalizedTextView>(ViewIds.callcenter_txtTitle).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        // The secondary row is hidden whenever secondaryNumber is null or empty.
        ViewUtils.setGone(secondaryView, callCenter.secondaryNumber.isNullOrEmpty())
        secondaryView.setOnClickListener(::onSecondaryNumberClick)

        val primaryView = view.findViewById<View>(ViewIds.callcenter_defaultView)
        // The primary title depends on whether the secondary row is shown. This has to run after
        // the setGone call above, because isDisplayed reads the visibility that call has just set.
        primaryView.findViewById<LocalizedTextView>(ViewIds.callcenter_txtTitle).text = when {
            !ViewUtils.isDisplayed(secondaryView) -> TextHelper.localize(StringDecryptor.decrypt("", ""))
            else -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        }

        // If both numbers are empty, both rows are gone and only the name, back and dismiss
        // controls remain.
        ViewUtils.setGone(primaryView, callCenter.primaryNumber.isNullOrEmpty())
        primaryView.setOnClickListener(::onPrimaryNumberClick)

        view.findViewById<LocalizedImageView>(ViewIds.callcenter_imgBack).setOnClickListener(::onBackClick)
        view.findViewById<ConstraintLayout>(ViewIds.callcenter_dismissContainer).setOnClickListener(::onCloseClick)

        // With a secondary row, call_primary and call_secondary each get a text array filled with
        // the center name; otherwise only call_primary gets V_M_008, with no name.
        if (ViewUtils.isDisplayed(secondaryView)) {
            view.findViewById<View>(R.id.call_primary)
                .findViewById<View>(R.id.textview)
                .applyTextArray(resources.getTextArray(R.array.V_M_105),
                    callCenter.name
                )

            view.findViewById<View>(R.id.call_secondary)
                .findViewById<View>(R.id.textview)
                .applyTextArray(resources.getTextArray(R.array.V_M_106),
                    callCenter.name
                )
        } else {
            view.findViewById<View>(R.id.call_primary)
                .findViewById<View>(R.id.textview)
                .applyTextArray(resources.getTextArray(R.array.V_M_008))
        }
    }

    private fun onSecondaryNumberClick(view: View) {
        PermissionUtils.callNumber(callCenter.secondaryNumber)
    }

    private fun onPrimaryNumberClick(view: View) {
        PermissionUtils.callNumber(callCenter.primaryNumber)
    }

    private fun onBackClick(view: View) {
        dismissToList()
    }

    private fun onCloseClick(view: View) {
        dismissToList()
    }

    /**
     * closeFragment runs first; if the host is not a CallCenterListActivity, the safe cast yields
     * null and nothing else happens.
     */
    fun dismissToList() {
        closeFragment()

        (baseActivity as? CallCenterListActivity)?.setImportanceForAccessibility(true)
    }
}
