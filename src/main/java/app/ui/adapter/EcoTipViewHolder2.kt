/*
 * Shows one numbered eco tip as a title and a localized description. The title argument is fixed
 * per holder by create and shared by every tip it binds. bindTip sets the text for a given
 * position and applies the R.array.V_EC2_012 text array to the tips container with that title.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.ItemEcoTipsBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EcoTipViewHolder2(
    val binding: ItemEcoTipsBinding,
    val title: String
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("")
    fun bindTip(desc: String, position: Int) {
        // The title gets the tip number as position + 1, so numbering starts at 1. For example,
        // position 0 is shown as tip 1.
        binding.tipsTitle.text = TextHelper.localize(StringDecryptor.decrypt("", ""), title, position + 1)
        // The description string is itself localized rather than shown as passed.
        binding.tipsDescription.text = TextHelper.localize(desc)

        val tipsContainer: FrameLayout = binding.tipsContainer
        val textArray = tipsContainer.resources.getTextArray(R.array.V_EC2_012)
        ViewUtils.applyTextArray(tipsContainer, textArray, title)
    }

    companion object {
        /**
         * Inflates the item without attaching it to the parent. RecyclerView attaches the view
         * when it is laid out.
         */
        fun create(parent: ViewGroup, title: String): EcoTipViewHolder2 {
            val view = ItemEcoTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EcoTipViewHolder2(view, title)
        }
    }
}
