package app.endpoints

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonRequestTest {

    data class Version(val version: String? = null, val forced: Boolean = false)

    private class VersionRequest(url: String, listener: Response.Listener<Version>) :
        GsonRequest<Version>(url, Version::class.java, listener, Response.ErrorListener { }) {
        fun parse(body: String) = parseNetworkResponse(NetworkResponse(body.toByteArray()))
        fun deliver(version: Version) = deliverResponse(version)
    }

    @Test
    fun parsesTheJsonAnswerIntoTheModelAndHandsItToTheListener() {
        var delivered: Version? = null
        val request = VersionRequest("https://backend.example/v1/version") { delivered = it }

        val response = request.parse("""{"version":"4.2","forced":true}""")
        assertTrue(response.isSuccess)
        request.deliver(response.result!!)

        assertEquals(Version("4.2", true), delivered)
        assertEquals(com.android.volley.Request.Method.GET, request.method)
    }

    @Test
    fun anAnswerThatIsNotJsonIsAParseError() {
        val response = VersionRequest("https://backend.example/v1/version") { }.parse("<html>down</html>")
        assertTrue(response.error is ParseError)
    }

    @Test
    fun aStringRequestSendsTheFormOfItsParamsAndHandsOnTheBodyAsItIs() {
        val request = object : StringApiRequest(com.android.volley.Request.Method.POST, "https://backend.example/uid", Response.Listener { }, Response.ErrorListener { }) {
            override fun getParams(): Map<String, String> = linkedMapOf("uid" to "u 1")
            fun parse(body: String) = parseNetworkResponse(NetworkResponse(body.toByteArray()))
        }
        assertEquals("uid=u+1&", String(request.body!!))
        assertEquals("plain answer", request.parse("plain answer").result)
    }
}
