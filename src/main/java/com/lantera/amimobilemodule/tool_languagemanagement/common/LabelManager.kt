package com.lantera.amimobilemodule.tool_languagemanagement.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The module's texts by label key (such as "ME_76"), for the current language. A key with no
 * loaded text shows as the key itself.
 */
object LabelManager {
    private val labels = MutableStateFlow<Map<String, String>>(emptyMap())

    val labelBundleFlow: StateFlow<Map<String, String>>
        get() = labels

    /** Replaces the texts, e.g. when the language changes. */
    fun setLabels(bundle: Map<String, String>) {
        labels.value = bundle
    }

    fun getLabel(key: String): String = labels.value.getLabel(key)

    fun getLabelFlow(key: String): Flow<String> = labels.map { it.getLabel(key) }.distinctUntilChanged()
}

fun Map<String, String>.getLabel(key: String): String = this[key] ?: key
