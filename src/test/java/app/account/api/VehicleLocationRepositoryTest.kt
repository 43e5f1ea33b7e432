package app.account.api

import android.location.Location
import android.os.Looper
import app.network.ActivityBinding
import app.network.SessionHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VehicleLocationRepositoryTest {

    @Test
    fun phoneLocationBecomesTheVehiclesLastKnownLocation() {
        val context = RuntimeEnvironment.getApplication()
        val session = SessionHandler(context)
        val repository = VehicleRepository(context, session, ActivityBinding(context, session))

        repository.updateLastKnownLocation("VIN1", Location("gps").apply {
            latitude = 45.07
            longitude = 7.69
            time = 1_700_000_000_000L
        })
        shadowOf(Looper.getMainLooper()).idle()

        val known = repository.getLastKnownLocation("VIN1").value!!
        assertEquals(45.07, known.latitude, 1e-9)
        assertEquals(7.69, known.longitude, 1e-9)
        assertEquals(1_700_000_000_000L, known.timeStamp)
    }
}
