/*
 * Shows a bottom sheet that asks the user to confirm deleting the item named by an identifier,
 * then reports the result to the host. newInstance puts the identifier in the arguments, onCreate
 * reads it back, and onCreateView builds the title from a localized string plus the identifier.
 * The host must implement DeleteListener. onAttach casts the host to it, and the click, cancel and
 * dismiss handlers call onDelete or onDialogDismissed with that identifier.
 */
package app.zaltetor.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.alerts.util.DeleteListener

/**
 * Bottom sheet that confirms deleting a marker.
 */
class DeleteConfirmSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onAttach. It stays null only until the sheet is attached.
     */
    var listener: DeleteListener? = null
    var identifier: String = StringDecryptor.decrypt("", "")
    var title = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))

    companion object {
        fun newInstance(identifier: String) =
            DeleteConfirmSheet().apply {
                arguments = bundleOf(StringDecryptor.decrypt("", "") to identifier)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the sheet was built without newInstance arguments or if the identifier entry
        // is missing.
        identifier = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(com.fca.myconnect.alfaromeo.iap.R.layout.fragment_bottom_sheet_marker, container, false)
        // Keeps only the text before the first separator, or the whole string when no separator
        // occurs.
        title = title.split(StringDecryptor.decrypt("", ""))[0]
        view.findViewById<LocalizedTextView>(app.zaltetor.R.id.marker_title).text = "$title$identifier"
        view.findViewById<ConstraintLayout>(app.zaltetor.R.id.delete_lay).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(app.zaltetor.R.id.dismiss_lay).setOnClickListener(this)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement DeleteListener. Otherwise attaching fails with a
        // ClassCastException whose message names the context.
        listener = try {
            context as DeleteListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context${StringDecryptor.decrypt("", "")}")
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            com.fca.myconnect.alfaromeo.iap.R.id.delete_lay -> {
                listener?.onDelete(identifier)
                // dismiss() also runs onDismiss, so onDialogDismissed is called after onDelete
                // with the same identifier.
                dismiss()
            }
            com.fca.myconnect.alfaromeo.iap.R.id.dismiss_lay -> dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDialogDismissed(identifier)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed(identifier)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
