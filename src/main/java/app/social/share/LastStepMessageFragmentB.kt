/*
 * Shows a title and message inside an OverlayActivity host, using the fragment_last_step_message
 * layout. onActivityCreated stores the host and calls showMessage, which fills the message view
 * and both sets and styles the title. Resume and pause then turn the host's keyboard-hiding flag
 * on and off. Each method that uses overlayActivity requires onActivityCreated to have run first.
 */
package app.social.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.alert.navigation.AppIds.ViewIds
import app.zaltetor.ui.FragmentContainer
import daychange.DayChangeListener
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LastStepMessageFragmentB : FragmentContainer.BaseFragment(), OverlayActivity.OverlayCallback, DayChangeListener {

    var overlayActivity: OverlayActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_last_step_message, container, false)

        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast is to a nullable type, so a host of another type throws, and a null host leaves
        // the field null until a later !! access throws.
        overlayActivity = baseActivity as OverlayActivity?

        showMessage(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }

    override fun onPause() {
        super.onPause()
        overlayActivity!!.hideKeyboardOnTouchOutside = false
    }

    override fun onResume() {
        super.onResume()
        overlayActivity!!.hideKeyboardOnTouchOutside = true
    }

    override fun onDayChanged() {
        val focusContainer = requireView().findViewById<LinearLayout>(ViewIds.focusContainer)

        focusContainer.requestFocus()
    }

    override fun goBack() {
        overlayActivity!!.onBackPressed()
    }

    fun showMessage(title: String, message: String) {
        // The view is looked up on each call, so showMessage needs the fragment's view to exist;
        // requireView throws otherwise.
        val messageText = requireView().findViewById<LocalizedTextView>(ViewIds.messageText)

        // Title and message both pass through StringUtils.getStringfromJson before they are shown.
        messageText.text = StringUtils.getStringfromJson(message)
        overlayActivity!!.changeTitleText(StringUtils.getStringfromJson(title))
        overlayActivity!!.changeStyleTitleText(StringDecryptor.decrypt("", ""))
    }
}
