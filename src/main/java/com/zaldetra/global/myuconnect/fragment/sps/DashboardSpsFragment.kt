/*
 * Shows a smartphone station card on the dashboard. onCreateView inflates the binding, then
 * onViewCreated fills in the text and image and wires the click handlers. The text comes from
 * TextHelper.localize and the image URL from ImageUrlResolver. The explore button opens
 * SmartphoneStationTutorialFragment through a transaction on the activity's
 * supportFragmentManager. Tapping the arrow or the label starts a lifecycleScope coroutine that
 * asks a lazily built SmartphoneSetupHelper to pair a vehicle.
 */
package com.zaldetra.global.myuconnect.fragment.sps

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardSpsBinding
import com.zaldetra.global.myuconnect.fragment.smartphoneStation.SmartphoneStationTutorialFragment
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.util.TextHelper
import app.util.ViewUtils
import app.zaltetor.ui.BaseFragment
import app.vehicle.smartphone.SmartphoneSetupHelper
import app.alerts.util.DebugLog
import app.alerts.util.ImageUrlResolver
import kotlinx.coroutines.launch

class DashboardSpsFragment : BaseFragment() {

    private lateinit var binding: FragmentDashboardSpsBinding

    /**
     * This is built on first use, inside refreshData's coroutine, so requireActivity() runs only
     * then. The cast throws ClassCastException if the host activity is not MainActivity.
     */
    private val spsSdkHelper: SmartphoneSetupHelper by lazy {
        SmartphoneSetupHelper(activity = requireActivity() as MainActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned root is attached to the container by the
        // fragment framework.
        binding = FragmentDashboardSpsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView, because bindContent reads the lateinit binding and
        // would throw if it were unset.
        bindContent()
        bindClickListeners()
    }

    /**
     * Fill the field with text
     */
    private fun bindContent() {

        /**
         * FETCH TEXT
         */
        binding.spsDashboardText.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        loadImage(
            ImageUrlResolver.resolver.resolve(StringDecryptor.decrypt("", ""))
        )
        // The explore button's listener is set here. bindClickListeners wires only the arrow and
        // the label.
        binding.spsExploreBtn.setOnClickListener {
            SmartphoneStationTutorialFragment.newInstance(StringDecryptor.decrypt("", ""))
                .show(this.baseActivity.supportFragmentManager.beginTransaction(), null)
        }
    }

    private fun loadImage(url: String?) {
        DebugLog.log(StringDecryptor.decrypt("", "") + url)
        // After hiding, execution still continues into ViewUtils.loadImage with the same url. Its
        // listener below can then hide or show the view again.
        if (url == null || url == StringDecryptor.decrypt("", "")) ViewUtils.hide(binding.spsImageView)
        ViewUtils.loadImage(
            imageView = binding.spsImageView,
            url = url,
            requestListener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    ViewUtils.hide(binding.spsImageView)
                    // Returning false lets Glide still notify the target of the failure; the
                    // listener only hides the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    ViewUtils.show(binding.spsImageView)
                    // Returning false lets Glide still hand the drawable to the target; the
                    // listener only makes the view visible.
                    return false
                }
            })

    }

    /**
     * Provide behavior to the arrow and the label
     */
    private fun bindClickListeners() {
        binding.spsArrow.setOnClickListener { refreshData() }
        binding.spsLabel.setOnClickListener { refreshData() }
    }

    private fun refreshData() {

        // The launched work is cancelled when the fragment's lifecycle reaches destroyed.
        lifecycleScope.launch {
            val vehicleCode = StringDecryptor.decrypt("", "")
            spsSdkHelper.pairVehicle(vehicleCode)
        }
    }


    override fun onDestroyView() {
        // This only delegates to BaseFragment; no view state is cleared here.
        super.onDestroyView()
    }
}
