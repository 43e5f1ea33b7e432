package app.alvoto

import app.account.api.VehicleRepository
import app.network.ActivityBinding
import app.network.SessionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TrailAppsCacheTest {

    private val context = RuntimeEnvironment.getApplication()
    private val session = SessionHandler(context)
    private val repository = VehicleRepository(context, session, ActivityBinding(context, session))

    @Test
    fun downloadedTrailAppsListIsReadBackFromTheCache() {
        File(context.cacheDir, "jeep_trails_apps-metadata.json").writeText("{\"etag\":\"x\"}")
        File(context.cacheDir, "jeep_trails_apps.json").writeText("{\"apps\":{\"us\":{\"en\":[]}}}")

        val cached = repository.cachedAlvoToApps()!!

        assertEquals(0, cached.getAsJsonObject("apps").getAsJsonObject("us").getAsJsonArray("en").size())
    }

    @Test
    fun noDownloadMeansNoCachedList() {
        context.cacheDir.listFiles()?.forEach { it.delete() }
        assertNull(repository.cachedAlvoToApps())
    }
}
