package app.shortlink

import app.shortlink.model.Coordinates
import app.shortlink.model.HttpClientProvider
import app.shortlink.model.ResolveError
import app.shortlink.resolver.Resolver
import app.shortlink.resolver.WegoResolver
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

class ShortLinkTest {

    @Test
    fun wegoLinkResolvesToCoordinates() {
        assertEquals(Coordinates(52.53, 13.38), resolve(WegoResolver("https://wego.here.com/?map=52.53,13.38,15")))
        assertEquals(ResolveError.LocationNotFoundError, resolve(WegoResolver("https://wego.here.com/directions/drive")))
    }

    private fun resolve(resolver: Resolver): Any {
        var result: Any? = null
        resolver.resolve(object : Resolver.Listener {
            override fun onResolved(coordinates: Coordinates) { result = coordinates }
            override fun onError(error: ResolveError) { result = error }
        })
        return result!!
    }

    companion object {
        private lateinit var server: ShortLinkServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShortLinkServer().addLink("bit.ly/3wego", "https://wego.here.com/?map=52.53,13.38,15")
            System.setProperty(HttpClientProvider.SETTING, server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty(HttpClientProvider.SETTING)
        }
    }
}
