/*
 * Renders a tyre-pressure card for up to six wheels from a list of TyrePressure entries. The
 * constructors read two styleable flags and inflate either the single or the multiple layout.
 * bindPressures then walks the list and routes each entry by its type to one image and text slot.
 * bindTyreView tints the wheel and fills the text, while checkNoData raises the shared showNoData
 * flag. Child views are found through viewCache, and translateLabels rewrites the labels after
 * binding when showUnits is set.
 */
package com.zaldetra.global.myuconnect.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import app.core.shared.ui.R as CoreR
import app.alerts.util.UnitConverter
import app.alerts.util.getGraphicStyle
import app.util.ViewUtils
import androidx.core.content.ContextCompat.getColor
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.data.local.TyrePressure
import com.zaldetra.global.myuconnect.model.tripreport.mapper.toPresentation
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Custom view whose child layout is added by readAttributes, so only the two attribute-taking
 * constructors produce a card with slots to bind.
 */
class TiresWidgetCard : FrameLayout {

    /**
     * Values are matched by name against the string status of TyrePressure; SNA is not in the
     * tinted set of bindTyreView, so it falls to the grey branch.
     */
    enum class TireStatus {
        SIGNIFICANTLY_LOW,
        LOW,HIGH,SNA
    }
    /**
     * Defaults to false here, but readAttributes sets it to true when the attribute is absent.
     */
    var showUnits: Boolean = false

    var singleLayout: Boolean = false
    /**
     * Set by bindPressures before any slot is bound and read by bindTyreView, so it must be
     * current before binding.
     */
    var hasExtraTires: Boolean = false
    /**
     * Reset to false at the start of every bindPressures call and only set back to true by
     * checkNoData during that call.
     */
    var showNoData : Boolean = true
    /**
     * Holds only views that were found; clearViews must be called if the inflated children are
     * replaced, otherwise stale views keep being returned.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(context, attrs)

    }

    fun readAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, CoreR.styleable.TiresWidgetCard)
        // Index 1 is the units flag with default true, and index 0 is the layout flag with default
        // false, so a card without these attributes gets the multiple layout with units.
        showUnits = a.getBoolean(1, true)
        singleLayout = a.getBoolean(0, false)
        // The layout resource fields are already initialized here because property initializers
        // run before a secondary constructor body.
        val layout = if (singleLayout) singleLayoutRes else multipleLayoutRes
        // Inflating with a null root and then adding keeps the inflated layout as the single child
        // of this frame.
        addView(FrameLayout.inflate(context, layout, null))
        a.recycle()

    }

    var singleLayoutRes = R.layout.widget_tire_pressure_card_single
    var multipleLayoutRes = R.layout.widget_tire_pressure_card_multiple

    fun clearViews(){
        viewCache.clear()
    }

    // Looks up a child view once and keeps it cached by id.
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Example: six entries with dataSize 6 show the extra-tires group and bind slots 1 to 6; with
     * dataSize 4, slots 5 and 6 are still bound if present but never raise the no-data label.
     */
    fun bindPressures (pressures: ArrayList<TyrePressure>, hasWarnings: Boolean? = true, dataSize: Int) {
        // Uses dataSize rather than the list size, so 5 or more marks extra tires even if fewer
        // entries are passed.
        hasExtraTires = dataSize > 4
        showNoData = false
        // A null hasWarnings is treated as true.
        val shouldShow = hasWarnings ?: true
        val extraTiresGroup = findCachedView(CoreR.id.extra_tires_group) as Group
        if(hasExtraTires) ViewUtils.show(extraTiresGroup) else ViewUtils.hide(extraTiresGroup)
        pressures.forEach {
            // Entries whose type contains the decrypted marker and whose value is null, blank or
            // matches a decrypted marker get their status overwritten before binding, and that
            // status then drives the tint in bindTyreView.
            if(it.type.contains(StringDecryptor.decrypt("", ""))){
                // Blank or placeholder pressure values update the tyre status.
                if (it.pressure.value.isNullOrBlank() || it.pressure.value?.equals(StringDecryptor.decrypt("", ""))!! ||
                        it.pressure.value?.equals(StringDecryptor.decrypt("", ""))!! ||
                        it.pressure.value!!.isBlank() ||
                        it.pressure.value?.contains(StringDecryptor.decrypt("", ""), true)!!) it.status = StringDecryptor.decrypt("", "")
            }

            // The first key equal to the type wins; entries whose type matches no key are skipped
            // without error.
            when(it.type){
                StringDecryptor.decrypt("", "") -> {
                    val tire = findCachedView(CoreR.id.tire_image_1) as ImageView
                    val tirePressure = findCachedView(CoreR.id.tire_pressure_text_1) as LocalizedTextView
                    bindTyreView(it, tire, tirePressure, shouldShow)
                    // Called after bindTyreView, so it sees any value that bindTyreView already
                    // substituted.
                    checkNoData(it, shouldShow)
                }
                StringDecryptor.decrypt("", "") -> {
                    val tire = findCachedView(CoreR.id.tire_image_2) as ImageView
                    val tirePressure = findCachedView(CoreR.id.tire_pressure_text_2) as LocalizedTextView
                    bindTyreView(it, tire, tirePressure, shouldShow)
                    checkNoData(it, shouldShow)
                }
                StringDecryptor.decrypt("", "") -> {
                    val tire = findCachedView(CoreR.id.tire_image_3) as ImageView
                    val tirePressure = findCachedView(CoreR.id.tire_pressure_text_3) as LocalizedTextView
                    bindTyreView(it, tire, tirePressure, shouldShow)
                    checkNoData(it, shouldShow)
                }
                StringDecryptor.decrypt("", "") -> {
                    val tire = findCachedView(CoreR.id.tire_image_4) as ImageView
                    val tirePressure = findCachedView(CoreR.id.tire_pressure_text_4) as LocalizedTextView
                    bindTyreView(it, tire, tirePressure, shouldShow)
                    checkNoData(it, shouldShow)
                }
                StringDecryptor.decrypt("", "") -> {
                    val tire = findCachedView(CoreR.id.tire_image_5) as ImageView
                    val tirePressure = findCachedView(CoreR.id.tire_pressure_text_5) as LocalizedTextView
                    bindTyreView(it, tire, tirePressure, shouldShow)
                    if (hasExtraTires) checkNoData(it, shouldShow)
                }
                StringDecryptor.decrypt("", "") -> {
                    val tire = findCachedView(CoreR.id.tire_image_6) as ImageView
                    val tirePressure = findCachedView(CoreR.id.tire_pressure_text_6) as LocalizedTextView
                    bindTyreView(it, tire, tirePressure, shouldShow)
                    if (hasExtraTires) checkNoData(it, shouldShow)
                }

            }
        }
        // Visibility is decided once after the loop, so one matching slot is enough to show the
        // label.
        val noDataLabel = findCachedView(CoreR.id.no_data_text) as LocalizedTextView
        if(showNoData) ViewUtils.show(noDataLabel) else ViewUtils.hide(noDataLabel)
        // Runs last so it rewrites the texts that bindTyreView has just written.
        if(showUnits) translateLabels()
    }

    /**
     * Rewrites all six texts, including slots 5 and 6 when the extra-tires group is hidden.
     */
    fun translateLabels() {
        val firstLabel = findCachedView(CoreR.id.tire_pressure_text_1) as LocalizedTextView
        firstLabel.text = pickLabel(firstLabel.text)

        val secondLabel = findCachedView(CoreR.id.tire_pressure_text_2) as LocalizedTextView
        secondLabel.text = pickLabel(secondLabel.text)

        val thirdLabel = findCachedView(CoreR.id.tire_pressure_text_3) as LocalizedTextView
        thirdLabel.text = pickLabel(thirdLabel.text)

        val fourthLabel = findCachedView(CoreR.id.tire_pressure_text_4) as LocalizedTextView
        fourthLabel.text = pickLabel(fourthLabel.text)

        val fifthLabel = findCachedView(CoreR.id.tire_pressure_text_5) as LocalizedTextView
        fifthLabel.text = pickLabel(fifthLabel.text)

        val sixthLabel = findCachedView(CoreR.id.tire_pressure_text_6) as LocalizedTextView
        sixthLabel.text = pickLabel(sixthLabel.text)

    }

    /**
     * Replaces the whole text with one of two decrypted strings, chosen by whether the current
     * text contains a decrypted marker.
     */
    fun pickLabel(original: CharSequence): String {
        return if(original.toString().contains(StringDecryptor.decrypt("", ""))){
            StringDecryptor.decrypt("", "")
        } else {
            StringDecryptor.decrypt("", "")
        }
    }

    /**
     * Does nothing when shouldShow is false; a null value, or one equal to any of three decrypted
     * constants, sets showNoData, and nothing here clears it.
     */
    fun checkNoData(it: TyrePressure, shouldShow: Boolean) {
        val data = it.pressure
        if(shouldShow &&
        (data.value == null ||
                data.value == StringDecryptor.decrypt("", "") ||
                data.value == StringDecryptor.decrypt("", "") ||
                data.value == StringDecryptor.decrypt("", "")))
            showNoData = true

    }

    @SuppressLint("")
    fun bindTyreView(it: TyrePressure, imageView: ImageView, pressureText: LocalizedTextView, hasWarnings: Boolean){
        // mutate gives this image its own drawable state, so the tint does not spread to other
        // views sharing the same drawable.
        val drawable = imageView.drawable.mutate()

        // The status strings LOW, HIGH and SIGNIFICANTLY_LOW get the notification medium colour of
        // the graphic style; every other status, null included, gets wheelGrey.
        if(it.status == TireStatus.LOW.name || it.status==TireStatus.HIGH.name || it.status==TireStatus.SIGNIFICANTLY_LOW.name) {
            drawable.setTint(getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor)
            ViewUtils.setLocalizedText(pressureText, StringDecryptor.decrypt("", ""))
        }else{
            drawable.setTint(getColor(context, R.color.wheelGrey))
            ViewUtils.setLocalizedText(pressureText, StringDecryptor.decrypt("", ""))
        }


        // Missing or placeholder values are overwritten on the caller's TyrePressure with a string
        // from StringUtils.getStringfromJson; the status is overwritten too, but only when
        // hasExtraTires is set.
        if (it.status == StringDecryptor.decrypt("", "") ||it.status == StringDecryptor.decrypt("", "") || it.pressure.value == StringDecryptor.decrypt("", "") || it.pressure.value == StringDecryptor.decrypt("", "")
                || it.pressure.value == null) {
            it.pressure.value = StringUtils.getStringfromJson(
                    StringDecryptor.decrypt("", ""))
            if (hasExtraTires)
                it.status = StringDecryptor.decrypt("", "")
        }

        var units = it.pressure.value
        // Matching values are converted and shown with their unit.
        if (units?.contains(Regex(StringDecryptor.decrypt("", ""))) == true) {
            // Values matching the decrypted pattern go through toPresentation and UnitConverter
            // and are joined as value, space, unit, so a converted value 2.4 with unit U gives
            // "2.4 U".
            val valueUnit = UnitConverter.convertPressureUnit(it.pressure.toPresentation())
            units = "${valueUnit?.value} ${valueUnit?.unit}"

        }
        // The pressure text is assigned only when hasWarnings is true, while setVisible receives
        // its negation; otherwise the localized text set above remains.
        if(hasWarnings) pressureText.text = units
        ViewUtils.setVisible(pressureText, !hasWarnings)



    }

}
