package app.account.api

import android.os.Looper
import androidx.paging.PagingSource
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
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

    @Test
    fun aRefreshOfTheFirstPageHasNoPageBeforeIt() {
        val page = refreshFirstPage { TripPagingSource(it, "VIN1", "P1", 0L, 100L) }
        assertEquals(10, page.data.size)
        assertNull(page.prevKey)
    }

    @Test
    fun aRefreshOfTheFirstPageOfDayGroupsHasNoPageBeforeIt() {
        val page = refreshFirstPage { TripGroupPagingSource(it, "VIN1", "P1", false, 0L, 100L) }
        assertNull(page.prevKey)
    }

    /** Loads the first page again, as a refresh does with key 0, from ten trips the backend holds. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T : Any> refreshFirstPage(create: (VehicleRepository) -> PagingSource<Int, T>): PagingSource.LoadResult.Page<Int, T> =
        BackendServer(0).use { backend ->
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val context = RuntimeEnvironment.getApplication()
            val session = SessionHandler(context).apply { accountId = "ACC1" }
            val repository = VehicleRepository(context, session, ActivityBinding(context, session))
            backend.put(
                "/v2/accounts/ACC1/vehicles/VIN1/tripreport/trips",
                """{"trips":[${(1..10).joinToString(",") { """{"tripId":"T$it","endTime":$it}""" }}]}"""
            )

            val source = create(repository)
            val call = GlobalScope.async(Dispatchers.Unconfined) {
                source.load(PagingSource.LoadParams.Refresh(0, 10, false))
            }
            val end = System.currentTimeMillis() + 5000
            while (!call.isCompleted && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            @Suppress("UNCHECKED_CAST")
            call.getCompleted() as PagingSource.LoadResult.Page<Int, T>
        }
}
