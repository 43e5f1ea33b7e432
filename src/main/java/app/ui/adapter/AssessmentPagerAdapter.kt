/*
 * Supplies a ViewPager with one page per EcoAssessment, each showing the tip's icon, title,
 * description and a view-more action. instantiateItem inflates a page, fills it through
 * setTipImage and getTipTitle, attaches it and returns the root view as the page key, which
 * isViewFromObject compares by identity and destroyItem removes. Every page is 0.7 of the pager
 * width, and each new page resizes the pager's height to its own measured height.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.alerts.util.TipClickListener
import app.util.TextHelper
import app.util.setLocalizedText
import app.util.bindTextArray
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.ItemEcoTripsAssessmentBinding
import com.zaldetra.global.myuconnect.model.EcoAssessment
import com.zaldetra.global.myuconnect.model.TipType
import com.zaldetra.global.myuconnect.model.TipType.ACCELERATION
import com.zaldetra.global.myuconnect.model.TipType.DECELERATION
import com.zaldetra.global.myuconnect.model.TipType.REGENERATION
import com.zaldetra.global.myuconnect.model.TipType.SHIFTING
import com.zaldetra.global.myuconnect.model.TipType.SPEED
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AssessmentPagerAdapter(
        val context: Context,
        val assessments: List<EcoAssessment>,
        val listener: TipClickListener
) : PagerAdapter() {

    @SuppressLint("")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // Inflated unattached because the root is added with addView below, and a view that
        // already has a parent cannot be added again.
        val binding = ItemEcoTripsAssessmentBinding.inflate(LayoutInflater.from(context), container, false)

        val tipType = assessments[position].tipType
        setTipImage(tipType, binding.assessmentImage)

        // The title is computed once and reused for the heading text, the text array binding and
        // both click callbacks.
        val tipTitle = getTipTitle(tipType)
        binding.assessmentTitle.setText(TextHelper.localize(StringDecryptor.decrypt( "", ""), tipTitle))
        binding.tipsAssessmentContainer.bindTextArray(binding.tipsAssessmentContainer.resources.getTextArray(R.array.V_EC2_013), tipTitle)

        // The whole container and the view-more button pass the same ecoIndex, tip type and title
        // to the listener, read from the list when tapped.
        binding.tipsAssessmentContainer.setOnClickListener { listener.onClickViewMore(assessments[position].ecoIndex, tipType, tipTitle) }

        // When the tip has no assessment text, null is set and the description stays empty.
        binding.assessmentDescription.setText(assessments[position].tip.assessment?.let {
            TextHelper.localize(it)
        } ?: null)

        binding.assessmentViewMore.setLocalizedText(TextHelper.localize(StringDecryptor.decrypt( "", "")), StringDecryptor.decrypt( "", ""))
        binding.assessmentViewMore.setOnClickListener { listener.onClickViewMore(assessments[position].ecoIndex, tipType, tipTitle) }

        // Size the pager to the measured height of the page
        binding.root.measure(MeasureSpec.makeMeasureSpec((container.measuredWidth * getPageWidth(position)).toInt(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // The page is measured with its width fixed at its share of the pager and its height
        // unspecified, so it reports its natural height; a 1000 px pager measures the page at 700
        // px wide. The pager keeps the height of whichever page was instantiated last.
        container.layoutParams.height = binding.root.measuredHeight

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun getCount(): Int = assessments.size

    /**
     * Each page takes 0.7 of the pager width, so part of the next page shows beside it.
     */
    override fun getPageWidth(position: Int) = 0.7f

    /**
     * Picks the black icon for the tip type; the when has no else branch, so a new TipType value
     * needs a branch here.
     */
    fun setTipImage(tipType: TipType, view: LocalizedImageView) {
        val tipIcon: Drawable? = when (tipType) {
            ACCELERATION -> ContextCompat.getDrawable(context, R.drawable.ic_acceleration_black)
            DECELERATION -> ContextCompat.getDrawable(context, R.drawable.ic_deceleration_black)
            SPEED -> ContextCompat.getDrawable(context, R.drawable.ic_speed_black)
            SHIFTING -> ContextCompat.getDrawable(context, R.drawable.ic_shifting_black)
            REGENERATION -> ContextCompat.getDrawable(context, R.drawable.ic_regeneration_black)
        }
        view.setImageDrawable(tipIcon)
    }

    /**
     * Returns one fixed localized title per tip type, with the same exhaustive when as
     * setTipImage.
     */
    fun getTipTitle(tipType: TipType): String {
        return when (tipType) {
            ACCELERATION -> TextHelper.localize(StringDecryptor.decrypt( "", ""))
            DECELERATION -> TextHelper.localize(StringDecryptor.decrypt( "", ""))
            SPEED -> TextHelper.localize(StringDecryptor.decrypt( "", ""))
            SHIFTING -> TextHelper.localize(StringDecryptor.decrypt( "", ""))
            REGENERATION -> TextHelper.localize(StringDecryptor.decrypt( "", ""))
        }
    }
}
