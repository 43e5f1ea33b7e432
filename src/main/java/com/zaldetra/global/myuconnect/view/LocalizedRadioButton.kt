package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import app.alert.navigation.AppIds
import app.core.alert.navigation.util.joinCharSequences
import app.core.alert.navigation.util.setLocalizedText
import com.zaldetra.global.myuconnect.utils.StringUtils

class LocalizedRadioButton : AppCompatRadioButton {

    // localization key for the radio button's text
    private var labelText: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }
    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val theme = context.theme
        val a = theme.obtainStyledAttributes(attrs, AppIds.Styleable.LocalizedView, 0, 0)
        labelText = a.getString(2)

        // Set the radiobutton's content description to be read by accessibility tools
        // TalkBack will read out the content description if it is set
        val joinedContentDescription = a.getTextArray(0)?.joinCharSequences()
        contentDescription = joinedContentDescription

        a.recycle()

        // Set the view's text
        labelText?.let {
            setLocalizedText(this, it)
        }

        //Apply JsonLocalization
        setText(StringUtils.getStringfromJson(text.toString()))
    }
}
