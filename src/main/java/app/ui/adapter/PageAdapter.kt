/*
 * Supplies a ViewPager with one page per eco tip string, each titled with ecoTipsTitle and the
 * page's number. Pages are inflated, attached and returned as their own key, matched by identity
 * and removed in destroyItem.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.util.TextHelper
import app.util.bindTextArray
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.ItemEcoTipsBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PageAdapter(val context: Context, val ecoTips: List<String>, val ecoTipsTitle: String) : PagerAdapter() {

    @SuppressLint("")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemEcoTipsBinding.inflate(LayoutInflater.from(context), container, false)
        // Adding 1 to the zero-based position gives a one-based tip number, so the first page
        // shows 1.
        binding.tipsTitle.setText(TextHelper.localize(StringDecryptor.decrypt( "", ""),
                ecoTipsTitle, position + 1))
        binding.tipsDescription.setText(TextHelper.localize(ecoTips[position]))

        binding.tipsContainer.bindTextArray(binding.tipsContainer.resources.getTextArray(R.array.V_EC2_012), ecoTipsTitle)

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun getCount(): Int = ecoTips.size

    /**
     * Each page takes 0.6 of the pager width, so part of the next page shows beside it.
     */
    override fun getPageWidth(position: Int): Float {
        return 0.6f
    }
}
