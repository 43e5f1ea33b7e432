/*
 * Shows a list of string keys as rows of one layout, with each row's title set from the key's
 * localized text. Tapping a row hands the raw, unlocalized key and its position to the optional
 * listener. A divider is shown under every row except the last.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView

import app.alert.navigation.AppIds
import app.util.ViewUtils
import app.util.localize

class LegalMenuAdapter constructor(
    val items:ArrayList<String>,
    val listener:LegalMenuItemListener?
) :RecyclerView.Adapter<LegalMenuAdapter.LegalMenuViewHolder>() {

    interface LegalMenuItemListener{
        fun onMenuItemSelected(item:String,position: Int)
    }

    inner class LegalMenuViewHolder(val rootView: View):RecyclerView.ViewHolder(rootView)


    /**
     * viewType is the layout resource id returned by getItemViewType, so it can be inflated
     * directly without a lookup.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegalMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType,parent,false)
        return LegalMenuViewHolder(view)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returning the layout id as the view type means every row shares one type and one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_legal_menu
    }

    override fun onBindViewHolder(holder: LegalMenuViewHolder, position: Int) {
        val item = items[position]
        with(holder.rootView){
            ViewUtils.applyTextArray(this,this.resources.getTextArray(R.array.V_M_099),item.localize())
            // If no listener was given, the safe call makes taps do nothing.
            this.setOnClickListener { listener?.onMenuItemSelected(item,position) }
            this.findViewById<LocalizedTextView>(AppIds.ViewIds.menuItemTitle).text = item.localize()
            // The last row hides its divider. For example, with 3 items, positions 0 and 1 show it
            // and position 2 does not.
            val isDividerVisible = position != (items.size-1)
            ViewUtils.setVisible(this.findViewById(AppIds.ViewIds.menuItemDivider),isDividerVisible)
        }
    }
}
