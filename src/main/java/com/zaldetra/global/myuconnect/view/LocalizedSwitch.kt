/*
 * Switch with separate content descriptions for the checked and unchecked states, read as joined
 * text arrays from its attributes or set in code. Whenever the checked state or either description
 * changes, the matching description is applied, and every description set on the view goes through
 * localize first.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import app.alert.navigation.AppIds
import app.core.alert.navigation.util.joinCharSequences
import app.core.alert.navigation.util.localize
import com.facebook.R

class LocalizedSwitch @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = R.attr.switchStyle
) : SwitchCompat(context, attr, defStyleAttr) {

    private var contentDescriptionSelected: String? = null
    private var contentDescriptionUnselected: String? = null
    init {
        // Passes defStyleAttr as the default style, so the descriptions can also come from the
        // theme's switch style.
        context.obtainStyledAttributes(attr, AppIds.Styleable.LocalizedSwitch, defStyleAttr, 0).run {
            contentDescriptionSelected = getTextArray(0)?.joinCharSequences()
            contentDescriptionUnselected = getTextArray(1)?.joinCharSequences()
            recycle()
        }
        updateContentDescription()
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription?.toString()?.let { localize(it) })
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        updateContentDescription()
    }

    private fun updateContentDescription() {
        // Both descriptions must be set; with only one, the current description is left as it was,
        // so setting just the selected text changes nothing until the unselected one arrives.
        if(contentDescriptionSelected != null && contentDescriptionUnselected != null) {
            contentDescription = if (isChecked) contentDescriptionSelected else contentDescriptionUnselected
        }
    }

    fun setContentDescriptionSelected(contentDescription: String) {
        contentDescriptionSelected = contentDescription
        updateContentDescription()
    }

    fun setContentDescriptionUnselected(contentDescription: String) {
        contentDescriptionUnselected = contentDescription
        updateContentDescription()
    }
}
