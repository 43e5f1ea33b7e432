package app.servicehistory.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.Tip
import com.zaldetra.global.myuconnect.model.servicescheduler.TipType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The maintenance tips sheet: an ancillary's title stands without a bullet, its services are bulleted below it. */
@RunWith(RobolectricTestRunner::class)
class TipAdapterTest {

    @Test
    fun titlesStandAloneAndServicesAreBulleted() {
        val adapter = TipAdapter()
        adapter.submitList(listOf(Tip("Severe conditions", TipType.TITLE), Tip("Replace the air filter", TipType.ITEM)))
        ShadowLooper.idleMainLooper()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val title = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.itemView
        assertEquals(View.GONE, title.findViewById<View>(R.id.bullet).visibility)
        assertEquals("Severe conditions", title.findViewById<TextView>(R.id.text_view).text.toString())

        val service = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }.itemView
        assertEquals(View.VISIBLE, service.findViewById<View>(R.id.bullet).visibility)
        assertEquals("Replace the air filter", service.findViewById<TextView>(R.id.text_view).text.toString())
    }
}
