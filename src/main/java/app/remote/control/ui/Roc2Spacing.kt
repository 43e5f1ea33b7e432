package app.remote.control.ui

/*
 * Spacing constants for remote control UI.
 */
object Roc2Spacing {
    const val SPACING_SMALL = 16
    const val SPACING_MEDIUM = 28
    const val SPACING_LARGE = 60
    const val SPACING_XLARGE = 84
}
