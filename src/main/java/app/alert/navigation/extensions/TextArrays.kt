package app.alert.navigation.extensions

import android.view.View
import app.util.applyTextArray as applyLabel

/** The view's content description from a text array (see app.util.applyTextArray). */
fun View.applyTextArray(textArray: Array<out CharSequence?>, vararg args: Any?) = applyLabel(textArray, *args)
