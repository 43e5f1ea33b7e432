package daychange

/** A host screen that goes back by itself (the POI search's host): its fragments ask it to with [onGoBack]. */
interface BackNavigationListener {
    fun onGoBack()
}
