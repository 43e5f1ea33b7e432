/*
 * Shows a dialog that inflates its layout, can swap in localized title, message and confirm-button
 * text, and wires its cancel and close views to dismiss it. newInstance stores a Boolean (true by
 * default) in the arguments bundle. argumentFlag reads that Boolean lazily the first time
 * bindLabels runs, which is after the view exists. onViewCreated binds the labels before it
 * attaches the listeners.
 */
package app.navigation.evrouting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.alert.navigation.AppIds
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EvRoutingDialogFragment : DialogFragment() {

    /**
     * The value is read once and then cached. requireArguments throws if the fragment has no
     * arguments bundle, so instances must come from newInstance or be given arguments. Lazy mode
     * NONE uses no locking, so read this only from the main thread.
     */
    val argumentFlag by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(StringDecryptor.decrypt("", ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate( R.layout.fragment_ev_routing_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLabels()
        setupClickListeners()
    }

    // Only the flagged variant replaces the layout's default labels
    fun bindLabels() {
        if (!argumentFlag) {
            return
        }

        view!!.findViewById<LocalizedTextView>(AppIds.ViewIds.dialogTitle).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        view!!.findViewById<LocalizedTextView>(AppIds.ViewIds.dialogMessage).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        view!!.findViewById<LocalizedButton>(AppIds.ViewIds.dialogConfirmButton).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        val mLanguageSelectionButton: LocalizedButton = view!!.findViewById(AppIds.ViewIds.languageSelectionButton)

        // Turns off the language selection button's loading state, and only in the flagged
        // variant.
        mLanguageSelectionButton.loading = false
    }

    fun setupClickListeners() {
        // The safe calls skip a listener when there is no view or the id is not in this layout.
        // The cancel id comes from another module's R class. Both handlers only dismiss the
        // dialog.
        view?.findViewById<View>(com.lantera.amimobilemodule.R.id.cancel)?.setOnClickListener(::onCancelClicked)
        view?.findViewById<View>(R.id.close)?.setOnClickListener(::onCloseClicked)
    }

    private fun onCancelClicked(view: View) {
        dialog?.dismiss()
    }
    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun newInstance(flag: Boolean = true): EvRoutingDialogFragment =
            EvRoutingDialogFragment().apply {
                arguments = bundleOf(StringDecryptor.decrypt("", "") to flag)
            }
    }
}
