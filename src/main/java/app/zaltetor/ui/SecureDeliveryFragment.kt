package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.util.observeEvent
import app.map.cluster.DialogUtils
import app.ui.adapter.SecureDeliveryAdapter
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.SecureDeliveryViewModel
import com.zaldetra.global.myuconnect.databinding.FragmentAccountSecureDeliveryServiceBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeAuthorizationProviders
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeExVeThirdParty

/**
 * The partners the owner allowed to deliver to the vehicle (secure delivery) and the apps with the
 * vehicle's consent: select some or all and revoke them, after a confirmation ([onConfirmed]).
 */
class SecureDeliveryFragment : BaseFragment(), SecureDeliveryAdapter.SelectionListener {

    private val viewModel: SecureDeliveryViewModel by activityViewModels()
    private lateinit var binding: FragmentAccountSecureDeliveryServiceBinding
    private val adapter = SecureDeliveryAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountSecureDeliveryServiceBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdsPartnerList.layoutManager = LinearLayoutManager(requireContext())
        binding.sdsPartnerList.adapter = adapter
        binding.sdsSelectAllCheckbox.setOnClickListener { viewModel.toggleSelectAll() }
        binding.sdsRevokeButton.setOnClickListener { askToRevoke() }
        viewModel.mergedPartnerList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list?.toMutableList())
            ViewUtils.setVisible(binding.sdsEmptyText, list.isNullOrEmpty())
        }
        viewModel.selectAllEnabled.observe(viewLifecycleOwner) { binding.sdsSelectAllCheckbox.isEnabled = it }
        viewModel.selectAllState.observe(viewLifecycleOwner) { binding.sdsSelectAllCheckbox.isChecked = it }
        viewModel.selectedCountLabel.observe(viewLifecycleOwner) { binding.sdsCountLabel.text = it }
        viewModel.noneSelected.observe(viewLifecycleOwner) { binding.sdsRevokeButton.isEnabled = it }
        viewModel.readyState.observe(viewLifecycleOwner) { ViewUtils.setVisible(binding.sdsLoading, it == true) }
        viewModel.resultEvent.observe(viewLifecycleOwner) { result ->
            val success = result?.take() ?: return@observe
            viewModel.resetRevokeState()
            DialogUtils.showBanner(parentFragmentManager, if (success) BannerType.SUCCESS else BannerType.ERROR,
                TextHelper.localize(if (success) "PP_58" else "PP_59"), "")
        }
        viewModel.revokeErrorEvent.observeEvent(viewLifecycleOwner) { showError() }
        viewModel.partnerErrorEvent.observeEvent(viewLifecycleOwner) { showError() }
        viewModel.vehicleErrorEvent.observeEvent(viewLifecycleOwner) { showError() }
        viewModel.loadPartners()
        viewModel.loadVehicleConsent()
    }

    private fun showError() {
        DialogUtils.showBanner(parentFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"))
    }

    override fun onSecureDeliverySelected(isChecked: Boolean, partnerName: String) {
        viewModel.setPartnerChecked(isChecked, partnerName)
    }

    private fun askToRevoke() {
        AlertDialog.Builder(requireContext())
            .setMessage(viewModel.countLabel.value)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmed() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Revokes the checked partners: secure delivery partners by name, consented apps by id. */
    fun onConfirmed() {
        val checked = viewModel.mergedPartnerList.value.orEmpty().filter { it.isCheckBoxChecked() }
        val (apps, partners) = checked.partition { it.isVehicleConsent }
        if (partners.isNotEmpty()) {
            viewModel.revokeSdsPartners(RevokeAuthorizationProviders(providers = partners.map { it.partnerName }))
        }
        if (apps.isNotEmpty()) {
            viewModel.revokeExVePartners(RevokeExVeThirdParty(appId = apps.mapNotNull { it.partnerId }), apps.map { it.partnerName })
        }
    }

    /** While a dialog covers the screen, its content is kept from accessibility services. */
    fun hideFromAccessibility() {
        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    fun restoreAccessibility() {
        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }
}
