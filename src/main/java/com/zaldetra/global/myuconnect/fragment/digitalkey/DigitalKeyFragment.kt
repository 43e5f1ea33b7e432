/*
 * Drives the digital key screen: it inflates a data-bound layout tied to an activity-scoped
 * DigitalKeyViewModel, then in onViewCreated starts coroutine collectors on that view model's
 * flows and wires the click handlers. Pairing status comes from three flows, isPaired,
 * vehicleStatus and pairingState, and all of them feed setPairedState, so whichever emits last
 * decides the layout. The key list flow feeds both the RecyclerView adapter and bindKeyList, which
 * hides long lists behind an expandable header, while the owner key flow fills a separate card.
 * Both pairing entry points go through startPairing, which either hands off to the view model or
 * switches to an incompatible-device layout.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.DigitalKeyAdapter
import app.map.cluster.DialogUtils
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DebugLog
import app.zaltetor.ui.BaseFragment
import app.alerts.util.GraphicsUtilKt as DrawableHelper
import app.util.LiveDataCombiner
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.DigitalKeyViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel
import com.zaldetra.global.myuconnect.databinding.FragmentDigitalKeyBinding
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch

class DigitalKeyFragment : BaseFragment() {

    /**
     * Obtained from the activity, so the same instance and its flows are shared with other
     * fragments of that activity and outlive this fragment's view.
     */
    val viewModel by activityViewModels<DigitalKeyViewModel>()
    /**
     * Set in onCreateView; every observer and click binder reads it, so none of them may run
     * before onCreateView has returned the view.
     */
    lateinit var binding: FragmentDigitalKeyBinding

    /**
     * Created once with the fragment and attached to keysRv in setupKeysList, so it is reattached
     * to each new RecyclerView when the view is recreated.
     */
    val keysAdapter: DigitalKeyAdapter = DigitalKeyAdapter()

    /**
     * Whether the collapsed header has opened the list; starts false, and only the header click
     * listener in bindKeyList flips it, choosing between showing and hiding keysRv.
     */
    var keysExpanded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDigitalKeyBinding.inflate(inflater,container,false)

        // Lets the binding's expressions observe view model data; the owner given here is the
        // fragment itself rather than its view lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again on the next onViewCreated.
        observeDigitalKeys()
        observeEvents()
        observeOwnerKey()
        observeVehicleStatus()
        observePairingState()

        bindPairingButton()
        bindWalletButton()
        bindAddNewKeyButton()
        bindLearnMoreButton()

        setupKeysList()
    }

    fun observeDigitalKeys() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emitted value, true or false, is applied straight to the layout.
            viewModel.isPaired.collect { setPairedState(it) }
        }
    }

    fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogMessage.collect { message ->
                if (message != null) {
                    // Key counts are computed from the key list's value at the moment the message
                    // arrives, not from later updates; null messages are ignored.
                    showDialog(message, countKeyAvailability(viewModel.digitalKeys.value))
                }
            }
        }
    }

    fun observeOwnerKey() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ownerKey.collect{
                bindOwnerKey(it)
            }
        }
    }

    fun observeVehicleStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vehicleStatus.collect { status ->
                if (status == null) {
                    setPairedState(false)
                }
            }
        }
    }

    fun observePairingState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pairingState.collect { paired ->
                if (paired != null) {
                    setPairedState(paired)
                }
            }
        }
    }

    fun bindPairingButton() {
        binding.dkPairingButton.setOnClickListener {
            // Records the click with its type and four null arguments before starting pairing; the
            // add-new-key button on the owner card takes the same path.
            baseActivity.trackClickEvent(
                TrackedClickType.DIGITAL_KEY_START_PAIRING_CLICK,
                null,
                null,
                null,
                null,
                StringDecryptor.decrypt("", "")
            )
            startPairing()
        }
    }

    fun bindAddNewKeyButton() {
        binding.apply {
            digitalKeyOwnerKey.digitalKeyListAddNewKey.setOnClickListener {
                baseActivity.trackClickEvent(
                    TrackedClickType.DIGITAL_KEY_ADD_NEW_KEY_CLICK,
                    null,
                    null,
                    null,
                    null,
                    StringDecryptor.decrypt("", "")
                )
                startPairing()
            }
        }
    }

    // Pairing is only offered on Android 12 (API 31) and newer
    fun startPairing(){
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            DebugLog.log(StringDecryptor.decrypt("", ""))
            viewModel.startPairingFlow()
        }
        else {
            // Older devices never reach the view model's pairing flow; showUnpairedState replaces
            // the pairing layouts instead.
            DebugLog.log(StringDecryptor.decrypt("", ""))
            showUnpairedState()
        }
    }

    fun bindWalletButton() {
        binding.dkWalletButton.setOnClickListener {
            baseActivity.trackClickEvent(
                TrackedClickType.DIGITAL_KEY_MANAGE_IN_WALLET_CLICK,
                null,
                null,
                null,
                null,
                StringDecryptor.decrypt("", "")
            )
            // The target address depends on the device maker: the lowercased Build.MANUFACTURER is
            // compared with one fixed value, and each branch logs and returns its own URL.
            LiveDataCombiner.openUrl(context, if (Build.MANUFACTURER.lowercase() == StringDecryptor.decrypt("", ""))
                {DebugLog.log(StringDecryptor.decrypt("", ""))
                    StringDecryptor.decrypt("", "") }
            else{DebugLog.log(StringDecryptor.decrypt("", ""))
                StringDecryptor.decrypt("", "")
            })
        }
    }

    fun bindLearnMoreButton() {
        binding.dkLearnMoreButton.setOnClickListener {
            baseActivity.trackClickEvent(
                TrackedClickType.DIGITAL_KEY_LEARN_MORE_CLICK,
                null,
                null,
                null,
                null,
                StringDecryptor.decrypt("", "")
            )
            // The link is passed through localization first, so the opened address can differ per
            // locale.
            LiveDataCombiner.openUrl(context, TextHelper.localize(StringDecryptor.decrypt("", "")))
        }
    }

    fun bindTooltipButton() {
        binding.dkTooltipInfo.setOnClickListener {
            DialogUtils.showTitledTooltip(
                baseActivity,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            )
        }
    }

    fun setupKeysList(){
        viewLifecycleOwner.lifecycleScope.launch {
            // The adapter and bindKeyList are driven by two separate collectors on the same flow;
            // a null key list becomes an empty submission here but changes no visibility in
            // bindKeyList.
            viewModel.digitalKeys.collect { keys ->
                keysAdapter.submitList(keys?.flatMap().orEmpty())
            }
        }

        binding.keysRv.apply{
            layoutManager = LinearLayoutManager(context)
            adapter = keysAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.digitalKeys.collect { keys ->
                bindKeyList(keys?.flatMap())
            }
        }
    }

    // Counts the keys per status; null when there are no keys
    fun countKeyAvailability(list: DigitalKeyModel.DigitalKeyObjectList?): DigitalKeyModel.DigitalKeyListAvailabilityCount? {
        // The counter object is built before the empty check, so an empty list gives null rather
        // than a zero count.
        val count = DigitalKeyModel.DigitalKeyListAvailabilityCount()
        val keys = list?.flatMap()
        if (keys.isNullOrEmpty()) return null
        // Each key adds one to the counter of its status: for ACTIVE, ACTIVE, SUSPENDED the active
        // counter rises by two and the suspended one by one.
        for (key in keys){
            when(key.digitalKeyObjectStatus){
                DigitalKeyModel.DigitalKeyObjectStatus.ACTIVE -> count.activeKeyCount++
                DigitalKeyModel.DigitalKeyObjectStatus.DELETING -> count.deletingKeyCount++
                DigitalKeyModel.DigitalKeyObjectStatus.SUSPENDED ->count.suspendedKeyCount++
                DigitalKeyModel.DigitalKeyObjectStatus.DELETED -> count.deletedKeyCount++
            }
        }
        return count
    }

    fun setPairedState(isPaired: Boolean) {
        // The same flag goes to setGone for the unpaired layout and pairing button and to
        // setVisible for the paired layouts, key list and wallet button, so one call switches both
        // groups together.
        ViewUtils.setGone(binding.dkUnpairedLinearLayout, isPaired)
        ViewUtils.setVisible(binding.dkPairedKeyListLayout, isPaired)
        ViewUtils.setVisible(binding.dkPairedLinearLayout, isPaired)
        ViewUtils.setGone(binding.dkPairingButton, isPaired)
        ViewUtils.setVisible(binding.dkWalletButton, isPaired)
    }

    fun bindOwnerKey(dK: DigitalKeyModel.DigitalKeyObject?) {
        when (dK) {
            // Without an owner key the card and its separator are both removed from the layout.
            null -> {
                binding.dkLineSeparator.visibility = View.GONE
                binding.digitalKeyOwnerKey.root.visibility = View.GONE
            }
            else -> {
                binding.dkLineSeparator.visibility = View.VISIBLE
                binding.digitalKeyOwnerKey.root.visibility = View.VISIBLE
                binding.digitalKeyOwnerKey.apply {
                    digitalKeyListItemTitle.text = dK.friendlyName
                    // The start image and the add-new-key button are shown only for a DELETED
                    // owner key, and that button leads back into startPairing.
                    ViewUtils.setVisible(digitalKeyListStartImage,
                        dK.digitalKeyObjectStatus== DigitalKeyModel.DigitalKeyObjectStatus.DELETED)
                    ViewUtils.setVisible(digitalKeyListAddNewKey,
                        dK.digitalKeyObjectStatus== DigitalKeyModel.DigitalKeyObjectStatus.DELETED)
                    digitalKeyListItemStatus.apply {
                        // The status text is a localized label in upper case, and the background
                        // matches it: DELETING and DELETED share the off drawable while ACTIVE and
                        // SUSPENDED each have their own.
                        text = when(dK.digitalKeyObjectStatus){
                            DigitalKeyModel.DigitalKeyObjectStatus.ACTIVE -> TextHelper.localize(StringDecryptor.decrypt("", "")).uppercase()
                            DigitalKeyModel.DigitalKeyObjectStatus.DELETING -> TextHelper.localize(StringDecryptor.decrypt("", "")).uppercase()
                            DigitalKeyModel.DigitalKeyObjectStatus.SUSPENDED -> TextHelper.localize(StringDecryptor.decrypt("", "")).uppercase()
                            DigitalKeyModel.DigitalKeyObjectStatus.DELETED -> TextHelper.localize(StringDecryptor.decrypt("", "")).uppercase()
                        }
                        background = when(dK.digitalKeyObjectStatus){
                            DigitalKeyModel.DigitalKeyObjectStatus.ACTIVE -> DrawableHelper.getDrawable(baseActivity, R.drawable.ic_button_on)
                            DigitalKeyModel.DigitalKeyObjectStatus.DELETING -> DrawableHelper.getDrawable(baseActivity, R.drawable.ic_button_off)
                            DigitalKeyModel.DigitalKeyObjectStatus.SUSPENDED -> DrawableHelper.getDrawable(baseActivity, R.drawable.ic_button_suspended)
                            DigitalKeyModel.DigitalKeyObjectStatus.DELETED -> DrawableHelper.getDrawable(baseActivity, R.drawable.ic_button_off)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("")
    fun bindKeyList(list: List<DigitalKeyModel.DigitalKeyObject>?) {
        when {
            // A null list changes no visibility, though the header click listener below is still
            // attached.
            list == null -> {}
            list.isEmpty() -> {
                binding.expandableListHeader.root.visibility = View.GONE
                binding.keysRv.visibility = View.GONE
            }
            // six or more keys: collapse the list behind a header with the key count
            list.size >= 6 -> {
                // With six keys the header shows a count of 6 and keysRv stays hidden until the
                // header is tapped; with five the header is hidden and the list is shown directly.
                binding.expandableListHeader.apply {
                    root.setBackgroundColor(Color.WHITE)
                    headerTitle.text = TextHelper.localize(StringDecryptor.decrypt("", ""), list.size)
                    root.visibility = View.VISIBLE
                }
                binding.keysRv.visibility = View.GONE
            }
            else -> {
                binding.expandableListHeader.root.visibility = View.GONE
                binding.keysRv.visibility = View.VISIBLE
            }
        }
        // The listener is replaced on every call. A tap with keysExpanded false shows the list,
        // turns the arrow to 270 degrees and sets the flag to true; the next tap hides the list
        // and turns the arrow back to 90.
        binding.expandableListHeader.root.setOnClickListener {
            if (!keysExpanded){
                binding.keysRv.visibility = View.VISIBLE
                binding.expandableListHeader.arrowSettingExpandable.rotation = 270f
            }else{
                binding.keysRv.visibility = View.GONE
                binding.expandableListHeader.arrowSettingExpandable.rotation = 90f
            }
            keysExpanded = !keysExpanded
        }
    }

    fun showUnpairedState(){
        // Hides both pairing layouts and both pairing buttons, shows the incompatible-device
        // layout with the learn more link, then opens a dialog without key counts.
        ViewUtils.hide(binding.dkUnpairedLinearLayout)
        ViewUtils.hide(binding.dkPairedLinearLayout)
        ViewUtils.hide(binding.dkPairingButton)
        ViewUtils.hide(binding.dkWalletButton)
        ViewUtils.show(binding.dkIncompatibleLinearLayout)
        ViewUtils.show(binding.dkLearnMoreButton)
        showDialog(StringDecryptor.decrypt("", ""))
    }

    fun showDialog(message: String, count: DigitalKeyModel.DigitalKeyListAvailabilityCount? = null) {
        // count defaults to null, so callers without key data, such as the incompatible-device
        // path, pass no counts to the tracker's dialog.
        AnalyticsTracker.showDialog(baseActivity, this@DigitalKeyFragment, message, keysCount = count)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
