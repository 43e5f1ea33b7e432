/*
 * Applies a named GraphicStyle's color, typeface and size to spanned text, both when measuring and
 * when drawing, so layout and rendering agree. The style is resolved once, at construction.
 */
package app.alerts.util

import android.content.Context
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.graphic.GraphicStyle

class GraphicStyleSpan(styleName: String) : MetricAffectingSpan() {

    private val style: GraphicStyle = getGraphicStyle(styleName)
    private val appContext: Context
        get() = FcaApplication.instance.applicationContext

    override fun updateMeasureState(textPaint: TextPaint) {
        applyTextStyle(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyTextStyle(textPaint)
    }

    private fun applyTextStyle(paint: TextPaint) {
        paint.color = style.color
        paint.typeface = style.font
        // style.size is taken as density-independent pixels; for example, 16 on a display with
        // density 2.0 gives a 32-pixel text size.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            style.size.toFloat(),
            appContext.resources.displayMetrics
        )
    }

}
