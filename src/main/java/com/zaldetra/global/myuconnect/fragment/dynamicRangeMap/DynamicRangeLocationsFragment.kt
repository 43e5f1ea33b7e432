/*
 * Builds a settings screen from three rows (map view, dynamic range and traffic overlay), each a
 * shared item layout whose title, subtitle, switch and buttons are reconfigured here. onCreateView
 * inflates the binding, and onViewCreated sets up the map and range rows and starts the privacy,
 * vehicle status and event observers. onResume rebuilds the traffic row each time the screen
 * returns. Range switch presses go into the activity-scoped DrmViewModel as pending settings that
 * are then sent, and the vehicle status flow controls what the range row shows. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.zaldetra.global.myuconnect.fragment.dynamicRangeMap

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.map.cluster.DialogUtils
import app.util.collectWith
import app.zaltetor.ui.BaseFragment
import app.navigation.dynamicrange.DynamicRangeMapDirections
import app.util.TextHelper
import app.util.hide
import app.util.hideIf
import app.util.joinToDescription
import app.util.setAccessibilityLabel
import app.util.show
import app.util.updateChecked
import app.core.main.common.viewmodel.dynamicrange.DrmViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.PrivacyMode
import com.zaldetra.global.myuconnect.activity.DynamicRangeMapActivity
import com.zaldetra.global.myuconnect.databinding.FragmentDynamicRangeMapLocationsBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.GenericDialogFragment
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmVehicleStatus
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DynamicRangeLocationsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: FragmentDynamicRangeMapLocationsBinding? = null
    /**
     * Throws a NullPointerException when read outside the view lifecycle, which is why the
     * observers below are bound to viewLifecycleOwner.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so its settings, pending flag and flows are shared with any
     * fragment of that activity that asks for the same model.
     */
    val viewModel: DrmViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = run {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentDynamicRangeMapLocationsBinding.inflate(inflater, container, false)
        binding.root
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (baseActivity as? DynamicRangeMapActivity)?.setupToolbar(TextHelper.localize("VL_45"))

        /**
         *  SETUP MAP VIEW
         */
        binding.mapView.run {
            // The map row has no radio button and shows the next arrow, and tapping anywhere on
            // the row navigates.
            dynamicMapRadioButton.hide()
            dynamicMapTitle.text = TextHelper.localize("VL_53")
            nextButton.show()

            root.setOnClickListener {
                baseActivity.trackClickEvent(TrackedClickType.GENERIC_CLICK, "map-view", linkType = LinkType.CONTENT)
                findNavController().navigate(DynamicRangeMapDirections.openDynamicRangeMapLayers())
            }

            baseActivity.let {
                // -1 is returned when GMAP_TYPE was never stored, so only a stored 1 selects
                // VL_15; -1, 0 or any other value gives VL_16.
                val isStandardMap = it.sharedPrefs.getInt("GMAP_TYPE", -1) == 1

                dynamicMapSubtitle.text = if (isStandardMap) TextHelper.localize("VL_15")
                else TextHelper.localize("VL_16")
            }

            val mapLabel = resources.getTextArray(R.array.V_L_002)
            root.setAccessibilityLabel(mapLabel)
        }

        /**
         *  SETUP DYNAMIC MAP RANGE
         */
        binding.dynamicMapRange.run {
            dynamicMapRadioButton.hide()
            dynamicMapTitle.text = TextHelper.localize("DR_00")

            mSwitch.run {

                val activationStateTalkback = this.resources.getTextArray(R.array.V_L_016)
                setContentDescriptionSelected(activationStateTalkback.joinToDescription())

                val deactivationStateTalkback = this.resources.getTextArray(R.array.V_L_017)
                setContentDescriptionSelected(deactivationStateTalkback.joinToDescription())

                // Only user presses pass this guard, so the programmatic isChecked set in
                // setupDynamicRangeMapGraphic does not change the subtitle or send settings.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!buttonView.isPressed) return@setOnCheckedChangeListener
                    dynamicMapSubtitle.text = if (isChecked) {
                        TextHelper.localize("VL_54")
                    } else {
                        TextHelper.localize("DR_40")
                    }
                    // The pending flag is set first so that setupAPI's observer, on any privacy
                    // mode other than ACTIVE, resends these settings instead of loading stored
                    // ones.
                    viewModel.setPendingSettings(true)
                    // The settings item carries only isEvAdaptation, taken from the new switch
                    // state.
                    viewModel.setSettingsItem(
                        DrmSettingsItem(isEvAdaptation = isChecked)
                    )
                    viewModel.sendSettings()
                }
            }

            // Initial subtitle from the current switch state; the vehicle status collector
            // overwrites it on each emitted status.
            dynamicMapSubtitle.text = if (mSwitch.isChecked) {
                TextHelper.localize("VL_54")
            } else {
                TextHelper.localize("DR_40")
            }

            nextButton.run {
                setOnClickListener {
                    findNavController().navigate(DynamicRangeMapDirections.openDynamicRangeMapLayersOptions())
                }

                val nextBtnLabel = this.resources.getTextArray(R.array.V_L_066)
                setAccessibilityLabel(nextBtnLabel)
            }

            infoButton.run {
                setOnClickListener {
                    // The dialog uses DR_20 as its title and the V_L_009 text array as its body,
                    // and it is shown on the parent fragment manager.
                    GenericDialogFragment.newInstance(
                        TextHelper.localize("DR_20"),
                        "Generic_H8_Android",
                        bodyListText =  this.resources.getTextArray(R.array.V_L_009)
                    ).show(parentFragmentManager)
                }
                val btnInfoLabel = this.resources.getTextArray(R.array.V_L_053)
                setAccessibilityLabel(btnInfoLabel)
            }
        }

        /**
         * SETUP DRM API
         */
        setupAPI()

        /**
         * SETUP DRM VEHICLE STATUS
         */
        setupDynamicRangeMapGraphic()

        /**
         * LISTENERS: RANGE ITEM AND ERROR BANNER
         */
        setupObservers()
    }

    /**
     * Called from onResume, so the traffic switch is reset from GMAP_TRAFFIC each time the screen
     * comes back. The switch is neither clickable nor read by accessibility on its own. The whole
     * row acts as the control, and its label comes from setContentDescriptionTrafficOverlay.
     */
    fun setupOverlayViews() {
        binding.trafficOverlay.run {
            dynamicMapRadioButton.hide()
            dynamicMapTitle.let { tv ->
                tv.text = TextHelper.localize("VL_17")
                tv.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            root.setOnClickListener {
                mSwitch.run {
                    // Marking the switch pressed before toggling lets the listener below pass its
                    // isPressed check and save the new state.
                    isPressed = true
                    updateChecked(!isChecked)
                }
            }

            mSwitch.run {
                show()
                isClickable = false
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                // GMAP_TRAFFIC defaults to false (unchecked) when it was never stored.
                isChecked = baseActivity.sharedPrefs.getBoolean("GMAP_TRAFFIC", false)

                // Tracking and the accessibility label run on every change. The subtitle and the
                // saved preference change only when isPressed was set by a row click.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    baseActivity.trackDRMTrafficOverlaySwitch(isChecked)
                    setContentDescriptionTrafficOverlay()
                    if (buttonView.isPressed) {
                        dynamicMapSubtitle.text = if (isChecked) {
                            TextHelper.localize("VL_54")
                        } else {
                            TextHelper.localize("VL_55")
                        }

                        (baseActivity as? DynamicRangeMapActivity)?.setTrafficSharedPrefs(isChecked)
                    }
                }
            }

            // For example, a stored GMAP_TRAFFIC of true shows VL_54 and false shows DR_40 until
            // the row is clicked.
            dynamicMapSubtitle.text = if (mSwitch.isChecked) {
                TextHelper.localize("VL_54")
            } else {
                TextHelper.localize("DR_40")
            }
            // Both title and subtitle are hidden from accessibility, so only the row label that
            // reflects the switch state is read.
            dynamicMapSubtitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            setContentDescriptionTrafficOverlay()
        }
    }

    fun setupAPI() {
        // Observed with the view lifecycle. ACTIVE shows the range info button. Any other value
        // sends settings when a switch change is pending, and otherwise loads them.
        viewModel.privacyMode().observe(viewLifecycleOwner) {
            when(it) {
                PrivacyMode.ACTIVE -> {
                    binding.dynamicMapRange.infoButton.visibility = View.VISIBLE
                }
                else -> {
                    if (viewModel.hasPendingSettings()) {
                        viewModel.sendSettings()
                    } else {
                        viewModel.loadSettings()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated on the first show, and again on every later resume.
        setupOverlayViews()
    }

    fun setupDynamicRangeMapGraphic() {
        // collectLatest cancels the handling of a previous status when a new one arrives. Each
        // status fully sets visibility, progress, switch and subtitle, so nothing from an earlier
        // status carries over.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vehicleStatus().collectLatest {
                binding.dynamicMapRange.run {
                    // SNA hides the whole range row, so its other settings below stay invisible.
                    root.hideIf(it == DrmVehicleStatus.SNA)
                    infoButton.visibility = if(it == DrmVehicleStatus.PRIVACY_MODE) View.VISIBLE
                    else View.GONE
                    // The progress indicator shows only while LOADING.
                    progressView.hideIf(it != DrmVehicleStatus.LOADING)
                    mSwitch.run {
                        // The switch appears only for ICE_ON or ICE_OFF and is checked only for
                        // ICE_ON.
                        hideIf(it != DrmVehicleStatus.ICE_ON && it != DrmVehicleStatus.ICE_OFF)
                        isChecked = it == DrmVehicleStatus.ICE_ON
                    }
                    val isNextVisible = it == DrmVehicleStatus.PRIVACY_MODE ||
                            it == DrmVehicleStatus.ICE_ON ||
                            it == DrmVehicleStatus.SNA ||
                            it == DrmVehicleStatus.LOADING ||
                            it == DrmVehicleStatus.ICE_OFF
                    // The five statuses in isNextVisible hide the next button, and every other
                    // status, such as BEV_80 or PHEV_EV, shows it.
                    nextButton.visibility = if(isNextVisible) View.GONE else View.VISIBLE

                    // Used as an expression with no else, so it must list every status value.
                    // ICE_OFF, BEV_OFF and PHEV_OFF share one text.
                    dynamicMapSubtitle.text = when(it) {
                        DrmVehicleStatus.PRIVACY_MODE -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.ICE_ON -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.SNA -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.LOADING -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.ICE_OFF, DrmVehicleStatus.BEV_OFF, DrmVehicleStatus.PHEV_OFF -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.BEV_100 -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.BEV_80 -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.PHEV_COMBINED -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.PHEV_GAS -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                        DrmVehicleStatus.PHEV_EV -> TextHelper.localize(StringDecryptor.decrypt("", ""))
                    }
                }
            }
        }
    }

    /**
     * Each flow is collected in its own coroutine, so a long-running collection of one does not
     * block the other.
     */
    fun setupObservers() {
        // hides the dynamic range item
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hideRangeEvents().collectWith {
                // Each event hides the range row, and it stays hidden until a later vehicle status
                // that is not SNA shows it again.
                binding.dynamicMapRange.root.hide()
            }
        }

        // error banner
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorEvents().collectWith {
                baseActivity.run {
                    // The banner is shown on the activity's fragment manager, not this fragment's,
                    // so it belongs to the activity.
                    DialogUtils.showBanner(
                        this.supportFragmentManager,
                        BannerType.ERROR,
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                }
            }
        }
    }

    /**
     * Uses V_L_014 when the traffic switch is checked and V_L_015 otherwise. It runs at setup and
     * on every switch change, so the label follows the state.
     */
    fun setContentDescriptionTrafficOverlay() {
        binding.trafficOverlay.root.setAccessibilityLabel(
            resources.getTextArray(
                if (binding.trafficOverlay.mSwitch.isChecked)
                    R.array.V_L_014 else R.array.V_L_015
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops destroyed views from being kept alive while the fragment
        // sits on the back stack.
        _binding = null
    }
}
