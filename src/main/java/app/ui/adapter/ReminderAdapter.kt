/*
 * Lists ReminderItemNafta entries in reminder rows, and ReminderViewHolder2 reports checkbox
 * changes through CheckBoxListener. Every created holder gets the same listener, and
 * onBindViewHolder passes it the item at the bound position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItemNafta

class ReminderAdapter(
    private val listener: CheckBoxListener,
) :
    ListAdapter<ReminderItemNafta, ReminderViewHolder2>(
        DIFF_CALLBACK
    ) {

    interface CheckBoxListener {
        fun onCheckBoxClick(isChecked: Boolean, text: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        return ReminderViewHolder2(inflater.inflate(R.layout.reminder_list_item, parent, false), listener)
    }

    override fun onBindViewHolder(
        holder: ReminderViewHolder2,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ReminderItemNafta> = object :
            DiffUtil.ItemCallback<ReminderItemNafta>() {
            override fun areItemsTheSame(
                oldItem: ReminderItemNafta,
                newItem: ReminderItemNafta
            ) = oldItem.elem.timeLong == newItem.elem.timeLong

            override fun areContentsTheSame(
                oldItem: ReminderItemNafta,
                newItem: ReminderItemNafta
            ) = oldItem == newItem
        }
    }
}
