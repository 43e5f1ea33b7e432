/*
 * Builds the navigation actions that carry service scheduler inputs between screens. The
 * companion's three factory functions take the caller's values and wrap them in matching
 * NavDirections data classes. Each data class pairs a fixed destination action id with a Bundle
 * that it rebuilds from its own immutable fields whenever arguments is read.
 */
package app.servicescheduler.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TripReportNavigation {
    companion object ServiceSchedulerActions {
        /**
         * Returns the object typed as NavDirections, so callers see only actionId and arguments.
         * Defaults match those of OpenAppointmentDetails, so omitted service arrays stay null,
         * update stays false and slotId stays 0.
         */
        fun openAppointmentDetails(
            mileage: String,
            genericComments: String,
            drsServices: Array<ServiceWithCommentItem>? = null,
            frsServices: Array<ServiceWithCommentItem>? = null,
            repairServices: Array<ServiceWithCommentItem>? = null,
            update: Boolean = false,
            genericServices: Array<ServiceMaserati>? = null,
            phoneNumber: String? = null,
            licensePlate: String? = null,
            slotId: Int = 0
        ): NavDirections = OpenAppointmentDetails(
            mileage,
            genericComments,
            drsServices,
            frsServices,
            repairServices,
            update,
            genericServices,
            phoneNumber,
            licensePlate,
            slotId
        )

        /**
         * Only the review-and-confirm flag is carried, and it is false when the caller leaves it
         * out.
         */
        fun openServiceInfo(
            isFromReviewAndConfirmFragment: Boolean = false,
        ): NavDirections = OpenServiceInfo(
            isFromReviewAndConfirmFragment
        )

        /**
         * Unlike openAppointmentDetails, every input here is optional, so a call with no arguments
         * yields three null strings and a slotId of 0.
         */
        fun openEditMileage(
            mileage: String? = null,
            phoneNumber: String? = null,
            licensePlate: String? = null,
            slotId: Int = 0
        ): NavDirections = OpenEditMileage(
            mileage,
            phoneNumber,
            licensePlate,
            slotId
        )
    }

    /**
     * A data class compares Array fields by reference, so two instances holding arrays with equal
     * contents are not equal and hash differently.
     */
    data class OpenAppointmentDetails(
        val mileage: String,
        val genericComments: String,
        val drsServices: Array<ServiceWithCommentItem>? = null,
        val frsServices: Array<ServiceWithCommentItem>? = null,
        val repairServices: Array<ServiceWithCommentItem>? = null,
        val update: Boolean = false,
        val genericServices: Array<ServiceMaserati>? = null,
        val phoneNumber: String? = null,
        val licensePlate: String? = null,
        val slotId: Int = 0
    ) : NavDirections {
        /**
         * Constant for every instance; only the arguments differ between instances.
         */
        override val actionId: Int = R.id.openServiceSchedulerAppointmentDetailsFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, so changes a receiver makes to it never
                // reach this object's fields.
                val result = Bundle()
                result.putString(StringDecryptor.decrypt("", ""), this.mileage)
                // Null service arrays are stored as null entries rather than skipped.
                // putParcelableArray requires the element types to be Parcelable.
                result.putParcelableArray(StringDecryptor.decrypt("", ""), this.drsServices)
                result.putParcelableArray(StringDecryptor.decrypt("", ""), this.frsServices)
                result.putParcelableArray(StringDecryptor.decrypt("", ""), this.repairServices)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.update)
                result.putParcelableArray(StringDecryptor.decrypt("", ""), this.genericServices)
                result.putString(StringDecryptor.decrypt("", ""), this.phoneNumber)
                // Bundle entries are looked up by key, so putting genericComments after
                // phoneNumber changes nothing for the reader.
                result.putString(StringDecryptor.decrypt("", ""), this.genericComments)
                result.putString(StringDecryptor.decrypt("", ""), this.licensePlate)
                result.putInt(StringDecryptor.decrypt("", ""), this.slotId)
                return result
            }
    }

    data class OpenServiceInfo(
        val isFromReviewAndConfirmFragment: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.openServiceSchedulerInfoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Reading arguments twice gives two separate bundles with the same single boolean
                // entry.
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isFromReviewAndConfirmFragment)
                return result
            }
    }

    data class OpenEditMileage(
        val mileage: String? = null,
        val phoneNumber: String? = null,
        val licensePlate: String? = null,
        val slotId: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.openServiceSchedulerEditMileageFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null mileage, phoneNumber or licensePlate is stored as an explicit null entry,
                // while slotId always has a value, 0 when unset.
                result.putString(StringDecryptor.decrypt("", ""), this.mileage)
                result.putString(StringDecryptor.decrypt("", ""), this.phoneNumber)
                result.putString(StringDecryptor.decrypt("", ""), this.licensePlate)
                result.putInt(StringDecryptor.decrypt("", ""), this.slotId)
                return result
            }
    }
}
