package app.ui.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.bodyshop.BusinessDay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The body shop's opening hours: each row shows its own day. */
@RunWith(RobolectricTestRunner::class)
class ShopServiceHoursAdapterTest {

    @Test
    fun eachRowShowsItsOwnDay() {
        val adapter = ShopServiceHoursAdapter(arrayListOf(BusinessDay(1, "Monday"), BusinessDay(2, "Tuesday")))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val rows = listOf(adapter.onCreateViewHolder(parent, 0), adapter.onCreateViewHolder(parent, 0))
        rows.forEachIndexed { position, row -> adapter.onBindViewHolder(row, position) }
        assertEquals(listOf("Monday", "Tuesday"), rows.map { it.view.findViewById<TextView>(R.id.day_textview).text.toString() })
    }
}
