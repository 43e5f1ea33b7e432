/*
 * Converts sp and dp sizes to pixels using the display metrics, and tests whether a string is made
 * only of digits.
 */
package app.animation

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

object DimensionUtils {
    /**
     * Rounds to whole pixels, unlike dpToPx, so a result of 4.5 px becomes 5.
     */
    fun spToPx(context: Context, sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp, context.resources.displayMetrics
        ).roundToInt()
            .toFloat()
    }

    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, context.resources.displayMetrics
        )
    }

    fun isDigitsOnly(text: String?): Boolean {
        // Null or empty text returns false, not true.
        if (text.isNullOrEmpty()) return false
        for (char in text) {
            if (!char.isDigit()) return false
        }
        return true
    }
}
