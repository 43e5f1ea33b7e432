package com.zaldetra.global.myuconnect.view

import android.widget.TextView
import app.alert.navigation.util.localize
import com.fca.myconnect.alfaromeo.iap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalizedNoteViewTest {

    @Test
    fun aNoteWithOnlyALabelShowsTheLabel() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.noteLabel, "MKT_012")
            .build()

        val note = LocalizedNoteView(RuntimeEnvironment.getApplication(), attrs)

        assertEquals("MKT_012".localize(), note.findViewById<TextView>(R.id.text_box).text.toString())
    }
}
