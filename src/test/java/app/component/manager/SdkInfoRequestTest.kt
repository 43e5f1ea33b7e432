package app.component.manager

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkInfoRequestTest {

    @Test
    fun versionAndDeviceRequestsAnswerTheCallbackAndTheReturnWithTheSameResponse() {
        val answers = mutableListOf<Map<String, Any>>()

        val versionJson = VersionInfo("3.1.0").getVersionInfo(mapOf("from" to "test"), answers::add)
        val deviceJson = DeviceInfoRequest().getDeviceInfo(null, answers::add)

        val (version, device) = answers
        assertEquals("SUCCEEDED", version["status"])
        assertEquals("pims.sdk.version", version["command"])
        assertEquals("3.1.0", (version["data"] as Map<*, *>)["versionFacade"])
        assertEquals(mapOf("from" to "test"), version["parameters"])
        assertEquals(Gson().fromJson(versionJson, Map::class.java)["data"], version["data"])
        assertEquals("Android", (device["data"] as Map<*, *>)["OS"])
        assertTrue(deviceJson.contains("\"PhoneModel\""))
    }
}
