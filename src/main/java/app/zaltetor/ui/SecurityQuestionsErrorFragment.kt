/*
 * Shows an error screen after security-question setup fails and offers three ways out. Retry calls
 * showSecurityQuestionsCreateError(false) on a PinActivity host and then removes this fragment;
 * cancel and back both go through the activity's back handling.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import app.alert.navigation.AppIds
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class SecurityQuestionsErrorFragment : FragmentContainer.BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_security_questions_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() returns the view passed in here. If an id is missing from the layout,
        // findViewById returns null and ?. leaves that control without a listener.
        requireView().findViewById<LocalizedButton>(AppIds.ViewIds.retryButton)?.setOnClickListener {
            onRetryClicked(it)
        }

        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.cancelButton)?.setOnClickListener {
            onCancelClicked(it)
        }

        requireView().findViewById<ImageButton>(AppIds.ViewIds.backButton)?.setOnClickListener {
            onBackButtonClicked(it)
        }
    }

    private fun onRetryClicked(clicked: View) {
        (baseActivity as? PinActivity)?.showSecurityQuestionsCreateError(false)
        // The PinActivity call runs before closeFragment; with any other host it is skipped and
        // the fragment still closes.
        closeFragment()
    }

    private fun onCancelClicked(clicked: View) {
        // Cancel and the back button share this path, so both act like the system back key.
        baseActivity.onBackPressed()
    }

    private fun onBackButtonClicked(clicked: View) {
        baseActivity.onBackPressed()
    }

    companion object {
        fun newInstance(): SecurityQuestionsErrorFragment {
            return SecurityQuestionsErrorFragment()
        }
    }
}
