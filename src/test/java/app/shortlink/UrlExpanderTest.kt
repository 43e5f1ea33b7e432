package app.shortlink

import app.shortlink.model.Coordinates
import app.shortlink.model.HttpClientProvider
import app.shortlink.model.ResolveError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlExpanderTest {

    @Test
    fun shortLinkExpandsToWegoCoordinates() {
        assertEquals(Coordinates(52.53, 13.38), expand("https://bit.ly/3wego"))
    }

    @Test
    fun whatThreeWordsLinkResolvesThroughTheService() {
        assertEquals(Coordinates(51.52, -0.2), expand("https://what3words.com/index.home.raft"))
        assertEquals(ResolveError.LocationNotFoundError, expand("https://what3words.com/no.such.place"))
    }

    @Test
    fun linksThatCannotBeResolved() {
        assertEquals(ResolveError.MalformedUrlError, expand("not a url"))
        assertEquals(ResolveError.NoResolverError, expand("https://bit.ly/3other"))
    }

    private fun expand(url: String): Any {
        val done = CountDownLatch(1)
        var result: Any? = null
        UrlExpander.expand(url, object : UrlExpander.Listener {
            override fun onResolved(coordinates: Coordinates) { result = coordinates; done.countDown() }
            override fun onError(error: ResolveError) { result = error; done.countDown() }
        })
        done.await(10, TimeUnit.SECONDS)
        return result!!
    }

    companion object {
        private lateinit var server: ShortLinkServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShortLinkServer()
                .addLink("bit.ly/3wego", "https://wego.here.com/?map=52.53,13.38,15")
                .addLink("bit.ly/3other", "https://example.com/page")
                .addPlace("index.home.raft", 51.52, -0.2)
            System.setProperty(HttpClientProvider.SETTING, server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty(HttpClientProvider.SETTING)
        }
    }

    @Test
    fun answeredLinksLeaveNoLooperThreadBehind() {
        assertEquals(Coordinates(52.53, 13.38), expand("https://bit.ly/3wego"))
        assertEquals(ResolveError.NoResolverError, expand("https://bit.ly/3other"))
        val deadline = System.currentTimeMillis() + 5000
        while (colonThreads().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(emptyList<Thread>(), colonThreads())
    }

    private fun colonThreads() = Thread.getAllStackTraces().keys.filter { it.name == "colon" && it.isAlive }
}
