/*
 * Shows recall entries in a RecyclerView, with one item_recall_v2 row for each element of recalls.
 * onCreateViewHolder only inflates the row. onBindViewHolder looks up the title, subtitle and icon
 * views on each bind, fills them from the item at that position and wires the row click. A click
 * passes the item's content to onRecallClick, and the item's count of incomplete items decides
 * whether the icon and subtitle show and which subtitle format is used.
 */
package app.recall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.servicehistory.ui.RecallItem
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.RecallDetail
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * recalls is read by position on every bind and by getItemCount, so changes to it only appear
 * after the adapter is notified.
 */
class RecallAdapter(
    var recalls: ArrayList<RecallItem>,
    val onRecallClick: (item: RecallDetail) -> Unit
) : RecyclerView.Adapter<RecallAdapter.RecallViewHolder>() {
    // Describes an item view and its place within the RecyclerView
    class RecallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun onItemClicked(recall: RecallItem, view: View) {
        /**
         * Rows whose content is null ignore the click, so onRecallClick never receives null.
         */
        recall.content?.let { onRecallClick(it) }
    }

    override fun onBindViewHolder(holder: RecallViewHolder, position: Int) {
        val recallTitle = holder.itemView.findViewById<LocalizedTextView>(R.id.recall_title)
        val recallSubtitle =
            holder.itemView.findViewById<LocalizedTextView>(R.id.recall_subtitle)
        val recallArrow = holder.itemView.findViewById<AppCompatImageView>(R.id.recall_icon)

        val recall = recalls[position]
        // The listener is set again on each bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            onItemClicked(recall, it)
        }
        recallTitle.text = recallTypeLabel(recalls[position].content)

        val recallTotal = recalls[position].incompleteItems
        // A null count leaves the icon and subtitle untouched. With a count of 3, both views show
        // and the first branch formats the subtitle. With 1, the second branch does. With 0, both
        // views are hidden and no text is set.
        if (recallTotal != null) {
            recallArrow.setImageDrawable(TextHelper.getIconDrawable(StringDecryptor.decrypt("", "")))
            ViewUtils.setVisible(recallArrow, recallTotal >= 1)
            ViewUtils.setVisible(recallSubtitle, recallTotal >= 1)

            when {
                recallTotal > 1 -> recallSubtitle.text =
                    String.format(
                        StringDecryptor.decrypt("", ""), recallTotal,
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
                recallTotal == 1 -> recallSubtitle.text =
                    String.format(
                        StringDecryptor.decrypt("", ""), recallTotal,
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    )
            }
        }
    }

    // Return the size of recalls list
    override fun getItemCount(): Int {
        return recalls.size
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecallViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // Inflate the custom layout
        val contactView = inflater.inflate(R.layout.item_recall_v2, parent, false)

        // Return a new holder instance
        return RecallViewHolder(contactView)
    }

}
