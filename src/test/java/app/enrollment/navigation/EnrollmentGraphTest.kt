package app.enrollment.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.sps.vin.navigation.SpsDirections
import app.vehicle.enrollment.directions.AddVinDirections
import app.vehicle.enrollment.directions.VehicleNavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnrollmentGraphTest {

    @Test
    fun theEnrollmentDirectionsLeadToTheirScreensInTheGraph() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graph = controller.navInflater.inflate(R.navigation.nav_graph_enrollment_v2)
        val vehicle = VehicleDetailsFromVinResponse(vin = "ZFA1234567890ABCD")

        fun screenOf(directions: NavDirections): String {
            val action = assertNotNullAnd(graph.getAction(directions.actionId))
            val node = assertNotNullAnd(graph.findNode(action.destinationId))
            return (node as? FragmentNavigator.Destination)?.className ?: (node as DialogFragmentNavigator.Destination).className
        }

        val z = "com.zaldetra.global.myuconnect.fragment."
        assertEquals(z + "enrollment.EnrollmentLoginFragment", screenOf(EnrollmentDirections.openEnrollmentLogin()))
        assertEquals(z + "enrollment.LegalAgreementFragment", screenOf(EnrollmentDirections.openLegalAgreement()))
        assertEquals(z + "enrollment.addnewvehicle.AddVinOptionsFragment", screenOf(AddVinDirections.openAddVinOptions()))
        assertEquals(z + "enrollment.addnewvehicle.AddNewVehicleContainerFragment", screenOf(VehicleNavDirections.addVehicleAction(vehicle)))
        assertEquals(z + "enrollment.addnewvehicle.VehicleNotFoundFragment", screenOf(VehicleNavDirections.vehicleNotFoundAction("X")))
        assertEquals(z + "enrollment.AuthorizeVinDialogFragment",
            screenOf(app.vehicle.enrollment.directions.EnrollmentDirections.openAuthorizeVin(vehicle)))
        assertEquals(z + "sps.SpsVinListFragment", screenOf(SpsDirections.openSpsVinList("code")))
    }

    private fun <T> assertNotNullAnd(value: T?): T {
        assertNotNull(value)
        return value!!
    }
}
