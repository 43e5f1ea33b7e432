/*
 * Shows one dashboard card with a title, a subtitle and an optional action button. Button clicks
 * are reported to ZaltaVexActionListener with the item's action. After binding, the card measures
 * itself on the next frame and grows taller if its content needs more height than it was given.
 * Instances are made only through create.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexDashboard
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Private, so holders come only from create, which inflates the matching layout.
 */
class ZaltaVexViewHolder private constructor(
    view: View,
    private val listener: ZaltaVexAdapter.ZaltaVexActionListener
) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.pd_title)
    private val descriptionView: TextView = view.findViewById(R.id.pd_description)
    private val actionButton: LocalizedButton = view.findViewById(R.id.pd_button)

    fun bind(item: ZaltaVexDashboard) {
        // Format argument shared by the title and the subtitle
        val (key, value) = if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) {
            "" to ""
        } else {
            "" to ""
        }
        val formatArg = StringDecryptor.decrypt(key, value)
        // A null title or subtitle sets the text to null, which clears any text left over from an
        // earlier bind.
        titleView.text =
            item.title?.let { TextHelper.localize(it, formatArg) }
        descriptionView.text =
            item.subtitle?.let { TextHelper.localize(it, formatArg) }
        // The button is hidden when there is no action, so the listener only gets clicks for items
        // that have one.
        ViewUtils.setGone(actionButton, item.action == null)
        actionButton.text = item.actionTitle?.let { TextHelper.localize(it) }
        actionButton.setOnClickListener { listener.onButtonClick(item.action) }
        // This is posted so it runs after layout, when itemView.width is known. The view is
        // measured at that exact width with unspecified height, and the height only ever grows.
        // For example, height 200 and measured height 260 sets it to 260, while a measured height
        // of 180 leaves it at 200.
        itemView.post {
            val childWidthSpec = View.MeasureSpec.makeMeasureSpec(itemView.width, View.MeasureSpec.EXACTLY)
            itemView.measure(childWidthSpec, View.MeasureSpec.UNSPECIFIED)
            if (itemView.measuredHeight > itemView.height) {
                itemView.updateLayoutParams {
                    height = itemView.measuredHeight
                }
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ZaltaVexAdapter.ZaltaVexActionListener
        ): ZaltaVexViewHolder {
            // The view is inflated with the parent so its layout params apply, but it is not
            // attached to the parent.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.zaltavex_dashboard_item_view,
                parent, false
            )
            return ZaltaVexViewHolder(
                view,
                listener
            )
        }
    }
}
