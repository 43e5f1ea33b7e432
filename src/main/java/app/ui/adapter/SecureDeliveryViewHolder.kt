/*
 * Binds a SecureDeliveryListItem into a checkbox row and reports user toggles to the adapter's
 * SelectionListener. The private constructor means holders can only be made through
 * Factory.create. Both the checkbox and its container react only while item.checkboxEnabled is
 * true. The container forwards its clicks to the checkbox through performClick, so one listener
 * handles every toggle. After each toggle, updateDescription rewrites the container's
 * accessibility description to match the checked state.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.SecureDeliveryServiceItemBinding
import com.zaldetra.global.myuconnect.model.securedeliveryservice.SecureDeliveryListItem

class SecureDeliveryViewHolder private constructor(
    val binding: SecureDeliveryServiceItemBinding,
    private val callback: SecureDeliveryAdapter.SelectionListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, callback: SecureDeliveryAdapter.SelectionListener): SecureDeliveryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SecureDeliveryServiceItemBinding.inflate(inflater, parent, false)
            return SecureDeliveryViewHolder(binding, callback)
        }
    }

    fun bind(item: SecureDeliveryListItem) {
        binding.secureDeliveryItem = item
        with(binding.sdsCheckbox) {
            // A disabled item is forced unchecked. An enabled item's checked state is not reset by
            // this method.
            if (!item.checkboxEnabled) {
                this.isChecked = false
            }
            setOnClickListener {
                if (item.checkboxEnabled) {
                    // CompoundButton toggles before it calls the listener, so isChecked here is
                    // already the new state.
                    callback.onSecureDeliverySelected(this.isChecked, item.partnerName)
                    updateDescription(this.isChecked, item.partnerName, item.checkboxEnabled)
                }
            }
        }
        // The first description comes from item.isCheckBoxChecked, not from the view's current
        // checked state.
        updateDescription(item.isCheckBoxChecked, item.partnerName, item.checkboxEnabled)
        binding.sdsContainer.setOnClickListener {
            if (item.checkboxEnabled) {
                binding.sdsCheckbox.performClick()
            }
        }
    }

    private fun updateDescription(isChecked: Boolean, partnerName: String?, enabled: Boolean) {
        with(binding.sdsContainer) {
            if (enabled) {
                // For example, an enabled and checked row reads V_SDS_004, while an enabled and
                // unchecked row reads V_SDS_007. Either way, partnerName is passed to
                // setContentDescriptions.
                val accessID = if (isChecked) R.array.V_SDS_004 else R.array.V_SDS_007
                val textArray = resources.getTextArray(accessID)
                ViewUtils.setContentDescriptions(this, textArray, partnerName)
            } else {
                // A disabled row gets no content description.
                contentDescription = null
            }
        }
    }

}
