package app.servicehistory.ui

import androidx.recyclerview.widget.RecyclerView
import com.zaldetra.global.myuconnect.model.servicescheduler.Appointment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The upcoming appointments: a booking moved to another time is shown again. */
@RunWith(RobolectricTestRunner::class)
class AppointmentAdapterTest {

    @Test
    fun aMovedAppointmentIsBoundAgain() {
        val changed = mutableListOf<Int>()
        val adapter = AppointmentAdapter(onClickListener = {})
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                changed += positionStart
            }
        })
        adapter.submitList(listOf(Appointment("A1", "D1", "1700000000000")))
        adapter.submitList(listOf(Appointment("A1", "D1", "1700003600000")))
        val end = System.currentTimeMillis() + 5000
        while (changed.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf(0), changed)
    }
}
