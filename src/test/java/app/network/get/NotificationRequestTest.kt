package app.network.get

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.NotificationResponse
import core.network.request.BaseRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page of a vehicle's notifications, as the tray and the history read it. */
@RunWith(RobolectricTestRunner::class)
class NotificationRequestTest {

    @Suppress("UNCHECKED_CAST")
    private fun <T> parse(request: Request<T>, body: String): Response<T> {
        val parse = BaseRequest::class.java.getDeclaredMethod("parseNetworkResponse", NetworkResponse::class.java)
        parse.isAccessible = true
        return parse.invoke(request, NetworkResponse(body.toByteArray())) as Response<T>
    }

    @Test
    fun aPageHandsItsNotificationsOnAndAnEmptyAnswerHasNone() {
        val request = NotificationRequest("https://backend.example/v1/accounts/a/vehicles/V/notifications/?offset=0", { }, { })
        val page: NotificationResponse = parse(request,
            """{"notifications":{"count":2,"items":[{"vin":"V","timestamp":5,"notification":{"inApp":{"title":"T"}}},{"vin":"V","timestamp":9}]}}""").result!!

        val items = page.getNotifications()!!.items!!
        assertEquals(listOf(5L, 9L), items.map { it.timestamp })
        assertEquals("T", items[0].notification?.inApp?.title)
        assertNull(parse(request, "{}").result!!.getNotifications())
    }
}
