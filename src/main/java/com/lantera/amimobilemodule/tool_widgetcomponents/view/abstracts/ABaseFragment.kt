package com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the module's screens: a fragment that inflates [layoutId]. */
abstract class ABaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
