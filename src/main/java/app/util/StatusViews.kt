package app.util

import android.view.View

/** Shown when [condition] holds, else gone. */
fun <T : View> T.showIf(condition: Boolean): T = apply { setVisible(condition) }

/** Gone when [condition] holds, else shown. */
fun <T : View> T.hideIf(condition: Boolean): T = apply { setVisible(!condition) }

/** The spoken status of a list entry: the label of [status] with its placeholders filled by [args]. */
fun View.setStatusDescription(status: Array<out CharSequence?>, vararg args: Any?) = applyTextArray(status, *args)
