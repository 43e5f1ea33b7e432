package app.account.api

import com.zaldetra.global.myuconnect.data.local.NotificationData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationDaoTest {

    @Test
    fun theScreenWaitingForACommandSeesTheLatestOutcomeOfItsUser() {
        val dao = NotificationDao()
        var seen: NotificationData? = null
        dao.getLastByUserId("u1").observeForever { seen = it }

        dao.insert(NotificationData(vin = "VIN1", eventName = "RDL", correlationId = "c1", userId = "u1"))
        dao.insert(NotificationData(vin = "VIN1", eventName = "RDU", correlationId = "c2", userId = "u1"))
        dao.insert(NotificationData(vin = "VIN2", eventName = "RDL", correlationId = "c3", userId = "u2"))
        ShadowLooper.idleMainLooper()

        assertEquals(3, dao.all().size)
        assertEquals("c2", seen?.correlationId)
        assertEquals("RDU", seen?.eventName)
    }
}
