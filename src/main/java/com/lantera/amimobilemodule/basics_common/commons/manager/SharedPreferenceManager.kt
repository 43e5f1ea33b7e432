package com.lantera.amimobilemodule.basics_common.commons.manager

import android.content.Context
import android.content.SharedPreferences

object SharedPreferenceManager {
    private const val COMMON = "sps_common_preferences"

    /** The module's shared preferences file. */
    fun getCommon(context: Context): SharedPreferences =
        context.getSharedPreferences(COMMON, Context.MODE_PRIVATE)
}
