package app.map.trips

import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The elevation chart of a trip. */
@RunWith(RobolectricTestRunner::class)
class MapUtilsKtTest {

    @Test
    fun aSecondTripsElevationsReplaceTheFirstsAndAreRedrawn() {
        val context: Context = RuntimeEnvironment.getApplication()
        val chart = LineChart(context)
        val listener = object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}
            override fun onNothingSelected() {}
        }
        chart.setupElevationChart(context, null, listOf(ORPV2BreadCrumbs(altitude = 100.0), ORPV2BreadCrumbs(altitude = 200.0)), listener)
        shadowOf(chart).clearWasInvalidated()

        chart.setupElevationChart(context, null, listOf(ORPV2BreadCrumbs(altitude = 300.0), ORPV2BreadCrumbs(altitude = 500.0)), listener)

        assertEquals(500f, chart.data.yMax)
        assertTrue(shadowOf(chart).wasInvalidated())
    }
}
