package daychange

/** An activity that takes its screens' step back itself (the vehicle finder's place search). */
interface BackNavigationListener {
    fun onGoBack()
}
