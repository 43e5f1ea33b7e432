/*
 * A floating action button that can paint a round badge at its top-right corner on top of its
 * normal drawing. Each constructor runs initAttributes, which sets the badge offset and colour and
 * copies a styled text array into the content description. setBadgeVisible toggles the badge and
 * forces a redraw, and onDraw paints the badge after the button itself.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.alert.navigation.AppIds
import app.core.alert.navigation.util.joinCharSequences
import app.alerts.util.getGraphicStyle
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

internal class WarningBadgeFab : LocalizedFloatingActionButton {

    constructor(context: Context) : super(context) {
        initAttributes(null, context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs, context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(attrs, context)
    }

    /**
     * Fraction of the canvas height used as the badge's top edge; initAttributes replaces this 0
     * with 0.05.
     */
    var verticalOffset = 0f

    var showBadge = false
    var badgeColor = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Badge diameter as a fraction of the canvas width.
     */
    private val badgeWidthRatio = 0.25f
    var badgeDescription: String? = null

    private fun initAttributes(attrs: AttributeSet?, context: Context?) {
        verticalOffset = 0.05f

        badgeColor = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
        badgePaint.color = badgeColor

        // Every step is null-guarded, so a null context or attribute array leaves badgeDescription
        // and the content description null.
        val ta = context?.theme?.obtainStyledAttributes(attrs, AppIds.Styleable.warningBadgeAttrs, 0, 0)
        badgeDescription = ta?.getTextArray(0)?.joinCharSequences()
        ta?.recycle()

        contentDescription = badgeDescription
    }

    fun setBadgeVisible(show: Boolean) {
        showBadge = show
        // Invalidates so that onDraw runs again with the new flag.
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawBadge(canvas)
    }

    // Draws the badge circle in the top-right corner of the button
    private fun drawBadge(canvas: Canvas?) {
        if (canvas == null || !showBadge) return

        // Example: a 200 by 200 canvas gives diameter 50 and r 25; cX 150 puts the center at 175
        // so the circle touches the right edge, and cY 10 puts its top 10 pixels down with the
        // center at 35.
        val width = canvas.width * badgeWidthRatio
        val r = width / 2f
        val cX = canvas.width - 2 * r
        val cY = canvas.height * verticalOffset

        // Re-applied on every draw so that a later assignment to badgeColor takes effect.
        badgePaint.color = badgeColor
        canvas.drawCircle(cX + r, cY + r, r, badgePaint)
    }
}
