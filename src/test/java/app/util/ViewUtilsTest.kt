package app.util

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zaldetra.global.myuconnect.utils.StringUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun clearLabels() {
        StringUtils.labels = emptyMap()
    }

    @Test
    fun aTextArrayBecomesTheLabelOfItsPartsAndAKeyTheViewsText() {
        StringUtils.labels = mapOf("A_01" to "Open", "A_02" to "dealer page")
        val view = View(context)
        ViewUtils.applyTextArray(view, arrayOf<CharSequence?>("A_01", null, "A_02"))
        assertEquals("Open dealer page", view.contentDescription)

        val text = TextView(context)
        ViewUtils.setLocalizedText(text, "A_01")
        assertEquals("Open", text.text.toString())
        assertEquals("", TextHelper.localize(null))
    }

    @Test
    fun visibilityFollowsTheConditionAndHideTakesTheViewOutOfTheLayout() {
        val view = View(context)
        ViewUtils.hide(view)
        assertEquals(View.GONE, view.visibility)
        ViewUtils.setVisible(view, true)
        assertEquals(View.VISIBLE, view.visibility)
        ViewUtils.setGone(view, true)
        assertEquals(View.GONE, view.visibility)
        ViewUtils.makeInvisible(view)
        assertEquals(View.INVISIBLE, view.visibility)
    }
}
