package app.enrollment.navigation

import android.view.View
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.map.cluster.DialogUtils
import app.zaltetor.ui.FragmentContainer
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.AbstractEnrollmentActivity
import com.zaldetra.global.myuconnect.activity.enrollment.AddNewVehicleActivity
import com.zaldetra.global.myuconnect.fragment.BannerType

/**
 * Base of the account and enrollment screens: a step of a flow that runs in a navigation host
 * (the enrollment activities' graph), moving on through [navController].
 */
open class AccountBaseFragment : FragmentContainer.BaseFragment() {

    /** The controller of the navigation host this step runs in. */
    fun navController(): NavController = findNavController()

    /** Shows the error banner of a request that failed. */
    fun showError() {
        DialogUtils.showBanner(baseActivity.supportFragmentManager, BannerType.ERROR_API_FAIL, getString(R.string.p3_error_title), null)
    }

    /** The text of [editText] is shorter than [minLength]. */
    fun checkInputLength(editText: EditText?, minLength: Int): Boolean = (editText?.text?.length ?: 0) < minLength

    /** Where the step's flow stands. */
    fun flowState(): FlowState = FlowState(activity is AddNewVehicleActivity)

    /** [addingVehicle]: the flow adds a vehicle to the signed-in account. */
    class FlowState(private val addingVehicle: Boolean) {
        fun canAddVehicle(): Boolean = addingVehicle
    }

    /** How this step leaves the back stack when the flow moves on. */
    fun navigationConfig(): NavigationConfig = NavigationConfig(popUpInclusive = true)

    /** [popUpInclusive]: the step itself is popped, so that back does not return to it. */
    class NavigationConfig(private val popUpInclusive: Boolean) {
        fun isPopUpInclusive(): Boolean = popUpInclusive
    }

    /** Hides the enrollment toolbar's back and close buttons: the step is not left that way. */
    fun hideNavigationButtons() {
        (activity as? AbstractEnrollmentActivity)?.binding?.let {
            it.backButton.visibility = View.GONE
            it.closeButton.visibility = View.GONE
        }
    }

    /** How the step words its buttons: a flow run by a signed-in user (adding a vehicle) does not send them to the login. */
    fun settings(): StepSettings = StepSettings(alternateLoginLabel = flowState().canAddVehicle())

    /** [alternateLoginLabel]: the "go to login" button takes its alternate label. */
    class StepSettings(private val alternateLoginLabel: Boolean) {
        fun useAlternateLoginLabel(): Boolean = alternateLoginLabel
    }
}
