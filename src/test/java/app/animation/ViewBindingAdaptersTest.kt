package app.animation

import android.widget.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingAdaptersTest {

    @Test
    fun aCheckChangeReachesBothTheHandlerAndTheTwoWayBinding() {
        val calls = mutableListOf<String>()
        val box = CheckBox(RuntimeEnvironment.getApplication())
        box.bindCheckedAttrChanged({ _, checked -> calls.add("handler $checked") }, { calls.add("binding") })
        box.isChecked = true
        assertEquals(listOf("handler true", "binding"), calls)
    }
}
