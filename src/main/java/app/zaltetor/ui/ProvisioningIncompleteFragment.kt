/*
 * Shows a message for a vehicle whose setup is incomplete, filled with the VIN and optional extra
 * text taken from the arguments that create stores. The showLink argument picks one of two
 * localized messages and their alignment, and makes an action button possible. The button is shown
 * only once the shared view model's entries give a plugin region, and tapping it passes that
 * region to DateFormatter.handleAction.
 */
package app.zaltetor.ui

import app.alert.navigation.AppIds
import app.alerts.util.DateFormatter
import app.alerts.util.DebugLog
import app.alerts.util.GraphicsUtilKt
import app.util.ViewUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Must be built through create, because onViewCreated hard-casts the vin and showLink arguments.
 */
class ProvisioningIncompleteFragment : FragmentContainer.BaseFragment() {

    /** The region of the provisioning plug-in, once known (the action button opens it). */
    private var currentRegion: String? = null
    private var messageView: LocalizedTextView? = null
    /**
     * Set in onViewCreated before observeData is called, and read on every entries update, so the
     * button's visibility depends on this order.
     */
    var showActionButton: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_v2_dashboard_provisioning_incomplete,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageView = view.findViewById(R.id.dashboard_provisioning_text)

        // vin and showLink are hard casts: a missing or wrongly typed value throws.
        val vin = requireArguments().get(StringDecryptor.decrypt("", "")) as String

        val showLink = (requireArguments().get(StringDecryptor.decrypt("", "")) as Boolean)

        // extraMessage may be null and is passed to the text arguments as it is.
        val extraMessage = (requireArguments().get(StringDecryptor.decrypt("", "")) as String?)

        if (showLink) {
            // Progress is hidden here only in the link branch; the other branch keeps it until the
            // first entries update arrives.
            hideProgress()
            messageView?.let { ViewUtils.setLocalizedText(it, StringDecryptor.decrypt("", "")) }
            messageView?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

            showActionButton = true
        } else {
            messageView?.let { ViewUtils.setLocalizedText(it, StringDecryptor.decrypt("", "")) }
            messageView?.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        // The VIN and extra message fill the arguments of whichever localized text was set above.
        messageView?.let { ViewUtils.setTextArguments(it, vin, extraMessage) }


        // Observation starts after showActionButton is set, so the first update already sees the
        // right value.
        observeData()


        (view.findViewById<Toolbar>(R.id.toolbar_background))?.setBackgroundColor(GraphicsUtilKt.getGraphicStyle(StringDecryptor.decrypt("", "")).navigationBarColor)
    }

    fun observeData() {
        // Each update hides progress and recomputes the region; a null value logs a message and
        // clears the region, which hides the button.
        sharedViewModel().entries().observe(viewLifecycleOwner) {
            hideProgress()
            val pluginRegion: String?
            if (it != null) {
                pluginRegion = sharedViewModel().regionFor(it)
            } else {
                DebugLog.log(StringDecryptor.decrypt("", ""))
                pluginRegion = null
            }
            currentRegion = pluginRegion
            updateActionButton(showActionButton, currentRegion)
        }
    }

    /**
     * Runs on the UI thread; the button is visible only when show is true and a region exists, and
     * its click handler uses the region passed to this call.
     */
    fun updateActionButton(show: Boolean, pluginRegion: String?) {
        baseActivity.runOnUiThread() {
            view?.findViewById<View>(AppIds.id.eip)?.visibility =
                if (show && null != pluginRegion) View.VISIBLE else View.GONE

            view?.findViewById<View>(AppIds.id.eip)
                ?.setOnClickListener() {
                    DateFormatter.handleAction(pluginRegion)
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the three values under fixed keys that onViewCreated reads back; showLink
         * defaults to false and extraMessage to null.
         */
        fun create(vin: String, showLink:Boolean = false, extraMessage: String? = null) = ProvisioningIncompleteFragment().apply {
            arguments = bundleOf(
                StringDecryptor.decrypt("", "") to vin,
                StringDecryptor.decrypt("", "") to showLink,
                StringDecryptor.decrypt("", "") to extraMessage)
        }
    }
}
