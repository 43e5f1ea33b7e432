package app.enrollment.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.zaltetor.ui.FragmentContainer

/**
 * Base of the account and enrollment screens: a step of a flow that runs in a navigation host
 * (the enrollment activities' graph), moving on through [navController].
 */
open class AccountBaseFragment : FragmentContainer.BaseFragment() {

    /** The controller of the navigation host this step runs in. */
    fun navController(): NavController = findNavController()
}
