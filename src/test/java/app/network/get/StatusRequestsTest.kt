package app.network.get

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.SuppressionStatus
import com.zaldetra.global.myuconnect.model.SuppressionTime
import com.zaldetra.global.myuconnect.model.TanStatusResponse
import com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeStatusResponse
import com.zaldetra.global.myuconnect.model.voicecode.VoicePinStatus
import core.network.request.BaseRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The status answers of the voice code and theft alarm suppression screens, as their requests parse them. */
@RunWith(RobolectricTestRunner::class)
class StatusRequestsTest {

    @Suppress("UNCHECKED_CAST")
    private fun <T> parse(request: Request<T>, body: String): Response<T> {
        val parse = BaseRequest::class.java.getDeclaredMethod("parseNetworkResponse", NetworkResponse::class.java)
        parse.isAccessible = true
        return parse.invoke(request, NetworkResponse(body.toByteArray())) as Response<T>
    }

    @Test
    fun theVoiceCodeStatusPicksTheScreenState() {
        val request = VoiceCodeStatusRequest("https://backend.example/v1/voicepin", { }, { })
        val status: VoiceCodeStatusResponse = parse(request, """{"voicePinStatus":"VOICE_PIN_IS_LOCKED"}""").result!!!!
        assertEquals(VoicePinStatus.VOICE_PIN_IS_LOCKED, status.voicePinStatus)
    }

    @Test
    fun theTanStatusCarriesStateDurationAndEndAndAnEmptyAnswerIsEmpty() {
        val request = TanStatusRequest("https://backend.example/v1/tan", { }, { })
        val suppressed: TanStatusResponse = parse(request,
            """{"suppressionStatus":"SUPPRESSED","suppressionDuration":"TWELVEHRS","suppressionTimestamp":1700000000000}""").result!!
        assertEquals(SuppressionStatus.SUPPRESSED, suppressed.suppressionStatus)
        assertEquals(SuppressionTime.TWELVEHRS, suppressed.suppressionDuration)
        assertEquals(1700000000000L, suppressed.suppressionTimestamp)
        assertFalse(suppressed.isEmpty())
        assertTrue(parse(request, "{}").result!!.isEmpty())
    }
}
