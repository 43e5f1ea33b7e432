package app.ui.adapter

import android.view.LayoutInflater
import android.widget.CheckBox
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A reminder row: a recycled row bound to another reminder leaves the previous one's choice alone. */
@RunWith(RobolectricTestRunner::class)
class ReminderViewHolderTest {

    @Test
    fun rebindingARowKeepsThePreviousRemindersTick() {
        val ticked = mutableListOf<Pair<Boolean, String>>()
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.reminder_list_item, null)
        val holder = ReminderViewHolder(view, object : ReminderAdapter2.ReminderCheckBoxListener {
            override fun onCheckBoxClick(isChecked: Boolean, text: String) {
                ticked += isChecked to text
            }
        })
        val dayBefore = ReminderItem(ReminderValue("1 day before", 86_400_000L), true)
        holder.bind(dayBefore)
        holder.bind(ReminderItem(ReminderValue("1 hour before", 3_600_000L), false))

        assertTrue(dayBefore.checkBoxEnabled)
        assertEquals(emptyList<Pair<Boolean, String>>(), ticked)
        view.findViewById<CheckBox>(R.id.reminder_item_checkbox).isChecked = true
        assertEquals(listOf(true to "1 hour before"), ticked)
    }
}
