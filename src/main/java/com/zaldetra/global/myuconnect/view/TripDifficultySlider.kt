/*
 * A step slider: an inflated layout supplies a SeekBar, a row for tick marks, and minus and plus
 * buttons that move the progress by one. Assigning maxValue resets the SeekBar range and rebuilds
 * the tick row from the same count. Callers set progress through setProgress and observe changes
 * through the listener given to setSeekOnChangeListener.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.alerts.util.getColorFromPalette
import app.alerts.util.scaleToPixelsCeil
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TripDifficultySlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Looked up once per instance and reused for every tick bitmap drawn later.
     */
    private val indicatorColor = getColorFromPalette(StringDecryptor.decrypt("", ""))

    private val seekBar: SeekBar
    private val seekPoints: LinearLayout

    /**
     * Number of tick positions; assigning it rebuilds the ticks, while the default of 11 takes
     * effect through the updatePoints call in init rather than through this setter.
     */
    var maxValue = 11
        set(value) {
            field = value
            updatePoints()
        }

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.trip_difficulty_slider, this, false)
        // Width -1 is MATCH_PARENT, so the inflated content spans the slider's width with
        // wrap-content height.
        addView(rootView, -1, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        seekBar = findViewById(R.id.seekBar)
        seekPoints = findViewById(R.id.seek_points)

        findViewById<ImageView>(R.id.seek_minus_btn).setOnClickListener {
            // Bounds the step so the buttons never push progress below 0 or above maxValue.
            if (seekBar.progress > 0)
                seekBar.progress -= 1
        }
        findViewById<ImageView>(R.id.seek_plus_btn).setOnClickListener {
            if (seekBar.progress < maxValue)
                seekBar.progress += 1
        }

        updatePoints()
    }

    fun setProgress(value: Int) {
        // Values outside 0..maxValue are dropped silently rather than clamped.
        if (value in 0..maxValue) {
            seekBar.progress = value
        }
    }

    fun setSeekOnChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        // Replaces any listener set before; button taps reach it too, since they change progress.
        seekBar.setOnSeekBarChangeListener(listener)
    }

    /**
     * Sets the SeekBar range from maxValue and rebuilds one tick view per position. Example:
     * maxValue 11 gives seekBar.max 10 and 11 tick views, of which the 9 inner ones show an
     * indicator.
     */
    private fun updatePoints() {
        // Captured before posting so the deferred rebuild uses the count from this call.
        val max = maxValue
        seekBar.max = max - 1
        // Deferred to the view's message queue; the old ticks are cleared first so that repeated
        // calls do not pile up views.
        seekPoints.post {
            seekPoints.removeAllViews()
            for (current in 1..max) {
                val imgView = ImageView(context)
                // All but the last view share the row's spare width equally, and the last takes
                // only its content width, so ticks sit at the starts of equal segments.
                imgView.layoutParams = if (current != max) {
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
                } else {
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0F)
                }

                // The two end positions get an empty view, so only inner ticks show the indicator.
                if (current != 1 && current != max) {
                    imgView.setImageBitmap(getRoundedCornerIndicator())
                    imgView.scaleType = ImageView.ScaleType.FIT_START
                }

                seekPoints.addView(imgView)
            }
        }
    }

    /**
     * Draws a new bitmap on each call: a 2 by 5 rectangle after scaling, filled with
     * indicatorColor, with a corner radius of half its width so the short ends are fully rounded.
     */
    private fun getRoundedCornerIndicator(): Bitmap {
        val widthIndicator = 2.scaleToPixelsCeil()
        val heightIndicator = 5.scaleToPixelsCeil()
        val output = Bitmap.createBitmap(widthIndicator, heightIndicator, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val color = indicatorColor

        val paint = Paint()
        val rect = Rect(0, 0, widthIndicator, heightIndicator)
        val rectF = RectF(rect)
        val roundPx = widthIndicator / 2f

        paint.isAntiAlias = true
        // Starts from a fully transparent bitmap so only the rounded shape shows.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        return output
    }
}
