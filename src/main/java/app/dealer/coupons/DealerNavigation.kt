/*
 * Builds the navigation action that opens the dealer coupons list, optionally carrying the dealer
 * response. openDealerCoupons wraps the possibly null dealer in a MyDealerDirections, whose
 * arguments getter builds a new Bundle on each read and stores the dealer under the key returned
 * by StringDecryptor.decrypt.
 */
package app.dealer.coupons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Navigation to the dealer coupons
 */
class DealerNavigation private constructor() {

    //
    // NAVIGATION ACTIONS
    //
    companion object DealerActions  {

        /**
         * Open the list of coupons
         */
        fun openDealerCoupons(myDealer: GetMyDealerResponse? = null): NavDirections {
            return MyDealerDirections(myDealer)
        }

    }

    /**
     * Pack of arguments
     */
    data class MyDealerDirections(val myDealer: GetMyDealerResponse? = null): NavDirections {
        override val actionId: Int = R.id.openDealerCouponsFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // The nullable casts let a null dealer be stored. If GetMyDealerResponse were
                // neither Parcelable nor Serializable, the Bundle would stay empty rather than
                // throw.
                if (Parcelable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), myDealer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GetMyDealerResponse::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), myDealer as Serializable?)
                }
            }

    }


}
