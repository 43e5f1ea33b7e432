package com.zaldetra.global.myuconnect.connect.request

import app.shortlink.validation.isValidUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyUrlFactoryTest {

    @Test
    fun buildsTheUrlOfARegisteredKeyFromItsHostAndPath() {
        val url = MyUrlFactory.applicationVersionUrl
        assertEquals("https://channels.vehicle-api.example/v1/prelogin/config/", url)
        assertTrue(url.isValidUrl())
    }
}
