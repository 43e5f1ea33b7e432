package app.account.api

import android.os.Looper
import androidx.paging.PagingSource
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The trip list is paged from the backend, ten trips a page. */
@RunWith(RobolectricTestRunner::class)
class TripPagingSourceTest {

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun aRefreshOfTheFirstPageHasNoPageBeforeIt() {
        BackendServer(0).use { backend ->
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val context = RuntimeEnvironment.getApplication()
            val session = SessionHandler(context).apply { accountId = "ACC1" }
            val repository = VehicleRepository(context, session, ActivityBinding(context, session))
            backend.put(
                "/v2/accounts/ACC1/vehicles/VIN1/tripreport/trips",
                """{"trips":[${(1..10).joinToString(",") { """{"tripId":"T$it","endTime":$it}""" }}]}"""
            )

            val source = TripPagingSource(repository, "VIN1", "P1", 0L, 100L)
            val call = GlobalScope.async(Dispatchers.Unconfined) {
                source.load(PagingSource.LoadParams.Refresh(0, 10, false))
            }
            val end = System.currentTimeMillis() + 5000
            while (!call.isCompleted && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val page = call.getCompleted() as PagingSource.LoadResult.Page<Int, TripReportModel.TripReportV2Data>
            assertEquals(10, page.data.size)
            assertNull(page.prevKey)
        }
    }
}
