/*
 * Builds directions from the BP software screen: one with no arguments to the selection-completed
 * screen, and one that carries a BPSoftwareDetails to the instructions screen. On each read, the
 * arguments getter uses reflection on the class to decide whether the details go into the Bundle
 * as Parcelable or as Serializable.
 */
package app.pritarex.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPSoftwareDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class BpSoftwareFragmentDirections {
    data class OpenBpInstructionsAction(val osInstructions: BPSoftwareDetails) : NavDirections {
        override val actionId: Int = R.id.openBPOSInstructionsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a class that implements both interfaces is
                // stored with putParcelable. The cast that follows matches the class check that
                // has just passed.
                if (Parcelable::class.java.isAssignableFrom(BPSoftwareDetails::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), osInstructions as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BPSoftwareDetails::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), osInstructions as Serializable)
                } else {
                    // This is reached only when the class implements neither interface. The
                    // exception is thrown when arguments is read, not when the action is created.
                    throw UnsupportedOperationException(BPSoftwareDetails::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
                return result
            }
    }

    companion object {
        fun openBpSelectionCompleted(): NavDirections =
                ActionOnlyNavDirections(R.id.openBPSelectionCompletedFragment)

        fun openBpInstructions(details: BPSoftwareDetails): NavDirections =
                OpenBpInstructionsAction(details)
    }
}
