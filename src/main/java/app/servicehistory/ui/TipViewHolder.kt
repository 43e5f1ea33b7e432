/*
 * Binds one Tip row: TITLE tips drop the bullet and gain vertical spacing, while other tips show
 * the bullet with no top or bottom margin.
 */
package app.servicehistory.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.Tip
import com.zaldetra.global.myuconnect.model.servicescheduler.TipType
import kotlin.math.roundToInt

class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.text_view)
    private val bulletView: View = itemView.findViewById(R.id.bullet)

    fun bind(item: Tip) {
        bulletView.visibility = if (item.type == TipType.TITLE) View.GONE else View.VISIBLE

        val layoutParams =
            textView.layoutParams as ViewGroup.MarginLayoutParams
        // 30 dp converted to pixels: at density 2.0 this gives 60 px, at 1.5 it gives 45 px.
        // Non-title rows use 0, which clears a margin left by a title that was bound earlier to a
        // recycled holder.
        val margin =
            if (item.type == TipType.TITLE) (30 * textView.resources.displayMetrics.density).roundToInt() else 0

        // Left and right margins are kept; only top and bottom change.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            margin,
            layoutParams.rightMargin,
            margin
        )

        // Reassigning the params requests a new layout so the margin change takes effect.
        textView.layoutParams = layoutParams
        textView.text = item.value
    }
}
