package app.zaltetor.ui

/** A screen whose content the EV card's refresh action reloads. */
interface RefreshableFragment {
    fun refresh()
}
