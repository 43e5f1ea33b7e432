/*
 * Supplies ViewPager2 pages from a list of KiriSection values, with one fragment type per section.
 * Item ids come from each section's id, so after sections is reassigned the adapter keeps the
 * pages whose id is still present and drops the rest.
 */
package app.ui.kiri

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zaldetra.global.myuconnect.fragment.kiri.KiriSection

class KiriSectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var sections: List<KiriSection> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = sections.size

    /**
     * The when has no else branch, so any new KiriSection value needs a branch here before this
     * compiles.
     */
    override fun createFragment(position: Int) = when (sections[position]) {
        KiriSection.NOT_REGISTERED -> UnregisteredFragment.newInstance()
        KiriSection.LAST_EVENT     -> KiriLastEventFragment.newInstance()
        KiriSection.THIS_WEEK      -> KiriWeekFragment.newInstance()
    }

    override fun getItemId(position: Int): Long = sections[position].id

    override fun containsItem(itemId: Long): Boolean = sections.any { it.id == itemId }
}
