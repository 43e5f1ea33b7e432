/*
 * Builds the navigation directions that open the default enrollment container screen, carrying a
 * graph resource id, an optional brand, image URL and start-destination arguments. Callers use the
 * companion factory, which passes every parameter unchanged to the data class. The navigation
 * component then reads actionId and the arguments Bundle from the returned NavDirections.
 */
package app.enrollment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class ContainerDirections private constructor() {
    /**
     * As a data class, two directions holding the same six values compare equal; startDestination
     * and enrollmentFlowId fall back to -1 when omitted.
     */
    public data class OpenDefaultEnrollmentContainerDirections(val graphResId: Int, val brand: String? = null, val imageUrl: String? = null, val startDestinationArgs: Bundle? = null, val startDestination: Int = -1, val enrollmentFlowId: Int = -1) : NavDirections {
        override val actionId: Int = R.id.openDefaultEnrollmentContainerFragment

        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle, so changing one returned Bundle
                // leaves later reads untouched; the keys come from StringDecryptor.decrypt calls.
                return Bundle().apply {
                    this.putString(StringDecryptor.decrypt("", ""), brand)
                    this.putString(StringDecryptor.decrypt("", ""), imageUrl)
                    // Bundle implements Parcelable, so this check passes and startDestinationArgs,
                    // null included, is stored with putParcelable.
                    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                        this.putParcelable(StringDecryptor.decrypt("", ""), startDestinationArgs as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                        this.putSerializable(StringDecryptor.decrypt("", ""), startDestinationArgs as Serializable?)
                    }

                    this.putInt(StringDecryptor.decrypt("", ""), graphResId)
                    this.putInt(StringDecryptor.decrypt("", ""), startDestination)
                    this.putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
                }
            }
    }

    public companion object {
        public fun createOpenDefaultEnrollmentContainer(graphResId: Int, brand: String? = null, imageUrl: String? = null, startDestinationArgs: Bundle? = null, startDestination: Int = -1, enrollmentFlowId: Int = -1): NavDirections {
            return ContainerDirections.OpenDefaultEnrollmentContainerDirections(graphResId, brand, imageUrl, startDestinationArgs, startDestination, enrollmentFlowId)
        }
    }
}
