/*
 * Supplies a ViewPager2 with one fragment per entry in sections, choosing the fragment type from
 * each DrivingReportsSection. Setting sections replaces the list and refreshes every page. After
 * that, getItemCount, getItemId and containsItem all read the new list, and each page's stable id
 * is its section's id.
 */
package app.tripreport.ui

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zaldetra.global.myuconnect.fragment.drivingReports.DrivingReportsSection

class DrivingReportsAdapter(f: Fragment) : FragmentStateAdapter(f) {

    var sections: List<DrivingReportsSection> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun createFragment(position: Int): Fragment {
        return when(sections[position]) {
            DrivingReportsSection.ECO_SCORE -> {
                EcoScoreFragment.newInstance()
            }
            DrivingReportsSection.DRIVING_RATING -> {
                throw RuntimeException()
            }
            DrivingReportsSection.TRIP_REPORT -> {
                TripReportFragment.create2()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return sections[position].id
    }

    /**
     * True when any current section carries this id, so FragmentStateAdapter keeps that fragment
     * and discards ones whose section is gone.
     */
    override fun containsItem(itemId: Long): Boolean {
        return sections.firstOrNull { section ->
            section.id == itemId
        } != null
    }
}
