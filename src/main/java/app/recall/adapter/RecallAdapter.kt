/*
 * Shows a RecyclerView list of recall entries that mixes section headers with recall cells.
 * getItemViewType classifies each RecallState, onCreateViewHolder inflates the matching layout
 * from that number, and onBindViewHolder fills either the header title or the cell's icon, label,
 * date, action button and status description. Taps are passed to recallClickListener only when the
 * entry holds a RecallDetail. Every count, type and bind call reads data directly, so the list and
 * the adapter's change notifications must stay in step.
 */
package app.recall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.util.hide
import app.util.setStatusDescription
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.recall.RecallStatusAccessibility
import com.zaldetra.global.myuconnect.model.RecallDetail
import com.zaldetra.global.myuconnect.model.RecallType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * data is read by index in getItemViewType and onBindViewHolder, so after replacing or changing it
 * the caller must notify the adapter, or RecyclerView may bind stale positions.
 */
class RecallStateAdapter(var data:ArrayList<RecallState>, val recallClickListener: (RecallDetail) -> Unit): RecyclerView.Adapter<RecallStateAdapter.RecallViewHolder>() {

    /**
     * Sets the action button's visibility from the campaign type; a null detail falls back to a
     * default string passed to recallValueOf.
     */
    fun bindActionButton(viewHolder: RecallViewHolder, recallDetail: RecallDetail?){
        val recallType = RecallType.recallValueOf(recallDetail?.campaignType ?: StringDecryptor.decrypt("", ""))
        val actionButton = viewHolder.itemView.findViewById<LocalizedTextView>(AppIds.recallActionButton)

        // only these campaign types show the action button
        when(recallType){
            // Both branches set visibility because holders are reused, so without the hide call a
            // button shown for an earlier item would stay visible.
            RecallType.CUSTOMER_SATISFACTION_RECALL,
            RecallType.SAFETY_RECALL,
            RecallType.EMISSIONS_RECALL -> actionButton.show()
            else -> actionButton.hide()
        }
    }

    enum class RecallCellType{HEADER, CELL, NAFTACELL}
    
    class RecallViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecallViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * viewType is the ordinal from getItemViewType, for example 0 for HEADER or 2 for
         * NAFTACELL; any other value, including CELL's 1, gets item_recall.
         */
        return if(viewType == RecallCellType.HEADER.ordinal){
            val headerView = inflater.inflate(R.layout.item_recall_section_title, parent, false)
            RecallViewHolder(headerView)
        }else if(viewType == RecallCellType.NAFTACELL.ordinal){
            val cellView = inflater.inflate(R.layout.item_recall_v2, parent, false)
            RecallViewHolder(cellView)
        }else{
            val cellView = inflater.inflate(R.layout.item_recall, parent, false)
            RecallViewHolder(cellView)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecallViewHolder, position: Int) {
        val item = data[position]

        // The listener is set again on each bind, so a reused view reports its current item rather
        // than an earlier one.
        holder.itemView.setOnClickListener { onRecallItemClicked(item, this@RecallStateAdapter, it) }

        val itemView = holder.itemView
        // Each known status picks its own string array for the row's description; any other status
        // leaves the description unchanged.
        when(item.recallStatus){
            RecallStatusAccessibility.Complete -> {
                val status = itemView.resources.getTextArray(R.array.V_SM_070)
                itemView.setStatusDescription(status, recallTypeLabel(item.content))
            }
            RecallStatusAccessibility.Dismiss -> {
                val status = itemView.resources.getTextArray(R.array.V_SM_069)
                itemView.setStatusDescription(status, recallTypeLabel(item.content))
            }
            RecallStatusAccessibility.Incomplete -> {
                val status = itemView.resources.getTextArray(R.array.V_SM_068)
                itemView.setStatusDescription(status, recallTypeLabel(item.content))
            }
            else -> {}
        }

        if(item.isHeader){
            val header = holder.itemView.findViewById<LocalizedTextView>(AppIds.recallHeaderTitle)
            header.text = item.headerTitle ?: StringDecryptor.decrypt("", "")
        }else {

            //status icon
            val statusImageView = holder.itemView.findViewById<ImageView>(AppIds.recallStatusIcon)
            // Passes the same type number that chose the layout, so the icon call knows which cell
            // kind it is drawing.
            statusImageView.setStatusIcon(item.content, getItemViewType(position))

            //campaign label
            holder.itemView.findViewById<LocalizedTextView>(AppIds.recallCampaignLabel).text = recallTypeLabel(item.content)

            //campaign date
            holder.itemView.findViewById<LocalizedTextView>(AppIds.recallCampaignDate).text = formatCampaignDate(item.content)

            bindActionButton(holder, item.content)

        }


    }

    private fun onRecallItemClicked(item:RecallState, recallAdapter: RecallStateAdapter, view:View){
        // Entries with null content ignore taps.
        item.content?.let{ recallRsp ->
            recallAdapter.recallClickListener.invoke(recallRsp)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        // isHeader is checked first, so an entry flagged as both a header and isSMSection becomes
        // a HEADER row.
        return if(item.isHeader){
            RecallCellType.HEADER.ordinal
        }else {
            if(item.isSMSection){
                RecallCellType.NAFTACELL.ordinal
            }else{
                RecallCellType.CELL.ordinal
            }
        }
    }

}
