package app.account.api.marketplace

import android.content.Context
import android.os.Looper
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A vehicle's marketplace partners come from the backend, are kept per VIN, and the dashboard notes when it showed them. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    @Test
    fun partnersAreFetchedKeptPerVinAndStamped() {
        BackendServer(0).use { backend ->
            backend.put("/v2/accounts/ACC/vehicles/VIN1/mp-partners", """[{"partnerID":1,"section":"MARKETPLACE"},{"partnerID":2,"section":"MARKET"}]""")
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val session = SessionHandler(context).apply { accountId = "ACC" }
            val repository = VehicleRepository(context, session, ActivityBinding(context, session))

            var result: Result2<*>? = null
            repository.getMarketplacePartners("VIN1", refresh = true).observeForever { result = it }
            val end = System.currentTimeMillis() + 5000
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(result is Result2.Success)
            assertEquals(listOf(1L, 2L), repository.marketplacePartnersDao().getByVinSync("VIN1")?.partners?.map { it.partnerID })
            assertEquals(null, repository.marketplacePartnersDao().getByVinSync("VIN2"))

            runBlocking { MarketplaceRepository(repository).saveTimestamp("VIN1", 42L) }
            assertEquals(42L, repository.marketplacePartnersDao().getByVinSync("VIN1")?.timestamp)
        }
    }
}
