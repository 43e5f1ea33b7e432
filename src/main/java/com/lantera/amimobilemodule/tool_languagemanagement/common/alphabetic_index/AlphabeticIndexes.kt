package com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index

import android.icu.text.AlphabeticIndex
import java.util.Locale

/** The alphabetic buckets ("A", "B", ... or the locale's own) that lists are grouped under. */
fun Locale.getIndexApi24(): AlphabeticIndex<Any> = AlphabeticIndex<Any>(this)

@JvmName("indexOf")
fun getIndexApi24(locale: Locale): AlphabeticIndex<Any> = locale.getIndexApi24()

/** The label of the bucket for names before the first letter. */
fun Locale.getUnderflowBucket(): String = getIndexApi24().underflowLabel
