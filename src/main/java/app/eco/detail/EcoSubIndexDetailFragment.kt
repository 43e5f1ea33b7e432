/*
 * Shows the detail screen for one eco sub-index. A factory packs the id, title and store flag into
 * the arguments. onCreateView picks one of two layout bindings by a view-model flag, and
 * onViewCreated reads the arguments to fill the score widget and the shared app bar. onResume then
 * reports an analytics screen chosen by the title and makes the app bar button either go back or
 * open the eco store. An optional page indicator builds one dot per adapter page, and a nested
 * listener moves the selected dot as pages change.
 */
package app.eco.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.alerts.util.AnalyticsTracker
import app.alerts.util.getGraphicStyle
import app.alerts.util.scaleToPixelsCeil
import app.map.cluster.DialogUtils
import app.ui.adapter.PageAdapter
import app.util.TextHelper
import app.util.ViewUtils
import app.alert.navigation.AppIds
import app.vehicle.viewmodel.eco.EcoViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.EcoSubIndexDetailFragmentBinding
import com.zaldetra.global.myuconnect.databinding.EcoV2SubIndexDetailFragmentBinding
import com.zaldetra.global.myuconnect.view.LocalizedLottieAnimation
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.WarningBadgeFab
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EcoSubIndexDetailFragment : BaseEcoFragment() {

    private lateinit var mViewPager: ViewPager
    private val viewModel by activityViewModels<EcoViewModel>()
    private lateinit var mBinding: EcoSubIndexDetailFragmentBinding
    private lateinit var mBindingV2: EcoV2SubIndexDetailFragmentBinding
    /**
     * Holds the indicator dots in page order, so dots[i] belongs to adapter page i; the page
     * listener indexes into it by position.
     */
    private val dots: ArrayList<ImageView> = ArrayList()
    private lateinit var mPageAdapter: PageAdapter
    var ecoSubIndexDetailsTitle: String? = null
    /**
     * Set once in onCreateView. Only the binding that matches this flag is ever assigned, so every
     * later access to mBinding or mBindingV2 must branch on it, or the other lateinit binding
     * throws.
     */
    private var useV2Layout = false

    companion object {

        /**
         * showGoToEcoStore defaults to false, which makes the app bar button open the eco store
         * rather than go back.
         */
        fun newInstance(
            ecoSubIndexDetailsId: Int?,
            title: String?,
            showGoToEcoStore: Boolean? = false
        ): EcoSubIndexDetailFragment {
            return EcoSubIndexDetailFragment().apply {
                // These keys must be the same ones onViewCreated and onResume read back, or the
                // values come out as null or false.
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to ecoSubIndexDetailsId,
                    StringDecryptor.decrypt("", "") to title,
                    StringDecryptor.decrypt("", "") to showGoToEcoStore,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The flag is read before inflating, so the choice of layout is fixed for the lifetime of
        // this view.
        useV2Layout = viewModel.isEcoV2Enabled()
        return if (useV2Layout) {
            mBindingV2 = EcoV2SubIndexDetailFragmentBinding.inflate(inflater).apply {
                lifecycleOwner = this@EcoSubIndexDetailFragment
            }
            mBindingV2.root
        } else {
            mBinding = EcoSubIndexDetailFragmentBinding.inflate(inflater).apply {
                lifecycleOwner = this@EcoSubIndexDetailFragment
            }
            mBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ecoScore = ArrayList<Int>()
        // Because toString() is applied to the possibly null cast, a missing title becomes the
        // text "null" rather than null, so the title is never null after this line.
        ecoSubIndexDetailsTitle = (arguments?.get(StringDecryptor.decrypt("", "")) as? String).toString()
        val index = arguments?.get(StringDecryptor.decrypt("", ""))
        // A positive id is used as the score, zero or negative becomes 0, and a missing or non-Int
        // value becomes 1; for example 7 gives 7, -3 gives 0 and absent gives 1.
        val average = (index as? Int)?.let { if (it > 0) it else 0 } ?: 1
        ecoSubIndexDetailsTitle?.let { showTitle(it) }

        if (useV2Layout) {
            // The V2 layout shows the score as a tinted progress indicator, while the other layout
            // shows the number as text and drives a gauge animation with it.
            with(mBindingV2.progressEcoScoreV2) {
                progress = average
                DialogUtils.tintProgressIndicator(this, progress)
            }
        } else {
            mBinding.ecoScoreAverage.text = average.toString()
            DialogUtils.playLottieAnimation(mBinding.gaugeAnimation, average)
        }
    }

    fun showTitle(title: String) {
        // requireView() throws unless the view exists, so this may only run between onViewCreated
        // and onDestroyView.
        val ecoAppBarView = requireView()
            .findViewById<View>(AppIds.ViewIds.ecoAppBar)
        val ecoAppBarConstraintLayout = ecoAppBarView
            .findViewById<ConstraintLayout>(AppIds.ViewIds.ecoAppBarLayout)
        ViewUtils.show(ecoAppBarConstraintLayout)
        val ecoAppTextView = ecoAppBarView.findViewById<LocalizedTextView>(
            AppIds.ViewIds.ecoAppBarTitle
        )
        // The outer localize call takes a key with the already localized title as its second
        // argument, so the title is localized before it is placed into the bar text.
        ecoAppTextView.text = TextHelper.localize(
            StringDecryptor.decrypt("", ""),
            TextHelper.localize(title)
        )
        ViewUtils.setContentDescription(ecoAppTextView, StringDecryptor.decrypt("", ""))
        val infoButton = requireView().findViewById<AppCompatImageView>(
            AppIds.ViewIds.ecoAppBarInfoButton
        )

        val tooltipItems = infoButton.resources.getTextArray(R.array.V_EC2_001)
        ViewUtils.applyTextArray(infoButton, tooltipItems)
        // This back action only lasts until onResume, which replaces it because a view keeps just
        // one click listener.
        infoButton.setOnClickListener { navigation.onBackPressed() }
        val scoreTextView =
            requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.ecoAppBarScoreText)
        // The shared app bar also carries a score, badges, an animation and a close icon, and all
        // of them are hidden on this screen.
        ViewUtils.hide(scoreTextView)
        val badgeFab =
            requireView().findViewById<WarningBadgeFab>(
                AppIds.ViewIds.ecoAppBarBadgeFab
            )
        ViewUtils.hide(badgeFab)
        val lottiePlay = requireView().findViewById<WarningBadgeFab>(
            AppIds.ViewIds.ecoAppBarSecondaryBadgeFab
        )
        ViewUtils.hide(lottiePlay)
        val shineLottieAnimation =
            requireView().findViewById<LocalizedLottieAnimation>(
                AppIds.ViewIds.ecoAppBarAnimation
            )
        ViewUtils.hide(shineLottieAnimation)
        val closeButton = requireView().findViewById<ImageView>(
            AppIds.ViewIds.ecoAppBarIcon
        )
        ViewUtils.hide(closeButton)
        val toolbarBgColor = requireView().findViewById<View>(
            AppIds.ViewIds.ecoAppBar
        )
        // The bar background takes the navigation bar colour from the named graphic style.
        val navigationBarBackground = getGraphicStyle(
            StringDecryptor.decrypt("", "")
        ).navigationBarColor

        toolbarBgColor.setBackgroundColor(navigationBarBackground)
    }

    // Rebuilds the page indicator dots, one per page of the adapter.
    fun setupSliderDots(){
        // Clearing both the list and the container first lets repeated calls rebuild the indicator
        // without leaving stale dots behind.
        dots.clear()

        if (useV2Layout) {
            mBindingV2.sliderDots.removeAllViews()
        } else {
            mBinding.sliderDots.removeAllViews()
        }

        // Reads the lateinit mPageAdapter and, at the end, mViewPager, so both must be assigned
        // before this is called.
        for (i in 0 until mPageAdapter.count) {
            val dot = ImageView(requireContext())
            dot.setImageDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.unselected_dot,
                    null
                )
            )
            // Each dot is 4 units square, converted to whole pixels by scaleToPixelsCeil, with a
            // margin of 8 on its left and right.
            val params =
                ViewGroup.MarginLayoutParams(4.scaleToPixelsCeil(), 4.scaleToPixelsCeil())
            params.setMargins(8, 0, 8, 0)
            dot.layoutParams = params

            if (useV2Layout) {
                mBindingV2.sliderDots.addView(dot)
            } else {
                mBinding.sliderDots.addView(dot)
            }
            dots.add(dot)
        }

        // Set the first dot to the selected state.
        if (mPageAdapter.count > 0) {
            dots[0].setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.selected_dot
                )
            )
        }

        // Add a listener to track page changes.
        mViewPager.addOnPageChangeListener(PageChangeListener(this))
    }

    /**
     * Holds the fragment itself so it can reach the private dots list, adapter and context when
     * the page changes.
     */
    private class PageChangeListener(private val fragment: EcoSubIndexDetailFragment) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // This method is called when the page is being scrolled.
        }

        /**
         * Clears every dot and then marks only the one at position, so exactly one dot is
         * selected. This relies on dots having at least mPageAdapter.count entries, as
         * setupSliderDots builds them.
         */
        override fun onPageSelected(position: Int) {
            // This method is called when a new page is selected.
            // position contains the index of the selected page.
            // Updates the image of each dot to reflect the selection state.
            for (i in 0 until fragment.mPageAdapter.count) {
                fragment.dots[i].setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.unselected_dot
                    )
                )
            }
            fragment.dots[position].setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.selected_dot
                )
            )
        }

        override fun onPageScrollStateChanged(state: Int) {
            // This method is called when the scrolling state changes.
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
        // Add go to eco store button click listener
        val infoButton = requireView().findViewById<AppCompatImageView>(AppIds.ViewIds.ecoAppBarInfoButton)
        // Runs on every resume and replaces the back-only listener set in showTitle.
        infoButton.setOnClickListener {
            // Get the flag from arguments
            val showEcoStore = requireArguments().getBoolean(StringDecryptor.decrypt("", ""))

            if (showEcoStore) {
                // If flag is true, just go back
                navigation.onBackPressed()
            } else {
                // If flag is false, open the eco store
                navigation.goToEcoStore(navigation)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The tracked screen id depends on which sub-index is shown.
    fun trackScreen() {
        // The early return only applies before onViewCreated has stored the title.
        val ecoSubIndexDetailsTitle: String = ecoSubIndexDetailsTitle ?: return
        // Compares the title with each localized sub-index name in turn. The first match picks the
        // screen id, and any other title falls to the default id.
        val screenId = when {
            ecoSubIndexDetailsTitle == TextHelper.localize(StringDecryptor.decrypt("", "")) -> StringDecryptor.decrypt("", "")
            ecoSubIndexDetailsTitle == TextHelper.localize(StringDecryptor.decrypt("", "")) -> StringDecryptor.decrypt("", "")
            ecoSubIndexDetailsTitle == TextHelper.localize(StringDecryptor.decrypt("", "")) -> StringDecryptor.decrypt("", "")
            ecoSubIndexDetailsTitle == TextHelper.localize(StringDecryptor.decrypt("", "")) -> StringDecryptor.decrypt("", "")
            else -> StringDecryptor.decrypt("", "")
        }
        // The chosen id is reported each time onResume runs, so returning to this screen is
        // tracked again.
        AnalyticsTracker.trackScreen(navigation, this, screenId)
    }
}
