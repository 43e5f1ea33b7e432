/*
 * Builds Navigation component NavDirections for the service scheduler screens. The companion
 * factory returns one of three data classes, and each pairs a fixed action id from R.id with an
 * argument Bundle. Each read of arguments builds a new Bundle from the data class fields, so the
 * fields stay the only stored state. Every Bundle key is whatever StringDecryptor.decrypt returns
 * when the value is put.
 */
package app.servicescheduler.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class ServiceSchedulerDirections {

    companion object SchedulerActionFactory {
        /**
         * Only startDestinationId is required, and the two nested Bundles and appointmentId
         * default to null.
         */
        fun openSchedulerContainer(startDestinationId: Int, startDestinationArgs: Bundle? = null, reviewAndConfirmArgs: Bundle? = null, appointmentId: String? = null): NavDirections {
            return OpenSchedulerContainerDirections(startDestinationId,startDestinationArgs,reviewAndConfirmArgs,appointmentId)
        }

        /**
         * Each string default is computed by a fresh StringDecryptor.decrypt call whenever the
         * caller omits that argument, while isEmeaMaseatiCase defaults to false.
         */
        fun openSchedulerSuccess(appointmentId: String = StringDecryptor.decrypt("", ""), departmentId: String = StringDecryptor.decrypt("", ""), isEmeaMaseatiCase: Boolean = false, serviceDate: String? = StringDecryptor.decrypt("", ""), serviceTime: String? = StringDecryptor.decrypt("", ""), dealerName: String? = StringDecryptor.decrypt("", ""), locationDealer: String? = StringDecryptor.decrypt("", "")): NavDirections {
            return OpenSchedulerSuccessDirections(appointmentId,departmentId,isEmeaMaseatiCase,serviceDate,serviceTime,dealerName,locationDealer)
        }

        /**
         * The factory adds nothing beyond the constructor, so omitting the argument gives a false
         * flag.
         */
        fun openSchedulerInfo(isFromReviewAndConfirmFragment: Boolean = false,): NavDirections {
            return OpenSchedulerInfoDirections(isFromReviewAndConfirmFragment)
        }
    }

    /**
     * As a data class, two instances with the same flag are equal and hash alike.
     */
    data class OpenSchedulerInfoDirections(val isFromReviewAndConfirmFragment: Boolean = false) : NavDirections {
        override val actionId: Int get() = R.id.openServiceSchedulerInfoFragment

        /**
         * A new Bundle is created on every access, so changing a returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean(StringDecryptor.decrypt("", ""), this.isFromReviewAndConfirmFragment)
            return result
        }
    }

    /**
     * appointmentId and departmentId are non-null, while the four display strings are nullable.
     */
    data class OpenSchedulerSuccessDirections(val appointmentId: String = StringDecryptor.decrypt("", ""), val departmentId: String = StringDecryptor.decrypt("", ""), val isEmeaMaseatiCase: Boolean = false, val serviceDate: String? = StringDecryptor.decrypt("", ""), val serviceTime: String? = StringDecryptor.decrypt("", ""), val dealerName: String? = StringDecryptor.decrypt("", ""), val locationDealer: String? = StringDecryptor.decrypt("", "")) : NavDirections {
        override val actionId: Int get() = R.id.openServiceSchedulerSuccessScreen

        override val arguments: Bundle get() {
            val result = Bundle()
            // Keys are looked up by value, so the order of these puts does not matter to the
            // receiving screen.
            result.putString(StringDecryptor.decrypt("", ""), this.appointmentId)
            result.putString(StringDecryptor.decrypt("", ""), this.departmentId)
            result.putBoolean(StringDecryptor.decrypt("", ""), this.isEmeaMaseatiCase)
            // putString accepts null, so a null serviceDate, serviceTime, dealerName or
            // locationDealer is stored as a null entry under its key.
            result.putString(StringDecryptor.decrypt("", ""), this.serviceDate)
            result.putString(StringDecryptor.decrypt("", ""), this.serviceTime)
            result.putString(StringDecryptor.decrypt("", ""), this.dealerName)
            result.putString(StringDecryptor.decrypt("", ""), this.locationDealer)
            return result
        }
    }

    /**
     * startDestinationId has no default and is always written as an Int.
     */
    data class OpenSchedulerContainerDirections(val startDestinationId: Int, val startDestinationArgs: Bundle? = null, val reviewAndConfirmArgs: Bundle? = null, val appointmentId: String? = null) : NavDirections {
        override val actionId: Int get() = R.id.openServiceSchedulerContainerFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt(StringDecryptor.decrypt("", ""), this.startDestinationId)
            // Bundle arguments are stored as Parcelable when possible, otherwise as Serializable.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                // Bundle implements Parcelable, so a null startDestinationArgs is stored here as a
                // null Parcelable entry.
                result.putParcelable(StringDecryptor.decrypt("", ""), this.startDestinationArgs)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.startDestinationArgs as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                // reviewAndConfirmArgs follows the same rule as startDestinationArgs, under its
                // own key.
                result.putParcelable(StringDecryptor.decrypt("", ""), this.reviewAndConfirmArgs)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.reviewAndConfirmArgs as Serializable?)
            }
            // A null appointmentId is still written, so the key is present with a null value.
            result.putString(StringDecryptor.decrypt("", ""), this.appointmentId)
            return result
        }
    }
}
