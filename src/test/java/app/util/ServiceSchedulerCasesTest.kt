package app.util

import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.dealer.hasServiceScheduler
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which scheduler books a vehicle's service, and whether its dealer can be booked in the app. */
class ServiceSchedulerCasesTest {

    @Test
    fun theBrandsSchedulerWinsOverTheRegionalOneAndNoneMeansV1() {
        assertEquals(ServiceSchedulerCase.MASERATI,
            listOf("REMOTE", "service_scheduler_emea", "SERVICE_SCHEDULER_MASERATI").resolveServiceSchedulerCase())
        assertEquals(ServiceSchedulerCase.NAFTA, listOf("SERVICE_SCHEDULER_V1", "SERVICE_SCHEDULER_NAFTA").resolveServiceSchedulerCase())
        assertEquals(ServiceSchedulerCase.V1, listOf("REMOTE", null).resolveServiceSchedulerCase())
    }

    @Test
    fun onlyADealerThatTakesBookingsWithAnInAppSchedulerCanBeBooked() {
        val booking = GetMyDealerResponse(dealerId = "D1", serviceScheduling = true)
        assertTrue(booking.hasServiceScheduler(ServiceSchedulerCase.NAFTA))
        assertFalse(booking.hasServiceScheduler(ServiceSchedulerCase.V1))
        assertFalse(GetMyDealerResponse(dealerId = "D2", serviceScheduling = false).hasServiceScheduler(ServiceSchedulerCase.EMEA))
        assertFalse((null as GetMyDealerResponse?).hasServiceScheduler(ServiceSchedulerCase.EMEA))
    }
}
