/*
 * Shows an eco trip assessment screen with a view pager, page indicator dots, a custom toolbar and
 * drill-downs from driving tips. onCreateView inflates the binding into mBinding, which every
 * later step reads, so onViewCreated, toolbar setup and dot setup all have to run after view
 * creation. The toolbar is rebuilt on each resume, and its back arrow picks its target from a
 * boolean in the fragment arguments. Clicking "view more" on a tip records a tracked click and
 * then pushes a detail fragment into the eco splash container.
 */
package app.eco.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.alerts.util.TipClickListener
import app.alerts.util.getGraphicStyle
import app.alerts.util.scaleToPixelsCeil
import app.ui.adapter.AssessmentPagerAdapter
import app.ui.adapter.EcoCoachingAdapter
import app.util.TextHelper
import app.util.applyContentDescription
import app.util.applyTextArray
import app.util.hide
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.EcoTripAssessmentsFragmentBinding
import com.zaldetra.global.myuconnect.model.TipType
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EcoTripAssessmentsFragment : BaseEcoFragment(), TipClickListener {

    /**
     * Assigned in onCreateView; as a lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: EcoTripAssessmentsFragmentBinding
    private val mOtherTipsAdapter = EcoCoachingAdapter()

    /**
     * Its count sets how many dots setupDots builds, so it must be assigned before that method
     * runs.
     */
    private lateinit var mPageAdapter: AssessmentPagerAdapter
    lateinit var mViewPager: ViewPager
    /**
     * The dot at index i stands for pager page i.
     */
    private var dots = ArrayList<ImageView>()

    companion object {
        // The flag defaults to false; a null passed here is stored as null, and getBoolean then
        // reads it back as false.
        fun create(isFromGarageSelection: Boolean? = false): EcoTripAssessmentsFragment {
            val fragment = EcoTripAssessmentsFragment()
            fragment.arguments = bundleOf(StringDecryptor.decrypt("", "") to isFromGarageSelection)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params come from whatever the fragment
        // container does with the returned view.
        EcoTripAssessmentsFragmentBinding.inflate(inflater).apply {
            mBinding = this
            lifecycleOwner = this@EcoTripAssessmentsFragment
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewPager = mBinding.assessmentViewPager
    }

    /**
     * Maps the tip type to a label, logs it as an eco info click with content link type, then
     * opens the sub-index detail for the tapped value and title.
     */
    override fun onClickViewMore(value: Int, type: TipType, title: String) =
        when (type) {
            TipType.ACCELERATION -> StringDecryptor.decrypt("", "")
            TipType.DECELERATION -> StringDecryptor.decrypt("", "")
            TipType.SPEED -> StringDecryptor.decrypt("", "")
            TipType.SHIFTING -> StringDecryptor.decrypt("", "")
            else -> StringDecryptor.decrypt("", "")
        }.run {
            // Here this is the label chosen by the when block above.
            this@EcoTripAssessmentsFragment.myActivity().trackClickEvent(
                TrackedClickType.ECO_INFO_CLICK,
                this,
                linkType = LinkType.CONTENT
            )
            myActivity().addFragment(
                EcoSubIndexDetailFragment.newInstance(
                    value,
                    title,
                    showGoToEcoStore = requireArguments().getBoolean(
                        StringDecryptor.decrypt("", "")
                    )
                ), R.id.eco_splash_container
            )
        }

    private fun setupDots() {
        // Clearing both the list and the container first means repeated calls rebuild the dots
        // rather than append duplicates.
        dots.clear()
        mBinding.sliderDots.removeAllViews()

        for (i in 0 until mPageAdapter.count) {
            ImageView(requireContext()).apply {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        requireContext().resources,
                        R.drawable.unselected_dot,
                        null
                    )
                )
                // Each dot is 4 units scaled to pixels and rounded up, with fixed horizontal
                // margins on each side.
                layoutParams = ViewGroup.MarginLayoutParams(4.scaleToPixelsCeil(), 4.scaleToPixelsCeil()).apply {
                    setMargins(8, 0, 8, 0)
                }
                mBinding.sliderDots.addView(this)
                dots.add(this)
            }
        }

        // Guards an empty adapter, where dots[0] would throw.
        if (mPageAdapter.count > 0) {
            dots[0].setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.selected_dot))
        }

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Do nothing
            }

            // Resets every dot and then highlights the selected one: with 3 pages and position 2
            // selected, dots 0 and 1 show unselected and dot 2 shows selected.
            override fun onPageSelected(position: Int) {
                for (i in 0 until mPageAdapter.count) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.unselected_dot))
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.selected_dot))
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Do nothing
            }
        })
    }


    //region Toolbar
    private fun setupToolbar() {
        mBinding.toolbar.apply {

            toolbarCenterLayout.show()


            //Center
            toolbarTitleCenter.apply {
                text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                applyContentDescription(StringDecryptor.decrypt("", ""))
            }

            toolbarCenterBackArrow.apply {
                applyTextArray(resources.getTextArray(R.array.V_EC2_001))
                setOnClickListener {
                    // When the flag is true the back arrow acts as a normal back press; otherwise
                    // it sends the user to the eco store.
                    if (requireArguments().getBoolean(StringDecryptor.decrypt("", ""))) {
                        myActivity().onBackPressed()
                    } else {
                        myActivity().goToEcoStore(myActivity())
                    }
                }
            }

            // Only the centered title and back arrow stay visible on this screen.
            toolbarSave.hide()
            toolbarIcMenu.hide()
            toolbarIcInfo.hide()
            toolbarIcNotifications.hide()
            toolbarGarageTitleArrow.hide()

            root.setBackgroundColor(getGraphicStyle(StringDecryptor.decrypt("", "")).navigationBarColor)
        }
    }

    //endregion

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title, listener and colors are applied again each time the
        // fragment returns to the foreground.
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pager's page views when the fragment's view is torn down.
        mViewPager.removeAllViews()
    }
}
