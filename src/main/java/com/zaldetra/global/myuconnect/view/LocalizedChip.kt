/*
 * A Material chip that localizes its label and its checked-state description. Construction reads
 * both styleables and applies any style key through ViewUtils.applyAlternateKey. It localizes the
 * current text unless LocalizedView index 1 is true, then stores the checked and unchecked
 * description strings and refreshes the description. The description tracks the checked state
 * through setChecked and the two setters, and every description set on it passes through localize.
 * setStyleFromJson applies a key after creation, and child views are cached by id.
 */
package com.zaldetra.global.myuconnect.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import app.alert.navigation.AppIds
import app.util.ViewUtils
import app.alert.navigation.util.concatenate
import app.alert.navigation.util.formatPlaceholders
import app.alert.navigation.util.localize
import com.google.android.material.chip.Chip
import com.lantera.amimobilemodule.R

@SuppressLint("CustomViewStyleable")
class LocalizedChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.chipStyle
) : Chip(context, attrs, defStyleAttr) {

    var viewCache = mutableMapOf<Int, View>()

    var localizationKey: String? = null

    var checkedText: String? = null
    var uncheckedText: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AppIds.Styleable.LocalizedView, defStyleAttr, 0)
        val cdTypedArray = context.obtainStyledAttributes(attrs, AppIds.Styleable.checkableDescription, defStyleAttr, 0)
        // Both typed arrays stay open until every value is read and are recycled together below.
        localizationKey = typedArray.getString(2)


        localizationKey?.let {
            ViewUtils.applyAlternateKey(this, it)
        }

        // A true value at index 1 leaves the inflated text untouched; the default false means the
        // text is localized.
        val hasTextSource = typedArray.getBoolean(1, false)

        if(!hasTextSource){
            val test = text?.toString()?.localize()
            setText(test)

        }

        checkedText = cdTypedArray.getTextArray(0)?.concatenate()
        uncheckedText = cdTypedArray.getTextArray(1)?.concatenate()

        typedArray.recycle()
        cdTypedArray.recycle()

        updateContentDescription()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        updateContentDescription()
    }

    /**
     * Because updateContentDescription assigns through this override, the checked and unchecked
     * texts are localized when shown, not when stored.
     */
    override fun setContentDescription(contentDescription: CharSequence?) =
        super.setContentDescription(contentDescription?.toString()?.localize())


    /**
     * Replaces localizationKey and applies the new key at once through the same call used at
     * creation.
     */
    fun setStyleFromJson(style: String) {
        localizationKey = style

        localizationKey?.let {
            ViewUtils.applyAlternateKey(this, it)
        }
    }

    fun updateContentDescription() {
        // Only set if both values are set.
        if (checkedText == null || uncheckedText == null) return

        contentDescription = if (isChecked) checkedText else uncheckedText
    }

    fun setCheckedText(checkedText: Array<out CharSequence>, vararg replace: Any) {
        this.checkedText = checkedText.concatenate().formatPlaceholders(*replace)
        updateContentDescription()
    }

    fun setUncheckedText(uncheckedText: Array<out CharSequence>, vararg replace: Any) {
        this.uncheckedText = uncheckedText.concatenate().formatPlaceholders(*replace)
        updateContentDescription()
    }

    /**
     * Clears the view cache.
     */
    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Finds the view with the given id, caching it after the first lookup.
     */
    fun getCachedView(id: Int): View? {
        var view: View? = viewCache[id]

        // Misses are not stored, so an id with no matching view is searched again on every call.
        if (view == null) {
            view = findViewById(id)

            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }

}
