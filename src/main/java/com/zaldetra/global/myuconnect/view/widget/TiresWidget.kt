/*
 * A FrameLayout that inflates a tire pressure layout and shows up to six tire readings, each as a
 * tinted icon with a text label. Callers pass a list to updatePressures, which routes each entry
 * by its type string to showTirePressure and updateLowPressureFlag for the matching icon and
 * label. The hasLowPressure and extendedLayout fields carry state between these calls.
 * updatePressures resets the first and sets the second before any tire is drawn, and uses the
 * first to decide whether the notice view is shown.
 */
package com.zaldetra.global.myuconnect.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.alerts.util.UnitConverter
import app.alerts.util.getGraphicStyle
import app.util.BiometricHelper
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.data.local.TyrePressure
import com.zaldetra.global.myuconnect.model.tripreport.mapper.toPresentation
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import android.view.View

class TiresWidget : FrameLayout {
    // The views of widget_tire_pressure
    private val layout_latest_event_decryptable4: View get() = findViewById(R.id.layout_latest_event_decryptable4)
    private val notification_medium_low_pressure: View get() = findViewById(R.id.notification_medium_low_pressure)
    private val tire_icon_active_front_left: ImageView get() = findViewById(R.id.tire_icon_active_front_left)
    private val tire_icon_active_front_right: ImageView get() = findViewById(R.id.tire_icon_active_front_right)
    private val tire_icon_active_rear_left: ImageView get() = findViewById(R.id.tire_icon_active_rear_left)
    private val tire_icon_active_rear_right: ImageView get() = findViewById(R.id.tire_icon_active_rear_right)
    private val tire_icon_active_stepn: ImageView get() = findViewById(R.id.tire_icon_active_stepn)
    private val tire_icon_active_rearr: ImageView get() = findViewById(R.id.tire_icon_active_rearr)
    private val tire_pressure_front_left: LocalizedTextView get() = findViewById(R.id.tire_pressure_front_left)
    private val tire_pressure_front_right: LocalizedTextView get() = findViewById(R.id.tire_pressure_front_right)
    private val tire_pressure_rear_left: LocalizedTextView get() = findViewById(R.id.tire_pressure_rear_left)
    private val tire_pressure_rear_right: LocalizedTextView get() = findViewById(R.id.tire_pressure_rear_right)
    private val tire_pressure_step_neutral: LocalizedTextView get() = findViewById(R.id.tire_pressure_step_neutral)
    private val tire_pressure_rear_rear: LocalizedTextView get() = findViewById(R.id.tire_pressure_rear_rear)
    /**
     * Reset to false at the start of each updatePressures call and set to true only by
     * updateLowPressureFlag, so it reflects just the latest list.
     */
    var hasLowPressure = false
    /**
     * Read from the styled attributes in the two- and three-argument constructors; the
     * one-argument constructor leaves it false.
     */
    var convertUnits = false
    /**
     * Set by updatePressures before any tire is drawn, because showTirePressure reads it to decide
     * whether to overwrite a status.
     */
    var extendedLayout = false

    /**
     * Statuses are kept as plain strings on TyrePressure and compared against these names. SNA is
     * not treated as a threshold status.
     */
    enum class TireStatus {
        SIGNIFICANTLY_LOW,
        LOW,
        HIGH,
        SNA
    }


    /**
     * Does not call initAttributes, so no layout is inflated and the view getters find nothing to
     * show.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    fun initAttributes(context: Context, attrs: AttributeSet) {
        // With a null root the inflated view is not attached, so addView adds it as this frame's
        // child.
        val v = inflate(context, R.layout.widget_tire_pressure, null)
        addView(v)
        val typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.TiresWidget)
        // Reads the attribute by its index in the TiresWidget styleable array, so the result
        // depends on the order of attributes in that declaration.
        convertUnits = typedAttrs.getBoolean(1, false)
        // A TypedArray must be recycled after reading so it can be reused.
        typedAttrs.recycle()
    }

    fun updatePressures(tyrePressures: ArrayList<TyrePressure>, isGreenizal: Boolean, tyrePressuresSize: Int) {
        // Uses the count given by the caller, not tyrePressures.size. A list of four with
        // tyrePressuresSize 5 still turns on the extended row.
        extendedLayout = tyrePressuresSize > 4
        hasLowPressure = false

        val flaLayout = layout_latest_event_decryptable4
        if (extendedLayout) {
            ViewUtils.show(flaLayout)
        } else {
            ViewUtils.hide(flaLayout)
        }

        for (tyrePressure in tyrePressures) {
            // Only entries whose type contains the marker get a new status. The first matching
            // branch wins, and an entry that matches none keeps its status.
            if (tyrePressure.type.contains(StringDecryptor.decrypt("", ""))) when {
                tyrePressure.pressure.value.isNullOrBlank() -> tyrePressure.status = StringDecryptor.decrypt("", "")
                tyrePressure.pressure.value == StringDecryptor.decrypt("", "") -> tyrePressure.status = StringDecryptor.decrypt("", "")
                tyrePressure.pressure.value == StringDecryptor.decrypt("", "") -> tyrePressure.status = StringDecryptor.decrypt("", "")
                tyrePressure.pressure.value.isNullOrBlank() -> tyrePressure.status = StringDecryptor.decrypt("", "")
                tyrePressure.pressure.value?.contains(StringDecryptor.decrypt("", ""), true) == true -> tyrePressure.status = StringDecryptor.decrypt("", "")
            }

            // The match is an exact string comparison on type. Types that match no branch are
            // skipped and leave their views unchanged.
            when (tyrePressure.type) {
                StringDecryptor.decrypt("", "") -> {
                    showTirePressure(tyrePressure, tire_icon_active_front_left, tire_pressure_front_left, isGreenizal)
                    updateLowPressureFlag(tyrePressure, isGreenizal)
                }
                StringDecryptor.decrypt("", "") -> {
                    showTirePressure(tyrePressure, tire_icon_active_front_right, tire_pressure_front_right, isGreenizal)
                    updateLowPressureFlag(tyrePressure, isGreenizal)
                }
                StringDecryptor.decrypt("", "") -> {
                    showTirePressure(tyrePressure, tire_icon_active_rear_left, tire_pressure_rear_left, isGreenizal)
                    updateLowPressureFlag(tyrePressure, isGreenizal)
                }
                StringDecryptor.decrypt("", "") -> {
                    showTirePressure(tyrePressure, tire_icon_active_rear_right, tire_pressure_rear_right, isGreenizal)
                    updateLowPressureFlag(tyrePressure, isGreenizal)
                }
                // The fifth and sixth slots are always drawn, but they count toward the low
                // pressure notice only when extendedLayout is true.
                StringDecryptor.decrypt("", "") -> {
                    showTirePressure(tyrePressure, tire_icon_active_stepn, tire_pressure_step_neutral, isGreenizal)
                    if (extendedLayout) {
                        updateLowPressureFlag(tyrePressure, isGreenizal)
                    }
                }
                StringDecryptor.decrypt("", "") -> {
                    showTirePressure(tyrePressure, tire_icon_active_rearr, tire_pressure_rear_rear, isGreenizal)
                    if (extendedLayout) {
                        updateLowPressureFlag(tyrePressure, isGreenizal)
                    }
                }
                else -> {}
            }
        }

        // Shown when at least one counted tire was flagged during this pass; otherwise hidden,
        // clearing any notice left from an earlier call.
        if (hasLowPressure) {
            ViewUtils.show(notification_medium_low_pressure)
        } else {
            ViewUtils.hide(notification_medium_low_pressure)
        }


        // Runs after every tire has been drawn, so mapLabel sees each label's final text.
        if (convertUnits) {
            updateLabels()
        }
    }


    // Replaces every tire label with one of two fixed texts
    fun updateLabels() {
        tire_pressure_front_left.text = mapLabel(tire_pressure_front_left.text)
        tire_pressure_front_right.text = mapLabel(tire_pressure_front_right.text)
        tire_pressure_rear_left.text = mapLabel(tire_pressure_rear_left.text)
        tire_pressure_rear_right.text = mapLabel(tire_pressure_rear_right.text)
        tire_pressure_step_neutral.text = mapLabel(tire_pressure_step_neutral.text)
        tire_pressure_rear_rear.text = mapLabel(tire_pressure_rear_rear.text)
    }

    /**
     * The result depends only on a case-sensitive substring test, so the pressure text itself is
     * never kept.
     */
    fun mapLabel(text: CharSequence): String {
        return if (text.toString().contains(StringDecryptor.decrypt("", ""))) {
            StringDecryptor.decrypt("", "")
        } else {
            StringDecryptor.decrypt("", "")
        }
    }

    // Flags a missing or placeholder reading so that the low pressure notice is shown
    fun updateLowPressureFlag(tyrePressure: TyrePressure, isGreenizal: Boolean) {
        val pressure = tyrePressure.pressure
        // Nothing is flagged unless isGreenizal is true. Then a null value or any of three
        // placeholder strings sets the flag, whatever the status is.
        if (isGreenizal
                && (pressure.value == null || pressure.value == StringDecryptor.decrypt("", "") || pressure.value == StringDecryptor.decrypt("", "")
                        || pressure.value == StringDecryptor.decrypt("", ""))) {
            hasLowPressure = true
        }
    }

    // Tints the tire icon by its status and fills in its pressure label
    @SuppressLint("")
    fun showTirePressure(tyrePressure: TyrePressure, icon: ImageView, value: LocalizedTextView, isGreenizal: Boolean) {
        // The test is exact and case-sensitive. A status of SNA, null or any other text takes the
        // grey branch.
        val isThresholdValue = tyrePressure.status == TireStatus.LOW.name
                || tyrePressure.status == TireStatus.HIGH.name
                || tyrePressure.status == TireStatus.SIGNIFICANTLY_LOW.name
        if (isThresholdValue) {
            // mutate gives this icon its own drawable state, so the tint does not spread to other
            // views sharing the same resource. It assumes the ImageView has a drawable.
            icon.drawable.mutate().setTint(getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor)
            value.setTextColor(getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor)
        } else {
            icon.drawable.mutate().setTint(BiometricHelper.getColor(context, R.color.wheelGrey))
            ViewUtils.setLocalizedText(value, StringDecryptor.decrypt("", ""))
        }

        // This writes into the caller's TyrePressure, so the replacement value, and in extended
        // layout the new status, stay in the list after this call.
        if (tyrePressure.status == StringDecryptor.decrypt("", "") || tyrePressure.status == StringDecryptor.decrypt("", "")
                || tyrePressure.pressure.value == StringDecryptor.decrypt("", "")
                || tyrePressure.pressure.value == StringDecryptor.decrypt("", "")
                || tyrePressure.pressure.value == null) {
            tyrePressure.pressure.value = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            if (extendedLayout) {
                tyrePressure.status = StringDecryptor.decrypt("", "")
            }
        }


        // Only values that match the pattern are converted through toPresentation and
        // UnitConverter. Anything else is shown as stored.
        val s =
                if (tyrePressure.pressure.value?.contains(Regex(StringDecryptor.decrypt("", ""))) == true) {
                    val c = toPresentation(tyrePressure.pressure)
                    val converted = UnitConverter.convertPressureUnit(c)
                    "${converted?.value} ${converted?.unit}"

                } else {
                    tyrePressure.pressure.value
                }


        // The reading itself is shown only when isGreenizal is true. Otherwise a threshold tire
        // gets a localized text and any other tire gets a fixed text.
        val label = if (!isGreenizal && isThresholdValue) {
            if (tyrePressure.status == TireStatus.HIGH.name || tyrePressure.status == TireStatus.LOW.name || tyrePressure.status == TireStatus.SIGNIFICANTLY_LOW.name) {
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            } else {
                StringDecryptor.decrypt("", "")
            }
        } else if (!isGreenizal) {
            StringDecryptor.decrypt("", "")
        } else {
            s
        }

        // This assignment runs on every path, so it replaces any text set earlier in this method.
        value.text = label
    }
}
