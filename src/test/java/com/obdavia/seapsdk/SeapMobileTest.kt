package com.obdavia.seapsdk

import android.app.Activity
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeapMobileTest {

    @Test
    fun engineStartsAndReportsEventsAndChecks() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val seap = SeapMobile.getInstance(activity, SeapMobile.Environment.TESTING, "client", "secret",
            "http://127.0.0.1:9/sa/", "http://127.0.0.1:9/seap/", "key", "hash")

        val safe = CountDownLatch(1)
        seap.setSeapRASPListener(object : SeapMobile.SeapRASPListener {
            override fun onMalwareOnboard() = Unit
            override fun onNonSecureEnvironment() = Unit
            override fun onMemoryTampering() = Unit
            override fun onBinaryTampering() = Unit
            override fun onReverseEngineering() = Unit
            override fun onMitmDetected() = Unit
            override fun onIdentityAnomaly() = Unit
            override fun onUnknown() = Unit
            override fun onSafe() = safe.countDown()
            override fun onError(errorCode: Int, subCode: Int) = Unit
        })
        seap.startMonitoring()
        assertTrue(safe.await(5, TimeUnit.SECONDS))

        // The app's call (SeapWrapper): the event reaches the callback with its payload; the engine
        // is not verified against a server, so it carries no evaluation.
        var event: SeapEvent? = null
        Watchdog.getInstance().evaluate("remote_lock", hashMapOf("vin" to "V1"), true, true) { event = it }
        assertEquals("remote_lock", event!!.id)
        assertEquals("V1", JSONObject(event!!.data).getString("vin"))
        assertNull(event!!.riskEvaluation)
        seap.shutdown()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
