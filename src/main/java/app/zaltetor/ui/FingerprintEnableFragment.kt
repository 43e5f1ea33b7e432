/*
 * Shows a screen inside OverlayActivity that either lets the user act on a stored fingerprint flag
 * or sends them to fingerprint authentication. The newInstance flag, read back in onCreate,
 * decides whether closing finishes the overlay or returns home. onViewCreated picks the title,
 * message, action hint and action handler from BiometricHelper's stored flag. The decline button
 * always records a click, tells the view model the fingerprint was declined and closes the screen.
 * Every exit path ends in finishFromCallback.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.util.BiometricHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.databinding.FragmentEnableFingerprintBinding
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Offers the user to enable fingerprint authentication.
 */
class FingerprintEnableFragment : FragmentContainer.BaseFragment() {

    lateinit var binding: FragmentEnableFingerprintBinding
    val viewModel: FingerprintViewModel by viewModels()
    /**
     * Copied from the arguments in onCreate. It is false by default, so closing goes back home.
     */
    var finishOnly = false
    /**
     * Evaluated once, on first use in onViewCreated, so later changes to the flag do not change
     * the layout already chosen.
     */
    val isFingerprintAvailable: Boolean by lazy {
        BiometricHelper.hasStoredFlag(baseActivity)
    }
    /**
     * Fails with a ClassCastException if the hosting activity is not an OverlayActivity.
     */
    val overlayActivity: OverlayActivity by lazy { baseActivity as OverlayActivity }

    companion object {
        fun newInstance(finishOnly: Boolean = false): FingerprintEnableFragment {
            return FingerprintEnableFragment().apply {
                arguments = bundleOf(StringDecryptor.decrypt("", "") to finishOnly)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was not created through newInstance. A missing
        // entry reads as false.
        finishOnly = requireArguments().getBoolean(StringDecryptor.decrypt("", ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnableFingerprintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleKey = if (isFingerprintAvailable) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
        overlayActivity.changeTitleText(StringUtils.getStringfromJson(titleKey))
        binding.fingEnableKoBtn.setOnClickListener { onEnableClicked(it) }
        if (isFingerprintAvailable) {
            binding.fingEnableMessage.text = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            binding.fingEnableActionBtn.hint = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            binding.fingEnableActionBtn.setOnClickListener { onEnableActionClicked(it) }
        } else {
            binding.fingEnableMessage.text = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            binding.fingEnableActionBtn.hint = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            binding.fingEnableActionBtn.setOnClickListener { onFallbackClicked(it) }
        }
    }

    private fun onEnableClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        baseActivity.trackClickEvent(TrackedClickType.TOUCH_ID_E_D_CLICK, StringDecryptor.decrypt("", ""))
        viewModel.onFingerprintDeclined()
        finishFromCallback()
    }

    private fun onEnableActionClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The stored flag is cleared before the click is tracked and the screen closes.
        BiometricHelper.resetFingerprintFlag(baseActivity)
        baseActivity.trackClickEvent(TrackedClickType.TOUCH_ID_E_D_CLICK, StringDecryptor.decrypt("", ""))
        finishFromCallback()
    }

    private fun onFallbackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Closes only when showFingerprintAuth invokes its callback.
        baseActivity.showFingerprintAuth { finishFromCallback() }
    }

    // Closes the overlay with a slide-out when requested, otherwise goes back home.
    private fun finishFromCallback() {
        if (finishOnly) {
            overlayActivity.finish()
            // Called right after finish() so the closing overlay leaves with slide_out_down while
            // the screen beneath uses no_animation.
            overlayActivity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down)
        } else {
            overlayActivity.goToHome()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
