/*
 * Displays and edits a connected profile's comfort settings (auto comfort, heated seat, heated
 * wheel, vented seat), which are held in an activity-scoped CpaSettingsViewModel. Widget listeners
 * write the user's choices into the ViewModel's LiveData. Observers in setupCheckChanges push
 * ViewModel values back into the widgets and feed setSaving, whose value swaps the host activity's
 * toolbar buttons. Mirror fields on the fragment hold the last value the user picked, so each
 * observer can tell a user change from one that came from the ViewModel. Save and profile-reset
 * outcomes arrive through LiveDataObserver callbacks that show banners, log analytics and
 * sometimes pop the navigation stack.
 */
package com.zaldetra.global.myuconnect.fragment.cpa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.map.cluster.DialogUtils
import app.alerts.util.LiveDataObserver
import app.alerts.util.PopUpDialogHelper
import app.zaltetor.ui.BaseFragment
import app.nav.cpa.CpaDirections
import app.util.TextHelper
import app.util.ViewUtils
import app.cpa.viewmodel.CpaSettingsViewModel
import com.zaldetra.global.myuconnect.activity.ConnectedProfileAccountActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.FragmentCpaSettingsBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CpaSettingsFragment : BaseFragment() {
    /**
     * activityViewModels ties this ViewModel to the host activity, so its values outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    val viewModel: CpaSettingsViewModel by activityViewModels()
    private lateinit var binding: FragmentCpaSettingsBinding

    /**
     * Read from Firebase Remote Config once, when the fragment instance is created; this fragment
     * uses it only to show or hide cpaComfortCard.
     */
    private var isCPAComfortVisible =
        Firebase.remoteConfig.getBoolean("cpaComfortSettingsVisibility")

    override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The view lifecycle owner lets bound LiveData stop updating the layout once the view is
		// destroyed; the ViewModel and this fragment are also exposed to the layout as binding
		// variables.
		binding = FragmentCpaSettingsBinding.inflate(inflater, container, false).apply {
			lifecycleOwner = viewLifecycleOwner
			viewModel = this@CpaSettingsFragment.viewModel
			fragment = this@CpaSettingsFragment
		}
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Populates only on first creation; after recreation the activity-scoped ViewModel still
		// holds the values the widgets last showed.
		if (savedInstanceState == null) {
			viewModel.populateFields()
		}
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) showProgress() else hideProgress()
        }
		
		// After a save succeeds, the banner goes to the activity's fragment manager and the screen
		// is then popped, so the banner does not depend on this fragment staying alive.
		LiveDataObserver.observe(viewModel.settingsSuccess, viewLifecycleOwner) {
			DialogUtils.showBanner(
				requireActivity().supportFragmentManager,
				BannerType.SUCCESS,
				TextHelper.localize(StringDecryptor.decrypt("", "")),
				TextHelper.localize(StringDecryptor.decrypt("", ""))
			)

			findNavController().popBackStack()
		}
		
		// On a profile error only a banner is shown, and the screen stays open.
		LiveDataObserver.observe(viewModel.profileError, viewLifecycleOwner) {
			DialogUtils.showBanner(
				requireActivity().supportFragmentManager,
				BannerType.ERROR,
				TextHelper.localize(StringDecryptor.decrypt("", "")),
				TextHelper.localize(StringDecryptor.decrypt("", ""))
			)
		}

        ViewUtils.setVisible(binding.cpaComfortCard, isCPAComfortVisible)

        // No handler for the popup's selection is registered here; the reset outcome comes back
        // through the requestSuccess, networkError and connectionError observers set up below.
        binding.resetProfileButton.setOnClickListener {
            PopUpDialogHelper.showPopUpWithStrings(
                title = TextHelper.localize("CDP_72"),
                description = TextHelper.localize("CDP_73"),
                items = arrayListOf(
                    TextHelper.localize("CDP_74"),
                    TextHelper.localize("CDP_54")
                ),
                payload = "CPA_REMOVE_PROFILE"
            )
        }

        // The mirror field is set before the LiveData write, so when the observer runs it sees the
        // two match and skips setActive. Example: the user turns the switch on, the field becomes
        // true, the LiveData goes false→true, and the observer finds true == true and leaves the
        // widget alone.
        binding.cpaAutoComfortSetting.setOnActiveChangeListener { _, isChecked ->
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                if (isChecked) "auto-comfort:on" else "auto-comfort:off",
                linkType = LinkType.CTA
            )
            autoComfortSwitchChecked = isChecked
            // Writing only on a real change avoids re-emitting the same value to the observer,
            // which would call setSaving again.
            if (viewModel.autoOnComfortEnabled.value != isChecked) {
                viewModel.autoOnComfortEnabled.value = isChecked
            }
        }

        // Index 1 is logged as remote-start and any other index as all-starts; the raw index is
        // stored either way.
        binding.cpaAutoComfortSetting.setOnSelectedOptionChangeListener { selectedIndex ->
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                if (selectedIndex == 1) "auto-comfort:remote-start" else "auto-comfort:all-starts",
                linkType = LinkType.CTA
            )
            autoComfortValue = selectedIndex
            if (viewModel.autoOnComfortState.value != selectedIndex) {
                viewModel.autoOnComfortState.value = selectedIndex
            }
        }

        binding.cpaHeatedSeatSetting.setOnActiveChangeListener { _, isChecked ->
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                if (isChecked) "heated-seats:on" else "heated-seats:off",
                linkType = LinkType.CTA
            )
            heatedSeatSwitchChecked = isChecked
            if (viewModel.heatedSeatEnabled.value != isChecked) {
                viewModel.heatedSeatEnabled.value = isChecked
            }
        }

        // Only indexes 0–2 have a tracking label, so any other index is stored in the ViewModel
        // but not logged.
        binding.cpaHeatedSeatSetting.setOnSelectedOptionChangeListener { selectedIndex ->
            val label = when (selectedIndex) {
                0 -> "heated-seats:low"
                1 -> "heated-seats:medium"
                2 -> "heated-seats:high"
                else -> null
            }
            if (label != null) {
                baseActivity.trackClickEvent(TrackedClickType.GENERIC_CLICK, label, linkType = LinkType.CTA)
            }
            heatedSeatValue = selectedIndex
            if (viewModel.heatedSeatState.value != selectedIndex) {
                viewModel.heatedSeatState.value = selectedIndex
            }
        }

        binding.cpaHeatedWheelSetting.setOnActiveChangeListener { _, isChecked ->
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                if (isChecked) "heated-wheel:on" else "heated-wheel:off",
                linkType = LinkType.CTA
            )
            heatedWheelSwitchChecked = isChecked
            if (viewModel.heatedSteeringWheelEnabled.value != isChecked) {
                viewModel.heatedSteeringWheelEnabled.value = isChecked
            }
        }

        binding.cpaHeatedWheelSetting.setOnSelectedOptionChangeListener { selectedIndex ->
            val label = when (selectedIndex) {
                0 -> "heated-wheel:low"
                1 -> "heated-wheel:medium"
                2 -> "heated-wheel:high"
                else -> null
            }
            if (label != null) {
                baseActivity.trackClickEvent(TrackedClickType.GENERIC_CLICK, label, linkType = LinkType.CTA)
            }
            heatedWheelValue = selectedIndex
            if (viewModel.heatedSteeringWheelState.value != selectedIndex) {
                viewModel.heatedSteeringWheelState.value = selectedIndex
            }
        }

        binding.cpaFanSeatSetting.setOnActiveChangeListener { _, isChecked ->
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                if (isChecked) "vented-seat:on" else "vented-seat:off",
                linkType = LinkType.CTA
            )
            ventedSeatSwitchChecked = isChecked
            if (viewModel.ventedSeatEnabled.value != isChecked) {
                viewModel.ventedSeatEnabled.value = isChecked
            }
        }

        // Index 1 is logged as high and every other index as low.
        binding.cpaFanSeatSetting.setOnSelectedOptionChangeListener { selectedIndex ->
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                if (selectedIndex == 1) "vented-seat:high" else "vented-seat:low",
                linkType = LinkType.CTA
            )
            fanSeatValue = selectedIndex
            if (viewModel.ventedSeatState.value != selectedIndex) {
                viewModel.ventedSeatState.value = selectedIndex
            }
        }

        setupCheckChanges()

        setupCpaDeleteProfileSuccessEvent()
        setupCpaDeleteProfileTimeoutEvent()
        setupCpaDeleteProfileErrorEvent()

        setupCpaLoading()
    }

    /**
     * The Boolean mirrors start false, so an initial false from the ViewModel is not pushed to its
     * widget.
     */
    var autoComfortSwitchChecked = false

    /**
     * The Int mirrors start null, which differs from any Int, so the first state the ViewModel
     * emits is always applied. Example: null != 0 sets selectedOptionIndex to 0.
     */
    var autoComfortValue: Int? = null

    var heatedSeatSwitchChecked = false

    var heatedSeatValue: Int? = null

    var heatedWheelSwitchChecked = false

    var heatedWheelValue: Int? = null

    var ventedSeatSwitchChecked = false

    var fanSeatValue: Int? = null

    /*
     * Cpa Section
     */
    fun setupCpaInfo() = viewModel.response.observe(viewLifecycleOwner) {
        // Every emission of response triggers a sync-status refresh. Like the other observers
        // here, this one uses viewLifecycleOwner, so it must be called while the view exists.
        viewModel.refreshSyncStatus()
    }

    /**
     * Both refreshing and the loading observer in onViewCreated drive the same progress indicator,
     * so whichever emits last decides whether it shows.
     */
    fun setupCpaLoading() = viewModel.refreshing.observe(viewLifecycleOwner) {
        if (it) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    fun setupCpaDeleteProfileSuccessEvent() {
        // After a profile reset succeeds, the screen is popped before the banner is shown (the
        // reverse of the settingsSuccess order). The banner uses the activity's fragment manager,
        // so the pop does not remove it.
        LiveDataObserver.observe(viewModel.requestSuccess, viewLifecycleOwner) {
            trackCPAResetProfileResponseEvent(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
            findNavController().popBackStack()
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.SUCCESS,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            )
        }
    }

    fun setupCpaDeleteProfileTimeoutEvent() {
        // A timeout shows an ALERT banner rather than ERROR and leaves the screen open.
        LiveDataObserver.observe(viewModel.networkError, viewLifecycleOwner) {
            trackCPAResetProfileResponseEvent(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ALERT,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            )
        }
    }

    fun setupCpaDeleteProfileErrorEvent() {
        // A connection failure is logged and shown as an ERROR banner; the screen stays open.
        LiveDataObserver.observe(viewModel.connectionError, viewLifecycleOwner) {
            trackCPAResetProfileResponseEvent(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            )
        }
    }

    fun trackCPAResetProfileResponseEvent(argument: String = "", actionEvent: String) {
        // If the host activity is not a MyBaseActivity, the event is dropped without an error.
        val activity = baseActivity as? MyBaseActivity ?: return
        activity.trackEventWithServiceType("cpa-reset-profile", argument, actionEvent)
    }

    fun setupCheckChanges() {
        // Each observer passes only its own result to setSaving, with no combining across fields
        // here, so saving reflects the most recent emission. The widget is updated only when the
        // emitted value differs from the mirror field, which happens only for changes that came
        // from the ViewModel.
        viewModel.autoOnComfortEnabled.observe(viewLifecycleOwner) {
            viewModel.setSaving(viewModel.resolveAutoOnComfortEnabled(it))
            if (autoComfortSwitchChecked != it) binding.cpaAutoComfortSetting.setActive(it)
        }
        viewModel.autoOnComfortState.observe(viewLifecycleOwner) {
            viewModel.setSaving(viewModel.isAutoOnComfortValueChanged(it))
            if (autoComfortValue != it) binding.cpaAutoComfortSetting.selectedOptionIndex = it
        }
        viewModel.heatedSeatEnabled.observe(viewLifecycleOwner) {
            viewModel.setSaving(viewModel.resolveHeatedSeatEnabled(it))
            if (heatedSeatSwitchChecked != it) binding.cpaHeatedSeatSetting.setActive(it)
        }
        viewModel.heatedSeatState.observe(viewLifecycleOwner) {
            viewModel.setSaving(viewModel.isHeatedSeatValueChanged(it))
            if (heatedSeatValue != it) binding.cpaHeatedSeatSetting.selectedOptionIndex = it
        }
        // Level observers do not touch widgets. Example: level 1 gives setSaving(false), and level
        // 2 gives setSaving(true).
        viewModel.heatedSeatLevel.observe(viewLifecycleOwner) {
            viewModel.setSaving(it != 1)
        }
        viewModel.heatedSteeringWheelEnabled.observe(viewLifecycleOwner) {
            viewModel.setSaving(viewModel.resolveHeatedSteeringWheelEnabled(it))
            if (heatedWheelSwitchChecked != it) binding.cpaHeatedWheelSetting.setActive(it)
        }
        viewModel.heatedSteeringWheelState.observe(viewLifecycleOwner) {
            viewModel.setSaving(viewModel.isHeatedSteeringWheelValueChanged(it))
            if (heatedWheelValue != it) binding.cpaHeatedWheelSetting.selectedOptionIndex = it
        }
        viewModel.heatedSteeringWheelLevel.observe(viewLifecycleOwner) {
            viewModel.setSaving(it != 1)
        }
        viewModel.ventedSeatEnabled.observe(viewLifecycleOwner) {
            viewModel.setSaving(viewModel.resolveVentedSeatEnabled(it))
            if (ventedSeatSwitchChecked != it) binding.cpaFanSeatSetting.setActive(it)
        }
        viewModel.ventedSeatState.observe(viewLifecycleOwner) {
            viewModel.setSaving(viewModel.isVentedSeatValueChanged(it))
            if (fanSeatValue != it) binding.cpaFanSeatSetting.selectedOptionIndex = it
        }

        // The buttons are only toggled when the host is a ConnectedProfileAccountActivity. When
        // true, the title and back button are shown and cancel and save are hidden; when false,
        // the reverse.
        viewModel.saving.observe(viewLifecycleOwner) {
            val activity = baseActivity
            if (activity is ConnectedProfileAccountActivity) {
                ViewUtils.setVisible(activity.toolbarTitle, it)
                ViewUtils.setVisible(activity.toolbarBackButton, it)
                ViewUtils.setVisible(activity.toolbarCancelButton, !it)
                ViewUtils.setVisible(activity.toolbarSaveButton, !it)
            }
        }
    }

    fun openCpaEditSettingsFragment() {
        baseActivity.trackClickEvent(TrackedClickType.GENERIC_CLICK, "name", linkType = LinkType.CONTENT)
        // A null username is passed as an empty string, so the navigation argument is never null.
        val direction = CpaDirections.openCpaEditSettings(
            viewModel.profileUsername.value ?: ""
        )
        findNavController().navigate(direction)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
