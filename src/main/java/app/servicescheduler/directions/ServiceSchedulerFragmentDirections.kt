/*
 * Builds the navigation action that opens the service details screen and packs each constructor
 * value into a Bundle under its own key. openServiceDetails in the companion is the entry point
 * and takes the same defaults as the constructor.
 */
package app.servicescheduler.directions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ServiceSchedulerFragmentDirections {
    /**
     * Because Array uses identity equality, two actions compare unequal unless they share the same
     * genericServices array instance.
     */
    data class OpenServiceDetailsAction(val mileage: String?, val update: Boolean = false, val phoneNumber: String? = null, val licensePlate: String? = null, val slotId: Int = 0, val genericServices: Array<ServiceMaserati>? = null, val genericComments: String? = null) : NavDirections {
        override val actionId: Int get() = R.id.openServiceSchedulerServiceDetailsFragment
        /**
         * A new Bundle is built on every read, and null values are stored as keys with null values
         * rather than left out.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString(StringDecryptor.decrypt("", ""), mileage)
            putBoolean(StringDecryptor.decrypt("", ""), update)
            putString(StringDecryptor.decrypt("", ""), phoneNumber)
            putString(StringDecryptor.decrypt("", ""), licensePlate)
            putInt(StringDecryptor.decrypt("", ""), slotId)
            // The ServiceMaserati elements are stored as a Parcelable array; a null array is
            // stored as a null entry.
            putParcelableArray(StringDecryptor.decrypt("", ""), genericServices)
            putString(StringDecryptor.decrypt("", ""), genericComments)
        }
    }

    companion object {
        /**
         * Callers only have to pass mileage; every other argument falls back to the constructor's
         * defaults.
         */
        fun openServiceDetails(mileage: String?, update: Boolean = false, phoneNumber: String? = null, licensePlate: String? = null, slotId: Int = 0, genericServices: Array<ServiceMaserati>? = null, genericComments: String? = null): NavDirections = OpenServiceDetailsAction(mileage, update, phoneNumber, licensePlate, slotId, genericServices, genericComments)
    }
}
