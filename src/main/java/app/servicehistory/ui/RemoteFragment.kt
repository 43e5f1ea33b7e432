package app.servicehistory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dealer.coupons.DealerFragmentFactory
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication

/** The dealer tab of service and maintenance: the vehicle's preferred dealer and its coupons, once the backend names the dealer. */
class RemoteFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.dealer_coupons_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FcaApplication.vehicleRepository().getMyDealer(sessionHandler().selectedVehicle().vin)
            .observe(viewLifecycleOwner) { dealer ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.dealer_coupons_container, DealerFragmentFactory.create(dealer, true))
                    .commit()
            }
    }
}
