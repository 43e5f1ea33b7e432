/*
 * Shows a failure message inside an OverlayActivity, using a title and message passed in its
 * arguments. newInstance stores both under two keys, and onActivityCreated reads them back with
 * the same keys. It sends the title and a title style to the host activity and puts the message
 * into the message view. It also registers itself as the overlay's touch-outside listener, whose
 * handler does nothing.
 */
package app.legal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.alert.navigation.AppIds
import daychange.DayChangeListener
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LegalFailedFragment : BaseFragment(), OverlayActivity.OverlayCallback, DayChangeListener {
    var overlayActivity: OverlayActivity? = null

    companion object {
        /**
         * Build instances through this method, because onActivityCreated calls requireArguments,
         * which throws when no arguments were set.
         */
        fun newInstance(title: String, message: String) = LegalFailedFragment().apply {
            arguments = bundleOf(
                StringDecryptor.decrypt("", "") to title,
                StringDecryptor.decrypt("", "") to message
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_legal_failed, container, false)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A host of another type throws ClassCastException, and a null host leaves the field null,
        // so the next !! throws.
        overlayActivity = baseActivity as OverlayActivity?
        overlayActivity!!.changeTitleText(
            requireArguments()[StringDecryptor.decrypt(
                "",
                ""
            )] as String
        )
        overlayActivity!!.changeStyleTitleText(StringDecryptor.decrypt("", ""))
        // Runs after onCreateView, so view holds the inflated layout; if the id is missing, the
        // message is simply not set.
        val legalFailedMessageTextView = view?.findViewById<LocalizedTextView>(R.id.legal_failed_message)
        legalFailedMessageTextView?.text = requireArguments()[StringDecryptor.decrypt(
            "",
            ""
        )] as String
        overlayActivity!!.onTouchOutSideListener = this
    }

    override fun onTouchOutside() {}
    override fun goBack() {}
    override fun onDayChanged() {
        // Moves focus to the main layout on a day change; view!! throws if the fragment has no
        // view at that point.
        val mainLayout: LinearLayout = view!!.findViewById(AppIds.ViewIds.main_layout)
        mainLayout.requestFocus()
    }
}
