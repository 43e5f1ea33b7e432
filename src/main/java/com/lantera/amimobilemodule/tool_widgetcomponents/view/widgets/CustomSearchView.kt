package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewCustomSearchBinding

/** A search field with a start and an end icon (layout view_custom_search). */
class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val binding: ViewCustomSearchBinding = ViewCustomSearchBinding.inflate(LayoutInflater.from(context), this, true)
}
