/*
 * Shows a RecyclerView list of LinkAction entries as one-line assistance cards and sends the link
 * of a tapped WhatsApp entry to the constructor callback. ListAdapter compares submitted lists
 * with OfferDiffCallback. onCreateViewHolder inflates the card layout. onBindViewHolder passes
 * only WhatsAppLink items to the holder, which fills the title and both icons and sets the click
 * listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.zaltetor.ui.LinkAction
import app.util.localize
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AssistanceTextAdapter(
    private val onWhatsappItemClick: (String) -> Unit,
) : ListAdapter<LinkAction, AssistanceTextAdapter.AssistanceViewHolder>(OfferDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssistanceViewHolder {
        return AssistanceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_assistance_one_line_text, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AssistanceViewHolder, position: Int) {
        val item = getItem(position)
        // Items of any other LinkAction type are not bound, so a recycled holder keeps the text,
        // icons and click listener it showed last.
        if(item is LinkAction.WhatsAppLink)
            holder.bind(item, onWhatsappItemClick)
    }

    class AssistanceViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val titleView: LocalizedTextView = rootView.findViewById(R.id.tv_title)
        private val startIconView: AppCompatImageView = rootView.findViewById(R.id.iv_start_icon)
        private val endIconView: AppCompatImageView = rootView.findViewById(R.id.iv_end_icon)

        fun bind(item: LinkAction.WhatsAppLink, onItemClick: (String) -> Unit) {
            // The title comes from the StringDecryptor result passed through localize, not from
            // the item, so every WhatsApp row shows the same title.
            titleView.text = StringDecryptor.decrypt("", "").localize()
            startIconView.setImageResource(item.iconResId)
            endIconView.setImageResource(item.linkIconResId)

            // The listener is set again on each bind, so a recycled row sends the link of the item
            // it now shows.
            rootView.setOnClickListener {
                onItemClick(item.link)
            }
        }
    }
}
