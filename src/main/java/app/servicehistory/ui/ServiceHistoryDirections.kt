/*
 * Packages an optional service history item as a navigation action for the edit history record
 * destination: openEditHistoryRecord wraps the item in EditHistoryRecordAction, and each read of
 * its arguments builds a Bundle holding the item as Parcelable or Serializable.
 */
package app.servicehistory.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class ServiceHistoryDirections {
    data class EditHistoryRecordAction(
        val item: ServiceHistoryItem? = null
    ) : NavDirections {
        override val actionId: Int = R.id.openEditHistoryRecordFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Parcelable is checked first, so a type that implements both is stored with
                // putParcelable, while a type implementing neither leaves the Bundle empty.
                if (Parcelable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), this@EditHistoryRecordAction.item as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ServiceHistoryItem::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), this@EditHistoryRecordAction.item as Serializable?)
                }
            }
    }

    companion object {
        fun openEditHistoryRecord(item: ServiceHistoryItem? = null): NavDirections = EditHistoryRecordAction(item)
    }
}
