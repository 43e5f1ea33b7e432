/*
 * Shows an eco trip report screen with an overall advice message, a paged set of assessments with
 * dot indicators and a horizontal list of other tips, all fed by flows on a TripReportViewModel
 * shared with the activity. onViewCreated starts three collectors on the view lifecycle scope, and
 * one of them waits for the tips list to report its measured width before sizing and filling that
 * list. addDots rebuilds the indicators from the pager adapter's page count, and a page listener
 * moves the selected dot. onClickViewMore, the TipClickListener callback handed to the pager
 * adapter, logs a click and navigates to the sub-index screen.
 */
package com.zaldetra.global.myuconnect.fragment.drivingReports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.alerts.util.TipClickListener
import app.alerts.util.scaleToPixelsCeil
import app.account.api.Result2
import app.eco.detail.BaseEcoFragment
import app.tripreport.ui.EcoSubIndexDirections
import app.time.range.TripReportViewModel
import app.ui.adapter.AssessmentPagerAdapter
import app.ui.adapter.EcoCoachingAdapter
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.EcoTripAssessmentsFragmentBinding
import com.zaldetra.global.myuconnect.model.TipType
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class Eco2TripAssessmentsFragment : BaseEcoFragment(), TipClickListener{

    /**
     * Obtained from the activity, so this fragment reads the same report state as other fragments
     * hosted by that activity.
     */
    val viewModel: TripReportViewModel by activityViewModels()

    private val mOtherTipsAdapter = EcoCoachingAdapter()
    /**
     * Replaced with a new adapter on every non-null assessments emission; addDots reads its count.
     */
    private var mPageAdapter: AssessmentPagerAdapter? = null
    private lateinit var mBinding: EcoTripAssessmentsFragmentBinding
    private var mViewPager: ViewPager? = null
    /**
     * One indicator per pager page, in page order; onPageSelected indexes into it by page
     * position.
     */
    private var dots: ArrayList<ImageView> = ArrayList()
    // Measured width of the tips list, -1 until it has been measured
    private val rvWidth = MutableStateFlow(-1)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = EcoTripAssessmentsFragmentBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewPager = mBinding.assessmentViewPager
        ViewUtils.hide(mBinding.toolbar.root)

        val rv = mBinding.otherTipsList
        rv.adapter = mOtherTipsAdapter

        rv.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)

        // The width only exists after layout, so a pre-draw listener captures it once and then
        // removes itself so later frames do not emit it again; returning true lets the frame draw.
        rv.viewTreeObserver
            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    rv.getViewTreeObserver().removeOnPreDrawListener(this)

                    rvWidth.value = rv.measuredWidth
                    return true
                }
            })

        // Loading shows the progress indicator and any other result hides it; only a Success with
        // data sets the message, and a null adviseStatement sets the text to null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.overallAssessment.collectLatest {
                when(it){
                    is Result2.Loading -> showLoading()
                    else -> {
                        hideLoading()
                        when(it){
                            is Result2.Success -> {
                                it.data?.let { trip ->
                                    mBinding.overallAssessmentMessage.text =
                                        trip.adviseStatement?.let {
                                            TextHelper.localize(it)
                                        }
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null list leaves the current pager untouched; each non-null list gets a fresh
            // adapter and freshly built dots.
            viewModel.assessments.collectLatest { assessments ->
                assessments?.let {
                    mPageAdapter = AssessmentPagerAdapter(requireContext(), it, this@Eco2TripAssessmentsFragment)
                    mViewPager?.adapter = mPageAdapter
                    addDots()
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // combine re-runs when either the width or the suggestions change, but yields null
            // while the width is still -1, so the list is never sized unmeasured. Example:
            // suggestions arrive first and the pair is null and ignored; once onPreDraw sets the
            // width to 1080, combine emits the pair with 1080 and the latest result.
            combine(rvWidth, viewModel.suggestions) { width, result ->
                if(width != -1)
                    Pair(width, result) else null
            }.collectLatest {pair ->
                pair?.let {
                    when(val res = it.second) {
                        is Result2.Loading -> showLoading()
                        else -> {
                            hideLoading()
                            (res as? Result2.Success)?.data?.let { suggestions ->
                                val rvLayoutParams = mBinding.otherTipsList.layoutParams as ConstraintLayout.LayoutParams
                                // The height comes from calculateListHeight given the items and
                                // the measured width; assigning the params back makes the view
                                // request a new layout.
                                rvLayoutParams.height = calculateListHeight(suggestions.suggestion, it.first)
                                mBinding.otherTipsList.layoutParams = rvLayoutParams
                                ViewUtils.show(mBinding.otherTipsTitle)
                                ViewUtils.show(mBinding.otherTipsList)
                                mOtherTipsAdapter.submitList(suggestions.suggestion)
                                // Rebuilds the dots from the pager adapter's count, not from the
                                // number of tips.
                                addDots()
                            } ?: run { 
                                ViewUtils.hide(mBinding.otherTipsList)
                                ViewUtils.hide(mBinding.otherTipsTitle)
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onClickViewMore(eventId: Int, type: TipType, title: String) {


       // Every other TipType falls to the else branch and is logged as regeneration tips.
       baseActivity.trackClickEvent(
           TrackedClickType.ECO_INFO_CLICK, when (type) {
               TipType.ACCELERATION -> "acceleration-tips"
               TipType.DECELERATION -> "deceleration-tips"
               TipType.SPEED -> "speed-tips"
               TipType.SHIFTING -> "shift-tips"
               else -> "regeneration-tips"
           }, linkType = LinkType.CONTENT)

        // Passes the tapped event id, title and type on to the sub-index destination.
        val request = EcoSubIndexDirections.create(eventId, title, type)
        findNavController().navigate(request)
    }

  /**
   * Clears and recreates one unselected dot per pager page, marks the first one selected, then
   * registers a page listener that updates the selection. With no pager adapter yet, no dots are
   * created but the listener is still registered.
   */
  private fun addDots() {
      dots.clear()
      mBinding.sliderDots.removeAllViews()
      mPageAdapter?.count?.let { size ->
            for (i in 0 until size) {
                val dot = ImageView(requireContext())
                dot.setImageDrawable(ResourcesCompat.getDrawable(requireContext().resources, R.drawable.unselected_dot, null))
                // Each dot is 4 units on both sides, converted with scaleToPixelsCeil; the side
                // margins are set directly in pixels.
                val params = ViewGroup.MarginLayoutParams(4.scaleToPixelsCeil(),4.scaleToPixelsCeil())
                params.setMargins(8, 0, 8, 0)
                dot.layoutParams = params
                mBinding.sliderDots.addView(dot)
                dots.add(dot)
            }
            if (size > 0)
                dots[0].setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.selected_dot
                    )
                )

        }
        mViewPager?.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Resets every dot to unselected, then highlights the dot at the new position, so
            // exactly one dot looks selected.
            override fun onPageSelected(position: Int) {
                mPageAdapter?.let {
                    for (i in 0 until it.count) {
                        dots[i].setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.unselected_dot
                            )
                        )
                    }
                    dots[position].setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.selected_dot
                        )
                    )
                }


            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
  }

    /**
     * Only calls the base implementation; the binding field is left as is.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
