/*
 * Composite gauge view that inflates its own layout and pairs a PitchAndRollBar and a car image
 * with a label and a degree text. setBarType chooses the car drawing and label for side or front
 * views, either from the XML attribute during construction or when called later. setValue writes
 * the text, then drives the bar and the image rotation with one shared duration, so the needle and
 * the car move together.
 */
package com.zaldetra.global.myuconnect.view.pitchandrollcustombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CustomPitchAndRollBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val pitchAndRollBar: PitchAndRollBar
    private val labelView: TextView
    private val valueView: TextView
    private val carImage: ImageView
    /**
     * Last value passed to setValue, starting at 0; it is used only to scale the next animation's
     * length.
     */
    private var currentValue: Int = 0
    private var pendingValue: Int = 0

    companion object {
        const val SIDE_VIEW_TYPE = 0
        const val FRONT_VIEW_TYPE = 1
    }

    init {
        val layoutInflater =
            context.getSystemService(StringDecryptor.decrypt("", "")) as LayoutInflater
        layoutInflater.inflate(R.layout.pich_and_roll_custom_view, this, true)
        pitchAndRollBar = findViewById(R.id.pitch_and_roll_bar)
        labelView = findViewById(R.id.label_pitch_and_roll)
        valueView = findViewById(R.id.value_pitch_and_roll)
        carImage = findViewById(R.id.pitch_and_roll_car)

        // Runs after the findViewById calls, because setBarType writes to carImage and labelView,
        // which must already be assigned.
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ams)
        // The default -1 matches neither type constant, so when the attribute is absent the image
        // and label stay as the inflated layout set them.
        setBarType(typedArray.getInt(0, -1))
        typedArray.recycle()
    }

    /**
     * Any value other than SIDE_VIEW_TYPE or FRONT_VIEW_TYPE is ignored and leaves the current
     * image and label unchanged.
     */
    fun setBarType(notificationType: Int) {
        when (notificationType) {
            SIDE_VIEW_TYPE -> {
                carImage.setImageResource(R.drawable.ic_jeep_side)
                labelView.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            }
            FRONT_VIEW_TYPE -> {
                carImage.setImageResource(R.drawable.ic_jeep_front)
                labelView.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            }
        }
    }

    fun setValue(value: Int) {
        this.valueView.text = resources.getString(R.string.pitch_and_roll_value_with_degree, value)
        // The duration is 5 ms per degree of change plus a 100 ms floor; for example, going from
        // 10 to -20 gives 30 * 5 + 100 = 250 ms. It is computed before currentValue is
        // overwritten.
        val duration = (Math.abs(currentValue - value) * 5 + 100).toLong()
        this.currentValue = value
        this.pitchAndRollBar.setValueAnimated(value, duration)
        animateRotation(value, duration)
    }

    private fun animateRotation(value: Int, duration: Long) {
        // The rotation target is absolute, in degrees, so the car tilts by exactly the reported
        // value rather than by the difference from the last one.
        carImage.animate().rotation(value.toFloat()).setDuration(duration)
            .setInterpolator(DecelerateInterpolator()).start()
    }
}
