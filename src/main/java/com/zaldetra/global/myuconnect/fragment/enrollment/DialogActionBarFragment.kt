/*
 * Shows a bottom sheet with an optional title and HTML body, both taken from navigation arguments,
 * plus a close button. The show flag of an activity-scoped ActionBarViewModel is set to false both
 * when the close button is pressed and whenever the sheet's view is destroyed, so the flag falls
 * to false however the sheet goes away.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.text.Html
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.enrollment.viewmodel.ActionBarViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class DialogActionBarFragment : ProgressBottomSheetFragment() {

    val args by navArgs<DialogActionBarFragmentArgs>()

    val viewModel by activityViewModels<ActionBarViewModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_action_bar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args.title?.let { title ->
            view.findViewById<LocalizedTextView>(R.id.title_text_view).text = title
        }
        view.findViewById<View>(R.id.close_button).setOnClickListener {
            // The flag is cleared before dismiss so that anything observing the shared view model
            // sees the change first.
            viewModel.show = false
            dismiss()
        }
        setupContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This also covers ways of leaving the sheet that skip the close button, because
        // onDestroyView runs whenever the view is torn down.
        viewModel.show = false
    }

    // The content text arrives Base64-encoded HTML.
    fun setupContent() {
        // requireView throws if no view exists yet, so this must run only after onCreateView, as
        // it does from onViewCreated.
        requireView().findViewById<TextView>(R.id.content_text_view).apply {
            args.contentText?.let { contentText ->
                val data = Base64.decode(contentText, Base64.DEFAULT)
                val text = String(data, Charsets.UTF_8)
                setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
            }
        }
    }
}
