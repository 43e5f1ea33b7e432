package app.core.alert.navigation.util

import android.view.View
import app.util.ViewUtils

/** The label that the parts of a text array (R.array.V_*) make: each part is a label key, the parts joined by a space. */
fun Array<out CharSequence?>.joinCharSequences(): String = filterNotNull().joinToString(" ") { app.util.localize(it.toString()) }

fun localize(key: String): String = app.util.localize(key)

fun setLocalizedText(view: View, key: String) = ViewUtils.setLocalizedText(view, key)
