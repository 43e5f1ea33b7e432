package com.zaldetra.global.myuconnect.fragment.dealer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dealer.coupons.CouponAdapter
import app.dealer.coupons.CouponNavigation
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.dealer.Coupon
import com.zaldetra.global.myuconnect.view.dealer.CouponView
import kotlinx.coroutines.launch

/**
 * The service coupons of the user's dealer: the dealer (from the arguments) above the coupons the backend
 * lists for the selected vehicle; a coupon's offer opens its detail.
 */
class DealerCouponsFragment : BaseFragment(), CouponView.OnViewOfferClickListener {

    private val adapter = CouponAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dealer_coupons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.coupon_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DealerCouponsFragment.adapter
        }
        val dealer = arguments?.let { DealerCouponsFragmentArgs.fromBundle(it).myDealer }
        val emptyView = view.findViewById<TextView>(R.id.coupon_empty)
        showProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            val coupons = FcaApplication.vehicleRepository().fetchServiceCoupons(sessionHandler().selectedVehicle().vin)
            hideProgress()
            adapter.submitList(listOfNotNull<Any>(dealer) + coupons.orEmpty())
            emptyView.visibility = if (coupons.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onViewOfferClick(coupon: Coupon) {
        findNavController().navigate(CouponNavigation.openCouponDetail(coupon))
    }
}
