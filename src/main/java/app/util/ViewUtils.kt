package app.util

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.alerts.util.getGraphicStyle
import app.core.alert.navigation.util.joinCharSequences
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

/*
 * View helpers: visibility, the accessibility labels that the layouts' text arrays (R.array.V_*)
 * hold, and the graphic styles of the style file applied to text views.
 */

fun <T : View> T.show(): T = apply { visibility = View.VISIBLE }
fun <T : View> T.hide(): T = apply { visibility = View.GONE }
fun <T : View> T.invisible(): T = apply { visibility = View.INVISIBLE }
fun <T : View> T.gone(): T = hide()
fun <T : View> T.visible(): T = show()
fun View.setVisible(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** The view's content description: the label of [textArray] with its placeholders filled by [args]. */
fun View.applyTextArray(textArray: Array<out CharSequence>, vararg args: Any?) {
    contentDescription = textArray.joinCharSequences().formatPlaceholders(*args)
}
fun View.bindTextArray(textArray: Array<out CharSequence>, vararg args: Any?) = applyTextArray(textArray, *args)
fun View.setLocalizedText(textArray: Array<out CharSequence>, vararg args: Any?) = applyTextArray(textArray, *args)

/** Sets [text] and the text style [styleName] of the style file. */
fun TextView.setLocalizedText(text: String, styleName: String) = ViewUtils.setStyledText(this, text, styleName)

object ViewUtils {
    fun <T : View> show(view: T): T = view.show()
    fun <T : View> hide(view: T): T = view.hide()
    fun <T : View> makeInvisible(view: T): T = view.invisible()
    fun setVisible(view: View, condition: Boolean) = view.setVisible(condition)
    fun setGone(view: View, condition: Boolean) = view.setVisible(!condition)
    fun isDisplayed(view: View): Boolean = view.visibility == View.VISIBLE

    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    fun applyTextArray(view: View, textArray: Array<out CharSequence>, vararg args: Any?) = view.applyTextArray(textArray, *args)

    fun setDescription(view: View, description: CharSequence?) {
        view.contentDescription = description
    }

    fun setTabDescription(tab: TabLayout.Tab, description: CharSequence?) {
        tab.contentDescription = description
    }

    /** The text (or, on a text input layout, the hint) of the label [key]. */
    fun setLocalizedText(view: View, key: String) {
        when (view) {
            is TextInputLayout -> view.hint = localize(key)
            is TextView -> view.text = localize(key)
        }
    }

    /** Gives [view] the colour, font and size of the style [styleName] of the style file. */
    fun applyTextStyle(view: TextView, styleName: String) {
        val style = getGraphicStyle(styleName)
        view.setTextColor(style.color)
        style.font?.let { view.typeface = it }
        if (style.size > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.size.toFloat())
    }

    fun setStyledText(view: TextView, text: CharSequence, styleName: String) {
        view.text = text
        applyTextStyle(view, styleName)
    }
}
