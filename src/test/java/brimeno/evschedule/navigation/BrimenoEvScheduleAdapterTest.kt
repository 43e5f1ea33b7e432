package brimeno.evschedule.navigation

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.zaldetra.global.myuconnect.fragment.brimeno.BrimenoEvScheduleSection
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrimenoEvScheduleAdapterTest {

    class PagerHost : Fragment() {
        lateinit var adapter: BrimenoEvScheduleAdapter

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ViewPager2(requireContext()).also {
                adapter = BrimenoEvScheduleAdapter(this)
                it.adapter = adapter
            }
    }

    @Test
    fun onlyTheChargeSectionLeftShowsTheChargeSchedules() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = PagerHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(100))

        host.adapter.sections = listOf(BrimenoEvScheduleSection.CHARGE)
        looper.idleFor(Duration.ofMillis(100))

        val shown = host.childFragmentManager.fragments.filter { it.isResumed }
        assertTrue(shown.toString(), shown.single() is BrimenoEvScheduleChargeFragment)
    }
}
