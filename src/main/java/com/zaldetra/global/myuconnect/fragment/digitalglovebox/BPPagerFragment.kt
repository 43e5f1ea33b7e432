/*
 * Shows the quick pairing guide as a three-page pager with a matching tab bar. onViewCreated reads
 * the guide from the navigation arguments, attaches the adapter and links page changes to the
 * tabs, then calls setupViewPagerAndTabs. That method builds the tab views and their colors, texts
 * and accessibility labels, and hands selection to TabSelectionListener. The listener calls
 * trackTabBarChange. The close button pops back to the glove box destination.
 */
package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.zaltetor.ui.BaseFragment
import app.core.main.base.fragment.glovebox.TabFragmentFactory
import app.util.ColorHelper
import app.util.styleTabLayout
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.NonSwipeableViewPager
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPGetQuickPairingGuideResponse
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPTypeData
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.material.tabs.TabLayout

class BPPagerFragment : BaseFragment() {

    /**
     * Read lazily from the fragment's arguments on first access. The adapter reads it directly.
     */
    val args by navArgs<BPPagerFragmentArgs>()
    private var navController: NavController? = null
    private var guideInstruction: BPGetQuickPairingGuideResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_b_p_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guideInstruction = args.guideInstruction
        navController = findNavController()

        // The adapter must be attached before setupViewPagerAndTabs, because setupWithViewPager
        // builds one tab per adapter page.
        view.findViewById<NonSwipeableViewPager>(R.id.bp_viewpager)?.apply {
            adapter = TabPagerAdapter(childFragmentManager)
        }
        // Moves the tab indicator and selection when the pager changes page.
        view.findViewById<NonSwipeableViewPager>(R.id.bp_viewpager)?.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(view.findViewById(R.id.bp_tabs_layout)))

        setupViewPagerAndTabs()
    }

    fun setupViewPagerAndTabs() {
        val tabLayout = view?.findViewById<TabLayout>(R.id.bp_tabs_layout)
        tabLayout?.let {
            // Rebuilds the tab list from the adapter, so the custom tab views below have to be set
            // after this call.
            tabLayout.setupWithViewPager(requireView().findViewById(R.id.bp_viewpager))
            tabLayout.tabRippleColor = null
            tabLayout.isTabIndicatorFullWidth = false
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"))
            val pagerAdapter = view?.findViewById<NonSwipeableViewPager>(R.id.bp_viewpager)?.adapter
            // Falls back to two tabs while the pager has no adapter.
            for (index in 0 until (requireView().findViewById<NonSwipeableViewPager>(R.id.bp_viewpager).adapter?.count ?: 2)) {
                val tab = tabLayout.getTabAt(index)
                tab?.let {
                    tab.setCustomView(R.layout.tab_custom_text)
                    tab.customView?.findViewById<LocalizedTextView>(R.id.tab_info_title)?.apply {
                        setTextColor(
                            ColorHelper.getColor(
                                tabLayout.context,
                                if (index == 0) R.color.deepGrey else R.color.mediumGrey
                            )
                        )
                        // Any index from 2 up gets the third title and the third label set.
                        text = if (index == 0) TextHelper.localize("DGB_40")
                        else if (index == 1) TextHelper.localize("DGB_41")
                        else TextHelper.localize("DGB_42")
                        setContentDescriptionLabel(
                            tabLayout.resources.getTextArray(
                                if (index == 0) R.array.V_DGB_039
                                else if (index == 1) R.array.V_DGB_040
                                else R.array.V_DGB_038
                            )
                        )
                    }
                }
            }
            ViewUtils.styleTabLayout(tabLayout)
            // Registered after the tabs are styled, so building the tabs does not send a tracking
            // event.
            tabLayout.addOnTabSelectedListener(TabSelectionListener(tabLayout, this))
        }
        view?.findViewById<View>(R.id.toolbar_close)?.apply {
            // Returns to the glove box screen, or closes the activity when it is not on the back stack.
            setOnClickListener {
                // popBackStack returns false when that destination is not on the back stack, and
                // the activity is then finished. With a null navController the comparison is
                // false, so a click does nothing.
                if (navController?.popBackStack(R.id.digitalPritaRexFragment, false) == false) {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
     * neighbouring pages stay started.
     */
    inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): BaseFragment {
            return when (position) {
                // Only the instruction page receives the guide; the other two pages get null. The
                // else branch reuses the instruction page.
                0 -> TabFragmentFactory.create(args.guideInstruction, BPTypeData.INSTRUCTION)
                1 -> TabFragmentFactory.create(null, BPTypeData.FEATURE)
                2 -> TabFragmentFactory.create(null, BPTypeData.HELP)
                else -> TabFragmentFactory.create(args.guideInstruction, BPTypeData.INSTRUCTION)
            }
        }

        override fun getCount(): Int {
            // Must stay in step with the three tab titles above and the three names in
            // trackTabBarChange.
            return 3
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps a page index to a tab name and sends it in a one-entry map. For example, position 1
     * sends {"gcv.tabName": "features"}. Positions outside 0..2 return without tracking anything.
     */
    fun trackTabBarChange(position: Int) {
        val tabName = when (position) {
            0 -> "instructions"
            1 -> "features"
            2 -> "help"
            else -> return
        }
        val data = mutableMapOf<String, String>("gcv.tabName" to tabName)
        baseActivity.trackTabBarChange(data)
    }
}
