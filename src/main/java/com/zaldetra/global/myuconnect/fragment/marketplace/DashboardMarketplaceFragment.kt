package com.zaldetra.global.myuconnect.fragment.marketplace

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds.ViewIds
import app.marketplace.products.MarketplaceFragment
import app.util.setVisible
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.view.RecyclerViewIndicator
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The dashboard's marketplace card: the carousel of the vehicle's partners of the marketplace section;
 * a partner opens the marketplace on it, the button on the partners' list.
 */
class DashboardMarketplaceFragment : MarketplaceFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(ViewIds.marketPartnersList)
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        view.findViewById<View>(ViewIds.marketActionButton).setOnClickListener { onPartnerClicked(it) }
        viewModel.getPartnersLiveData().observe(viewLifecycleOwner) { partners ->
            adapter.setPartners(partners?.filter {
                it.section.equals(MarketplaceModel.Section.MARKETPLACE.name, ignoreCase = true)
            }?.toTypedArray())
            adapter.notifyDataSetChanged()
            val count = adapter.getPartners()?.size ?: 0
            val indicator = view.findViewById<RecyclerViewIndicator>(ViewIds.marketPageIndicator)
            indicator.size = count
            indicator.setVisible(count > 1)
        }
        observeCurrentPosition()
    }

    override fun onPartnerClicked(v: View) {
        // The extras as DashboardXevoMarketFragment puts them, for the marketplace section.
        val intent = Intent(requireBaseActivity(), MarketplaceActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), v.tag as? Long ?: -1L)
        intent.putExtra(StringDecryptor.decrypt("", ""), MarketplaceModel.Section.MARKETPLACE.name)
        requireBaseActivity().startActivityForResult(intent, 2)
        requireBaseActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }
}
