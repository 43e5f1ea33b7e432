package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules

import android.content.Context
import android.view.View
import androidx.annotation.StyleRes
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView

/** A toolbar title: [text] in the text appearance [style]. */
class TextToolbarModule(val text: String?, @StyleRes val style: Int) {
    fun createView(context: Context): View = CustomTextView(context).apply {
        setTextAppearance(style)
        text = this@TextToolbarModule.text
    }
}
