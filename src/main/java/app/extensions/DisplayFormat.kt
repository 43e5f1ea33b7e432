package app.extensions

import java.util.Locale

/** An amount as shown beside its currency: two decimals, in the device's locale. */
fun Double.toDisplayUnitFormat(): String = String.format(Locale.getDefault(), "%.2f", this)
