/*
 * Builds the navigation action that opens a coupon's detail screen. openCouponDetail wraps the
 * coupon in a CouponDetailDirections, whose actionId picks the navigation action. Its arguments
 * getter packs the coupon into a new Bundle each time it is read, under the key returned by
 * StringDecryptor.decrypt, and picks Parcelable or Serializable storage by checking the Coupon
 * class at runtime.
 */
package app.dealer.coupons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.Coupon
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Navigation for the coupons
 */
class CouponNavigation private constructor() {

        //
        // NAVIGATION ACTIONS
        //
        companion object CouponActions {

            /**
             * Open the detail of a coupon
             */
            fun openCouponDetail(coupon: Coupon): NavDirections {
                return CouponDetailDirections(coupon)
            }

        }

        /**
         * Pack of arguments
         */
        data class CouponDetailDirections(val coupon: Coupon): NavDirections {
            override val actionId: Int = R.id.openDealerCouponDetailFragment
            override val arguments: Bundle
                get() = Bundle().apply {
                    // Parcelable is checked first, so a Coupon implementing both interfaces is
                    // stored as a Parcelable; if it implements neither, reading arguments throws.
                    if (Parcelable::class.java.isAssignableFrom(Coupon::class.java)) {
                        putParcelable(StringDecryptor.decrypt("", ""), coupon)
                    } else if (Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
                        putSerializable(StringDecryptor.decrypt("", ""), coupon as Serializable)
                    } else {
                        throw UnsupportedOperationException(Coupon::class.java.name +
                                StringDecryptor.decrypt("", ""))
                    }
                }

        }

}
