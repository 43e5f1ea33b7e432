/*
 * Updates the tab title colors as the selection changes and reports each selection for tracking.
 * Unselected tabs go to medium grey and the selected tab to deep grey. The tab layout is restyled
 * on every selection. Reselecting a tab does nothing.
 */
package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import app.util.ColorHelper
import app.util.styleTabLayout
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.NonSwipeableViewPager
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val layout: TabLayout, private val fragment: BPPagerFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<LocalizedTextView>(R.id.tab_info_title)?.apply {
            setTextColor(
                ColorHelper.getColor(
                    this@TabSelectionListener.layout.context,
                    R.color.mediumGrey
                )
            )
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        ViewUtils.styleTabLayout(layout)
        tab?.customView?.
            findViewById<LocalizedTextView>(R.id.tab_info_title)?.apply {
            setTextColor(
                ColorHelper.getColor(
                    this@TabSelectionListener.layout.context, R.color.deepGrey))
        }
        // Reports the pager's current item rather than the tab's own position. requireView throws
        // if the fragment's view has already been destroyed.
        fragment.trackTabBarChange(fragment.requireView().findViewById<NonSwipeableViewPager>(R.id.bp_viewpager).currentItem)
    }

}
