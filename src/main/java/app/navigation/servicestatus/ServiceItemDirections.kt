/*
 * Builds the navigation action that opens the work-order item details screen with one
 * OriginalServiceAdapterItem as its argument. serviceItemDetails wraps the item in
 * ServiceItemDetailsAction. Its arguments getter puts the item into a Bundle and picks
 * putParcelable or putSerializable according to the item's class.
 */
package app.navigation.servicestatus

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicestatus.OriginalServiceAdapterItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.Serializable

class ServiceItemDirections {

    companion object ServiceItemActions {

        fun serviceItemDetails(
            item: OriginalServiceAdapterItem
        ): NavDirections {
            return ServiceItemDetailsAction(item)
        }
    }

    data class ServiceItemDetailsAction(
        val service: OriginalServiceAdapterItem
    ): NavDirections {
        override val actionId: Int = R.id.openServiceStatusWorkOderItemDetailsFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // The type test runs each time arguments is read. Parcelable wins when the class
                // implements both interfaces. A class that implements neither makes the getter
                // throw, so navigating with this action fails at that point.
                if (Parcelable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), this@ServiceItemDetailsAction.service as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OriginalServiceAdapterItem::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), this@ServiceItemDetailsAction.service as Serializable)
                } else {
                    throw UnsupportedOperationException(OriginalServiceAdapterItem::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
            }
    }
}
