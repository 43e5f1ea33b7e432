/*
 * Shows a tabbed pager of Kiri sections above a partner logo, both fed by a view model shared with
 * the host activity. onCreateView inflates the data-bound layout and gives it the view model and
 * this fragment. onViewCreated then sets up the pager before it starts observing the partner. The
 * pager's height follows the measured height of each page as it is transformed. The tab strip gets
 * zero height unless there are at least two sections. onButtonClick opens a non-empty link with an
 * ACTION_VIEW intent.
 */
package com.zaldetra.global.myuconnect.fragment.kiri

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.alerts.util.DebugLog
import app.zaltetor.ui.BaseFragment
import app.ui.kiri.KiriSectionAdapter
import app.util.TextHelper
import app.util.ViewUtils
import app.viewmodel.kiri.KiriViewModel
import com.bumptech.glide.Glide
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.FragmentKiriMainBinding
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class KiriMainFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity get this view model instance
     * and its section and partner data.
     */
    val viewModel: KiriViewModel by activityViewModels()
    lateinit var adapter: KiriSectionAdapter

    lateinit var binding: FragmentKiriMainBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKiriMainBinding.inflate(inflater, container, false).apply {
            // Using the view lifecycle owner stops bound LiveData from updating the layout after
            // the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@KiriMainFragment.viewModel
            fragment = this@KiriMainFragment
        }
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        attachObservers()
    }

    fun setupViewPager() {
        adapter = KiriSectionAdapter(this)
        binding.kiriMainViewPager.adapter = adapter
        // Only position 0 is labelled KR_06; every other position is labelled KR_07.
        TabLayoutMediator(binding.kiriTabLayout, binding.kiriMainViewPager) { tab, position ->
            tab.text = if(position == 0) {
                TextHelper.localize("KR_06")
            } else {
                TextHelper.localize("KR_07")
            }
        }.attach()
        // Resize the ViewPager2 to the measured height of the transformed page
        binding.kiriMainViewPager.setPageTransformer { page, _ ->
            page.post {
                // An exact width with an unspecified height gives the page's natural content
                // height. Posting waits until the page has been laid out and has a width.
                page.measure(
                    View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val params = binding.kiriMainViewPager.layoutParams
                params.height = page.measuredHeight

                binding.kiriMainViewPager.layoutParams = params
            }
        }

        // collectLatest drops work on an older section list when a newer one arrives, and this
        // scope ends collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.kiriSections().collectLatest { _sections ->
                adapter.sections = _sections

                // For example, two sections show the divider and give the tab strip wrap-content
                // height, while one or zero sections set its height to 0.
                if(_sections.size > 1) {
                    ViewUtils.show(binding.kiriDivider)
                    binding.kiriTabLayout.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                } else {
                    binding.kiriTabLayout.layoutParams.height = 0
                }
            }
        }
    }

    fun attachObservers() {
        // The same placeholder drawable is shown while the logo loads and when loading fails.
        viewModel.kiriPartner().observe(viewLifecycleOwner) { partner ->
            val imageURL = MarketplaceModel.getFormattedImageUrl(partner?.partnerStackedLogo, baseActivity.demoHandler.hasTimestamp())

            Glide.with(this)
                .load(imageURL)
                .placeholder(R.drawable.marketplace_error_placeholder)
                .error(R.drawable.marketplace_error_placeholder)
                .into(binding.kiriFragmentImage)
        }
    }

    fun onButtonClick(link: String?){
        // Null or empty links are only logged, so no intent is started without a link.
        if(!link.isNullOrEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } else {
            DebugLog.log("Kiri Link is empty: $link")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
