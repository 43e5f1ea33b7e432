/*
 * Supplies a ViewPager2 with one page per schedule section. It builds a climate or charge fragment
 * for each section and keys every page by the section's enum ordinal.
 */
package brimeno.evschedule.navigation

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zaldetra.global.myuconnect.fragment.brimeno.BrimenoEvScheduleSection

class BrimenoEvScheduleAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Defaults to climate then charge. Assigning a list triggers a full dataset refresh, so the
     * pager re-reads ids and positions.
     */
    var sections: List<BrimenoEvScheduleSection> =
        listOf(BrimenoEvScheduleSection.CLIMATE, BrimenoEvScheduleSection.CHARGE)
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = sections.size

    override fun createFragment(position: Int): Fragment {
        val section = sections[position]
        return when (section) {
            BrimenoEvScheduleSection.CLIMATE -> BrimenoEvScheduleClimateFragment.newInstance()
            BrimenoEvScheduleSection.CHARGE -> BrimenoEvScheduleChargeFragment.newInstance()
        }
    }

    /**
     * The id comes from the ordinal, not the position, so a section keeps the same id when the
     * list is reordered.
     */
    override fun getItemId(position: Int): Long = sections[position].ordinal.toLong()

    /**
     * This must agree with getItemId, because FragmentStateAdapter uses it to decide which saved
     * fragments survive a change to sections.
     */
    override fun containsItem(itemId: Long): Boolean = sections.any { it.ordinal.toLong() == itemId }
}
