/*
 * Shows a horizontal carousel of marketplace partners limited to the MARKET section, with a page
 * indicator and a button that opens the marketplace screen. onViewCreated wires up the title,
 * adapter, list, snap helper and button, then observes the view model's partner data. Each
 * emission filters the partners, refreshes the adapter and jumps the list to a large start
 * position. Scroll gestures are reported to the view model as start and end events. The button
 * calls onPartnerClicked, which launches MarketplaceActivity for a result, passing the clicked
 * view's tag as an id.
 */
package com.zaldetra.global.myuconnect.fragment.marketplace

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds.ViewIds
import app.animation.CarouselSnapHelper
import app.marketplace.products.MarketplaceFragment
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.RecyclerViewIndicator
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DashboardXevoMarketFragment : MarketplaceFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LocalizedTextView>(ViewIds.marketTitle).let {
            it.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        }

        // The adapter is set here, before the RecyclerView block below reads it back through
        // adapter.
        setAdapter(MarketplaceFragment.PartnersAdapter())

        requireView().findViewById<RecyclerView>(ViewIds.marketPartnersList).let {
            it.layoutManager = LinearLayoutManager(it.context,
                LinearLayoutManager.HORIZONTAL, false
            )
            it.adapter = adapter

            it.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // Only the dragging state counts as a scroll start. Settling and idle both
                    // report onUserScrollEnd, so the end call can fire more than once per gesture.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            viewModel.onUserScrollStart()
                        } else {
                            viewModel.onUserScrollEnd()
                        }
                    }
                }
            )

            it.setHasFixedSize(true)
            val snapHelper = CarouselSnapHelper()
            // The snap helper is attached to the same list, looked up again by id.
            snapHelper.attachToRecyclerView(requireView().findViewById(ViewIds.marketPartnersList))

        }

        requireView().findViewById<View>(ViewIds.marketActionButton).let {
            val facets = resources.getTextArray(R.array.V_MKT_000)
            ViewUtils.applyTextArray(it, facets)
            // The click is tracked and sent as a SEAP event before onPartnerClicked runs with the
            // button itself, so the button's tag decides the id passed on.
            it.setOnClickListener {
                requireBaseActivity().trackClickEvent(
                    TrackedClickType.DASHBOARD_CARD_MOBILITY_SERVICE_CLICK,
                    StringDecryptor.decrypt("", "")
                )
                SeapWrapper.generateSeapEvent(
                    StringDecryptor.decrypt("", "")
                )
                onPartnerClicked(it)
            }
        }

        viewModel.getPartnersLiveData().observe(viewLifecycleOwner) { p ->
            adapter.setPartners(p?.filter {
                it.section.equals(MarketplaceModel.Section.MARKET.name, ignoreCase = true)
            }?.toTypedArray())
            // Center
            val itemCount = adapter.getPartners()?.size ?: 0
            adapter.notifyDataSetChanged()
            // For example, n = 1073741822. With 5 partners, n % 5 = 2, so mid = 1073741820, a
            // multiple of 5. With no partners the divisor becomes 1 to avoid dividing by zero, and
            // mid stays 1073741822.
            val mid =
                (Integer.MAX_VALUE / 2 - 1).let { n -> n - (n % (if (itemCount > 0) itemCount else 1)) }
            requireView().findViewById<RecyclerView>(ViewIds.marketPartnersList)
                .scrollToPosition(mid)

            val indicator = requireView().findViewById<RecyclerViewIndicator>(ViewIds.marketPageIndicator)
            indicator.size = itemCount
            indicator.currentPosition = mid
            // The indicator is hidden when there are fewer than two partners.
            ViewUtils.setGone(indicator, indicator.size < 2)
        }

        observeCurrentPosition()
    }

    override fun onPartnerClicked(v: View) {
        val intent = Intent(requireBaseActivity(), MarketplaceActivity::class.java)
        // If the tag is not a Long, -1 is sent as the id.
        val pIntent = intent.putExtra(StringDecryptor.decrypt("", ""), v.tag as? Long ?: -1L)
        val section = MarketplaceModel.Section.MARKET.name
        pIntent.putExtra(StringDecryptor.decrypt("", ""), section)
        // Started on the base activity with request code 2, so the result is delivered to that
        // activity rather than to this fragment.
        requireBaseActivity().startActivityForResult(intent, 2)
        requireBaseActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
