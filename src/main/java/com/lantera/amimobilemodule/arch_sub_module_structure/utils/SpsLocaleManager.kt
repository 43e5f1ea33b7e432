package com.lantera.amimobilemodule.arch_sub_module_structure.utils

import java.util.Locale

/** The language the module shows its lists in: the phone's, unless one was set. */
object SpsLocaleManager {
    private var selected: Locale? = null

    fun setLocale(locale: Locale?) {
        selected = locale
    }

    fun getLocale(): Locale = selected ?: Locale.getDefault()
}
