/*
 * Shows a shop's hours with one row per BusinessDay. Each row holds the day name and either a
 * localized closed label or an open-to-close time range. The adapter reads the list it was given
 * by index on each bind, so later changes to that list need a notify call to appear.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import com.zaldetra.global.myuconnect.databinding.ItemShopServiceHoursBinding
import com.zaldetra.global.myuconnect.model.bodyshop.BusinessDay
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ShopServiceHoursAdapter(val businessDays: ArrayList<BusinessDay>) :
    RecyclerView.Adapter<ShopServiceHoursAdapter.ShopServiceHoursViewHolder>() {

    inner class ShopServiceHoursViewHolder(val view: View, val binding: ItemShopServiceHoursBinding) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShopServiceHoursViewHolder {
        val binding = ItemShopServiceHoursBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShopServiceHoursViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return businessDays.count()
    }

    override fun onBindViewHolder(holder: ShopServiceHoursViewHolder, position: Int) {
        // A missing openHours, open or close part falls back to the text from
        // StringDecryptor.decrypt, so a partial record still yields a row.
        val open = businessDays[position].openHours?.open?.time ?: StringDecryptor.decrypt("", "")
        val openPeriod = businessDays[position].openHours?.open?.ampm ?: StringDecryptor.decrypt("", "")
        val close = businessDays[position].openHours?.close?.time ?: StringDecryptor.decrypt("", "")
        val closePeriod = businessDays[position].openHours?.close?.ampm ?: StringDecryptor.decrypt("", "")
        // A null openHours or closed flag counts as open.
        val isClosed = businessDays[position].openHours?.closed ?: false

        holder.binding.dayTextview.text = businessDays[position].dayName
        // For open 9:00 AM and close 5:00 PM, the text is "9:00 AM", the separator with no space
        // before it, then "5:00 PM".
        holder.binding.hoursTextview.text = if (isClosed) TextHelper.localize(
            StringDecryptor.decrypt("", "")
        ) else "$open $openPeriod${StringDecryptor.decrypt("", "")}$close $closePeriod"
    }
}
