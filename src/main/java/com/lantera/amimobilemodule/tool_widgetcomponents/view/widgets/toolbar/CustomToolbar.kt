package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewCustomToolbarBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

/** The module's toolbar: a left, a center and a right slot (layout view_custom_toolbar). */
class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding: ViewCustomToolbarBinding = ViewCustomToolbarBinding.inflate(LayoutInflater.from(context), this)

    /** Puts the module's view in the center slot, in place of the previous one. */
    fun setCenterModule(module: TextToolbarModule) {
        binding.toolbarCenterContainerView.removeAllViews()
        binding.toolbarCenterContainerView.addView(module.createView(context))
    }
}
