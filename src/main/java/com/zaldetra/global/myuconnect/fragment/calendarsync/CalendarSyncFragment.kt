/*
 * Runs a screen that links a Google account's calendar and manages its sync state and eligible
 * vehicles. Google Sign-In is set up on attach with a read-only calendar scope and an offline
 * server auth code. signIn signs out, then launches the sign-in intent, and the resulting
 * auth-code task goes to a view model shared with the host activity. onViewCreated subscribes to
 * that view model: add, enable, disable and remove outcomes become banners, a data error closes
 * the activity with a result, and eligible vehicles fill a list. The fragment is passed to the
 * binding, so the layout can reach its public methods.
 */
package com.zaldetra.global.myuconnect.fragment.calendarsync

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.alerts.util.LiveDataObserver
import app.alerts.util.PopUpDialogHelper
import app.calendar.ui.EligibleVehicleAdapter
import app.calendar.ui.VehicleDirections
import app.calendarsync.viewmodel.CalendarSyncViewModel2
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.calendarsync.CalendarSyncActivity
import com.zaldetra.global.myuconnect.databinding.FragmentCalendarSyncBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.calendarsync.CalendarStatus
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CalendarSyncFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity sees the same sync state.
     */
    private val viewModel by activityViewModels<CalendarSyncViewModel2>()

    private lateinit var binding: FragmentCalendarSyncBinding
    /**
     * Assigned in onAttach, before any view exists, so signIn can rely on it being initialised.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    private lateinit var eligibleVehiclesAdapter: EligibleVehicleAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With forceCodeForRefreshToken set to true, each sign-in asks for a server auth code that
        // the server can exchange for a refresh token.
        val serverClientId = getString(R.string.google_client_id)
        // Configure sign-in to request offline access to the user's ID, basic
        // profile, and Google Calendar.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope("https://www.googleapis.com/auth/calendar.readonly"))
                .requestServerAuthCode(serverClientId, true)
                .requestEmail()
                .build()
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(context, gso)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCalendarSyncBinding.inflate(inflater, container, false).apply {
            // Uses the view's lifecycle so the binding's LiveData stops updating once the view is
            // destroyed.
            lifecycleOwner = this@CalendarSyncFragment.viewLifecycleOwner
            viewModel = this@CalendarSyncFragment.viewModel
            fragment = this@CalendarSyncFragment
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These setups must run here, not in onAttach or onCreate, because they use both binding
        // and viewLifecycleOwner.
        setupAddEvent()
        setupEnableEvent()
        setupDisableEvent()
        setupRemoveEvent()
        setupDataErrorEvent()
        setCalendarStatusAccessibility()
        setupEligibleVehicles()
    }
    private fun setupEligibleVehicles() {
        // A tap on a list item opens the vehicle dialog with false; the navigateToVehicleEdit path
        // below opens it with true.
        eligibleVehiclesAdapter = EligibleVehicleAdapter{ priceData ->
            VehicleDirections.openVehicleDialog(priceData, false)
                .apply {
                    findNavController().navigate(this)
                }
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = eligibleVehiclesAdapter
        }

        viewModel.eligibleVehicles().observe(viewLifecycleOwner){
            // The subtitle depends on the list size: 1 and 2 each have their own text, and any
            // other count, including an empty list, uses the last one.
            binding.notificationSubtitleTextView.text = when (it.size){
                1 -> TextHelper.localize("")
                2 -> TextHelper.localize("")
                else -> TextHelper.localize("")
            }
            eligibleVehiclesAdapter.submitList(it)
        }

        LiveDataObserver.observe(viewModel.navigateToVehicleEdit(), viewLifecycleOwner){
            VehicleDirections.openVehicleDialog(it, true)
                .apply {
                    findNavController().navigate(this)
            }
        }

        LiveDataObserver.observe(viewModel.eligibleSuccess(), viewLifecycleOwner){
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.SUCCESS,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")))
        }

        LiveDataObserver.observe(viewModel.eligibleError(), viewLifecycleOwner){
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")))
        }

        // Shows the progress indicator only while the view model reports that eligible vehicles
        // are loading.
        viewModel.eligibleLoading().observe(viewLifecycleOwner) {
            if (it) showProgress()
            else hideProgress()
        }

    }

    private fun setupDataErrorEvent() {
        viewModel.getDataError().observe(viewLifecycleOwner, Observer {
            requireActivity().apply {
                // Any data error ends the activity with RESULT_OK and
                // CALENDAR_INTEGRATION_RESULT_KEY set to 2, so the caller tells the cases apart by
                // that extra, not by the result code.
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra(
                        "CALENDAR_INTEGRATION_RESULT_KEY",
                        2) }
                )
                finish()
            }
        })
    }

    /**
     * The Activity Result API only accepts registration before the fragment reaches STARTED, so
     * the launcher is created as a property initializer.
     */
    private val signIn =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        .continueWith { task ->
                            if (task.isSuccessful) {
                                // Server auth code of the signed-in account.
                                task.result.serverAuthCode
                            } else null
                        }
                // The task is passed on whether it succeeded or not, so the view model also sees
                // failures, as a null code.
                viewModel.handleSignInTask(task)
            }

    fun signIn() {
        // Signing out first makes Google show the account chooser again instead of reusing the
        // last account; if sign-out fails, the sign-in intent is never launched.
        googleSignInClient.signOut()
                .addOnSuccessListener {
                    signIn.launch(googleSignInClient.signInIntent)
                }
    }

    private fun setupRemoveEvent() {
        LiveDataObserver.observe(viewModel.removeResult(), viewLifecycleOwner) {
            // A true result shows an alert banner and false shows an error banner; success is a
            // separate stream with its own success banner. The disable, enable and add setups
            // below follow the same pattern.
            if (it) showAlertNotificationBanner(
                    TextHelper.localize(
                            StringDecryptor.decrypt("", "")))
            else showErrorNotificationBanner(
                    TextHelper.localize(StringDecryptor.decrypt("", "")))
        }

        LiveDataObserver.observe(viewModel.getRemoveSuccess(), viewLifecycleOwner) {
            showSuccessNotificationBanner(TextHelper.localize(StringDecryptor.decrypt("", "")))
        }
    }

    private fun setupDisableEvent() {
        LiveDataObserver.observe(viewModel.disableResult(), viewLifecycleOwner) {
            if (it) showAlertNotificationBanner(TextHelper.localize(
                    StringDecryptor.decrypt("", ""))
            )
            else showErrorNotificationBanner(TextHelper.localize(StringDecryptor.decrypt("", "")))
        }

        LiveDataObserver.observe(viewModel.getDisableSuccess(), viewLifecycleOwner) {
            showSuccessNotificationBanner(TextHelper.localize(StringDecryptor.decrypt("", "")))
        }
    }

    private fun setupEnableEvent() {
        LiveDataObserver.observe(viewModel.enableResult(), viewLifecycleOwner) {
            if (it) showAlertNotificationBanner(TextHelper.localize(
                    StringDecryptor.decrypt("", "")))
            else showErrorNotificationBanner(TextHelper.localize(StringDecryptor.decrypt("", "")))
        }

        LiveDataObserver.observe(viewModel.getEnableSuccess(), viewLifecycleOwner) {
            showSuccessNotificationBanner(TextHelper.localize(StringDecryptor.decrypt("", "")))
        }
    }

    private fun setupAddEvent() {
        LiveDataObserver.observe(viewModel.addResult(), viewLifecycleOwner) {
            if (it) showAlertNotificationBanner(
                    TextHelper.localize(
                            StringDecryptor.decrypt("", "")))
            else showErrorNotificationBanner(
                    TextHelper.localize(StringDecryptor.decrypt("", "")))
        }

        LiveDataObserver.observe(viewModel.getAddSuccess(), viewLifecycleOwner) {
            showSuccessNotificationBanner(TextHelper.localize(StringDecryptor.decrypt("", "")))
        }
    }

    /**
     * The three banner helpers differ only in BannerType; each uses the same localized title and
     * the caller's description.
     */
    private fun showSuccessNotificationBanner(description: String) {
        DialogUtils.showBanner(requireActivity().supportFragmentManager, BannerType.SUCCESS,
                TextHelper.localize(""),
                description)
    }

    private fun showAlertNotificationBanner(description: String) {
        DialogUtils.showBanner(requireActivity().supportFragmentManager, BannerType.ALERT,
                TextHelper.localize(""),
                description)
    }

    private fun showErrorNotificationBanner(description: String) {
        DialogUtils.showBanner(requireActivity().supportFragmentManager, BannerType.ERROR,
                TextHelper.localize(""),
                description)
    }

    /**
     * Marks the host activity as not important for accessibility before showing the confirmation
     * dialog, tagged REMOVE_CALENDAR_DIALOG, whose two buttons each pair a label with a resource
     * array.
     */
    fun removeCalendar() {
        (baseActivity as CalendarSyncActivity).setImportanceForAccessibility(
                importanceForAccessibility = false
        )
        PopUpDialogHelper.showPopUpWithContentDescription(
                TextHelper.localize(""),
                TextHelper.localize(""),
                arrayListOf(
                        Pair(
                                TextHelper.localize(""),
                                R.array.V_M_063
                        ),
                        Pair(
                                TextHelper.localize(""),
                                R.array.V_M_035
                        )
                ),
                "REMOVE_CALENDAR_DIALOG"
        )
    }

    fun toggleEnable(switch: CompoundButton, isChecked: Boolean) {
        // isPressed separates real user taps from programmatic checked changes;
        // setCalendarStatusAccessibility sets it to true before performClick so container taps
        // also take this path. Clearing it at once stops a second pass from acting again.
        if(switch.isPressed) {
            switch.isPressed = false
            // Disabling needs confirmation through DISABLE_CALENDAR_DIALOG, while enabling calls
            // the view model at once.
            if(viewModel.calendarEnabled().value == true) {
                (baseActivity as CalendarSyncActivity).setImportanceForAccessibility(
                        importanceForAccessibility = false
                )
                PopUpDialogHelper.showPopUpWithContentDescription(
                    TextHelper.localize(""),
                    TextHelper.localize(""),
                    arrayListOf(
                        Pair(
                            TextHelper.localize(""),
                            R.array.V_M_066
                        ),
                        Pair(
                            TextHelper.localize(""),
                            R.array.V_M_035
                        )
                        ),
                    "DISABLE_CALENDAR_DIALOG"
                )
            } else {
                viewModel.enableCalendar()
            }
            // Undoes the user's toggle. For example, tapping off while enabled gives isChecked
            // false, shows the dialog and sets the switch back to checked, so the switch keeps its
            // old state until the view model reports a change.
            switch.isChecked = !isChecked
        }
        // Runs on every call, pressed or not, so the container's accessibility text always matches
        // the switch's current checked state.
        binding.syncContainer.apply {
            val state = if (switch.isChecked) R.array.V_M_064 else R.array.V_M_065
            ViewUtils.applyTextArray(
                    this,
                    resources.getTextArray(state),
                    TextHelper.localize("")
            )
        }
    }


    private fun setCalendarStatusAccessibility() {
        // Lets a tap anywhere on the container act like a tap on the control for the current
        // status: Edit removes, None adds, Availability toggles the switch, and a status that is
        // still null does nothing.
        binding.syncContainer.setOnClickListener {
            viewModel.calendarStatus().value.apply {
                when(this){
                    CalendarStatus.Edit -> binding.removeCalendarButton.performClick()

                    CalendarStatus.None -> binding.addCalendarButton.performClick()

                    is CalendarStatus.Availability -> {
                        binding.calendarSwitch.apply {
                            this.isPressed = true
                            this.performClick()
                        }
                    }
                    null -> {}
                }
            }
        }

        viewModel.calendarStatus().observe(viewLifecycleOwner, {
            // Edit and None copy the description of the matching button; any other status keeps
            // the current description, which toggleEnable keeps up to date for the switch.
            binding.syncContainer.contentDescription = when(it){
                CalendarStatus.Edit -> binding.removeCalendarButton.contentDescription
                CalendarStatus.None -> binding.addCalendarButton.contentDescription
                else -> binding.syncContainer.contentDescription
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
