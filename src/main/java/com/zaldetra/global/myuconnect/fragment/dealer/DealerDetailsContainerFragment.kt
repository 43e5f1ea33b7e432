/*
 * Hosts a child fragment that shows a dealer's details. When its view is created, it takes a
 * GetMyDealerResponse handed back as a navigation result if one is present, otherwise the one from
 * its navigation arguments. It then places the fragment built by DealerFragmentFactory into the
 * R.id.fragment container.
 */
package com.zaldetra.global.myuconnect.fragment.dealer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgsLazy
import app.zaltetor.ui.BaseFragment
import app.dealer.coupons.DealerFragmentFactory
import app.util.NavResultUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DealerDetailsContainerFragment : BaseFragment() {

    /**
     * Resolved lazily from the fragment's arguments. Reading it while arguments is null throws
     * IllegalStateException, whose message includes this fragment's toString.
     */
    val args: DealerDetailsContainerFragmentArgs by NavArgsLazy(DealerDetailsContainerFragmentArgs::class) {
        arguments ?: throw IllegalStateException(
            StringDecryptor.decrypt("", "") + this + StringDecryptor.decrypt("", "")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dealer_details_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the child fragment manager ties the hosted fragment to this fragment rather than
        // to the activity.
        val transaction = getChildFragmentManager().beginTransaction()
        // A result stored under "myDealer" takes priority. Because the elvis operator
        // short-circuits, args is read only when no result exists.
        val myDealer = NavResultUtils.run { getCurrentResult<GetMyDealerResponse>(
            "myDealer"
        ) }
        // replace removes whatever already sits in R.id.fragment, so re-creating the view swaps
        // the child instead of stacking a second one.
        transaction.replace(
            
            R.id.fragment,
            DealerFragmentFactory.create(myDealer ?: args.myDealer, true)
        )
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
