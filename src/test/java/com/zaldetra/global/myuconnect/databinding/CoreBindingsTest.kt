package com.zaldetra.global.myuconnect.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.NumberPicker
import org.robolectric.RuntimeEnvironment
import com.fca.myconnect.alfaromeo.iap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreBindingsTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindingsFindTheirViewsInTheirLayouts() {
        val pickerRoot = inflater.inflate(R.layout.dialog_generic_picker, null)
        assertEquals("layout/dialog_generic_picker_0", pickerRoot.tag)
        val picker = DialogGenericPickerBindingImpl(null, pickerRoot)
        assertTrue(picker.picker is NumberPicker)
        assertEquals(pickerRoot.findViewById<NumberPicker>(R.id.picker), picker.picker)

        val cardRoot = inflater.inflate(R.layout.card_bev_info, null)
        val card = CardBevInfoBindingImpl(null, cardRoot)
        assertTrue(card.root is FrameLayout)
        // binding a view takes the layout tag off it
        assertEquals(null, card.root.tag)
    }
}
