/*
 * Displays a fixed error screen with a localized title, a localized message and a close icon. The
 * layout is inflated in onCreateView and filled in onViewCreated. Tapping the icon calls
 * onBackPressed on the hosting activity, so that activity's back handling decides how the screen
 * is dismissed. Instances are made through newInstance.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.R
import app.util.TextHelper
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Shows the PIN connection error screen.
 */
class PinConnectionErrorFragment : FragmentContainer.BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            com.fca.myconnect.alfaromeo.iap.R.layout.fragment_pin_connection_error,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ?. call means a layout without titleText or messageText is skipped quietly instead
        // of failing.
        requireView().findViewById<LocalizedTextView>(R.id.titleText)?.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        requireView().findViewById<LocalizedTextView>(R.id.messageText)?.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        requireView().findViewById<ImageView>(R.id.closeButton)?.setOnClickListener { view ->
            closeError(this@PinConnectionErrorFragment, view)
        }
    }


    companion object {
        fun newInstance(): PinConnectionErrorFragment {
            return PinConnectionErrorFragment()
        }
    }

    /**
     * Dismisses through the activity's back handling rather than removing the fragment itself, so
     * the activity decides which screen follows.
     */
    private fun closeError(fragment: PinConnectionErrorFragment, view: View) {
        fragment.baseActivity.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
