/*
 * Runs the forgot-password flow, or a link-accounts flow when the view model reports a saved
 * request ID, inside the shared enrollment activity shell. The base class asks for a navigation
 * graph and start arguments, then reports each destination change. The graph choice and the
 * toolbar styling both read the same hasSavedRequestId flag, so they agree. An optional start
 * destination from the launching intent overrides the graph's default start and changes which
 * toolbar views show on the resend screen. Popup button clicks are forwarded to the view model or
 * close the activity.
 */
package com.zaldetra.global.myuconnect.activity.enrollment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.enrollment.viewmodel.EmailEnrollmentViewModel
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ForgotPasswordActivity : AbstractEnrollmentActivity() {

    /**
     * State scoped to this activity, read by graph selection, toolbar updates and the popup
     * handlers.
     */
    val viewModel: EmailEnrollmentViewModel by viewModels()

    /**
     * Read from the intent once, on first access, then cached. A value of -1 means no start
     * destination was supplied, which onCreateNavGraph and the resend-screen toolbar branch both
     * check. The unsynchronized lazy expects main-thread access only.
     */
    val startDestination: Int by lazy(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra(StringDecryptor.decrypt("", ""), -1)
    }

    lateinit var backButton: AppCompatImageView
    lateinit var closeButton: AppCompatImageView
    lateinit var title: LocalizedTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit toolbar views must be bound here, before any destination change reads them.
        ViewUtils.remove(findViewById(R.id.stepBar))
        backButton = findViewById(R.id.back_button)
        closeButton = findViewById(R.id.close_button)
        title = findViewById(R.id.title_textView)
    }

    override fun onClickListener(popupId: Any) {
        super.onClickListener(popupId)
        // Only integer popup IDs are posted to the view model. Other ID types get only the base
        // handling.
        if (popupId is Int) {
            viewModel.postResultEvent(popupId)
        }
    }

    override fun onClickListenerSecondary(popupId: Any) {
        super.onClickListenerSecondary(popupId)
        when (popupId) {
            // The secondary button of the verify-email popup ends the whole flow. Other popup IDs
            // get only the base handling.
            VERIFY_EMAIL_POPUP -> finish()
        }
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph {
        // Example: with a saved request ID the link-accounts graph is inflated; without one, the
        // forgot-password graph is used.
        val graphId = if (viewModel.hasSavedRequestId) {
            R.navigation.nav_graph_link_accounts
        } else {
            R.navigation.nav_graph_forgot_password
        }
        val graph = navInflater.inflate(graphId)
        // Replaces the graph's own start screen only when the intent supplied one.
        if (startDestination != -1) {
            graph.setStartDestination(startDestination)
        }

        return graph
    }

    override fun onCreateStartDestinationArgs(): Bundle? = intent.getBundleExtra(START_DESTINATION_ARGS_KEY)

    override fun onDestinationIdChanged(destinationId: Int) {
        super.onDestinationIdChanged(destinationId)
        val toolbar = findViewById<ConstraintLayout>(R.id.toolbar)

        // The rounded background is used only in the link-accounts flow, and not on its success
        // screen. For example, link-accounts on forgotPasswordFragment gets the rounded shape,
        // while forgot-password gets deep grey on every screen.
        if (viewModel.hasSavedRequestId && destinationId != R.id.forgotPasswordSuccessFragment) {
            toolbar.setBackgroundResource(R.drawable.top_rounded_toolbar)
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.deepGrey))
        }

        when (destinationId) {
            R.id.forgotPasswordFragment -> {
                title.setText(TextHelper.localize("ENR_243"))

                // for Link Accounts only the title is shown; for Forgot Password only the close button
                ViewUtils.setVisible(title, viewModel.hasSavedRequestId)
                ViewUtils.setVisible(closeButton, !viewModel.hasSavedRequestId)
                ViewUtils.hide(backButton)
            }
            R.id.emailResendFragment -> {
                // when a start destination was passed in, all toolbar views are shown
                if (startDestination != -1) {
                    ViewUtils.show(title)
                    ViewUtils.show(closeButton)
                    ViewUtils.show(backButton)
                } else {
                    title.setText(TextHelper.localize("ENR_241"))
                    ViewUtils.show(closeButton)
                }
            }
            R.id.accountExistsFragment -> {
                // Only the back button changes here. The title and close button keep whatever
                // visibility the previous destination left.
                ViewUtils.show(backButton)
            }
            R.id.forgotPasswordSuccessFragment -> {
                ViewUtils.show(title)
                ViewUtils.show(closeButton)
                ViewUtils.show(backButton)
            }
        }
    }

    companion object {
        const val START_DESTINATION_ID = "START_DESTINATION"
        const val VERIFY_EMAIL_POPUP = 1111

        const val START_DESTINATION_ARGS_KEY = "START_DESTINATION_ARGS_KEY"
        const val ENR_LOGIN_GRACE_PERIOD_EXPIRED = "ENR_LOGIN_GRACE_PERIOD_EXPIRED"

        /**
         * Builds the launch intent with three string extras and one boolean, which defaults to
         * false.
         */
        fun createIntent(
                context: Context,
                firstExtra: String,
                secondExtra: String,
                thirdExtra: String,
                booleanExtra: Boolean = false
        ): Intent {
            return Intent(context, ForgotPasswordActivity::class.java).apply {
                putExtra(StringDecryptor.decrypt("", ""), firstExtra)
                putExtra(StringDecryptor.decrypt("", ""), secondExtra)
                putExtra(StringDecryptor.decrypt("", ""), thirdExtra)
                putExtra(StringDecryptor.decrypt("", ""), booleanExtra)
            }
        }
    }
}
