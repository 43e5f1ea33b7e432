package app.ui.adapter

import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.NaftaBookAppointmantParams
import com.zaldetra.global.myuconnect.model.servicescheduler.getReminderItemsNafta
import com.zaldetra.global.myuconnect.model.servicescheduler.getReminderValueNafta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** An appointment's reminders: each choice is listed with its box, ticking one reports it, and the ticked ones are booked as offsets. */
@RunWith(RobolectricTestRunner::class)
class ReminderAdapterTest {

    @Test
    fun tickingAReminderReportsItAndTheTickedOnesAreBookedAsOffsets() {
        val ticked = mutableListOf<Pair<Boolean, String>>()
        val adapter = ReminderAdapter(object : ReminderAdapter.CheckBoxListener {
            override fun onCheckBoxClick(isChecked: Boolean, text: String) {
                ticked += isChecked to text
            }
        })
        val choices = getReminderItemsNafta()
        adapter.submitList(choices)
        ShadowLooper.idleMainLooper()

        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 2)
        assertEquals(choices[2].elem.timeString, holder.itemView.findViewById<TextView>(R.id.reminder_textView).text.toString())
        holder.itemView.findViewById<CheckBox>(R.id.reminder_item_checkbox).isChecked = true
        assertEquals(listOf(true to choices[2].elem.timeString), ticked)
        assertTrue(choices[2].checkBoxEnabled)

        val params = NaftaBookAppointmantParams.Builder().scheduledTime(1_700_000_000_000L)
            .reminders(choices.filter { it.checkBoxEnabled }.toTypedArray()).build()
        assertEquals(listOf(TimeUnit.DAYS.toMillis(1)), params.reminders)
    }

    @Test
    fun aSavedOffsetIsFoundAgainAndABookingWithoutTimeIsRefused() {
        assertEquals(TimeUnit.HOURS.toMillis(2), getReminderValueNafta(TimeUnit.HOURS.toMillis(2))?.timeLong)
        assertNull(getReminderValueNafta(12345L))
        try {
            NaftaBookAppointmantParams.Builder().build()
            throw AssertionError("built without a time")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
