package com.zaldetra.global.myuconnect.view

import android.view.View
import com.fca.myconnect.alfaromeo.iap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpandableWidgetViewTest {

    @Test
    fun tappingAnExpandedWidgetTellsTheCollapseListener() {
        val widget = ExpandableWidgetView(RuntimeEnvironment.getApplication())
        var heard = 0
        widget.setOnCollapseListener(object : ExpandableWidgetView.OnCollapseListener {
            override fun onCollapse() { heard++ }
        })
        widget.collapsed = false

        widget.findViewById<View>(R.id.widget_header_view).performClick()

        assertEquals(1, heard)
    }
}
