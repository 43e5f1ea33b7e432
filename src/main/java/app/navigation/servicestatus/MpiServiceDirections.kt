/*
 * Creates the navigation actions for the service status flow. Two of them carry no arguments. The
 * success and details actions are data classes implementing NavDirections, and each packs its
 * payload into a Bundle under a key returned by StringDecryptor. Callers use the companion
 * functions, which choose the action id and build the matching object.
 */
package app.navigation.servicestatus

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicestatus.MpiService
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.Serializable

class MpiServiceDirections {

    companion object MpiServiceActions {

        fun mpiServiceDetails(
            service: MpiService
        ): NavDirections {
            return MpiServiceDetailsAction(service)
        }

        fun serviceDealershipTerms(): NavDirections {
            return ActionOnlyNavDirections(R.id.openServiceStatusDealershipTermsAndConditionFragment)
        }

        /**
         * When called with no argument, areAllRejected is false, so SuccessAction stores false in
         * its bundle.
         */
        fun success(areAllRejected: Boolean = false): NavDirections {
            return SuccessAction(areAllRejected)
        }

        fun editDialog(): NavDirections {
            return ActionOnlyNavDirections(R.id.openEditDialog)
        }
    }


    data class SuccessAction(
        val areAllRejected: Boolean = false
    ): NavDirections {
        override val actionId: Int = R.id.openSuccessFragment
        /**
         * The getter builds a new Bundle on each read, so a change made to one returned bundle
         * never reaches later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean(StringDecryptor.decrypt("", ""), areAllRejected)
            }
    }

    data class MpiServiceDetailsAction(
        val service: MpiService
    ): NavDirections {
        override val actionId: Int = R.id.openAdditionalDetailsScreen
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is made on the declared class, not on the instance, and Parcelable is
                // tried before Serializable. If MpiService implements neither, reading arguments
                // throws UnsupportedOperationException; constructing the action does not throw.
                if (Parcelable::class.java.isAssignableFrom(MpiService::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), this@MpiServiceDetailsAction.service as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MpiService::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), this@MpiServiceDetailsAction.service as Serializable)
                } else {
                    throw UnsupportedOperationException(MpiService::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
            }
    }
}
