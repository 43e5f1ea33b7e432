package app.util

import androidx.lifecycle.MutableLiveData
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveDataCombinerTest {

    @Test
    fun aCombinedValueFollowsEachSourceAndSeesTheOthersCurrentValues() {
        val email = MutableLiveData<String>()
        val password = MutableLiveData<String>()
        val canSubmit = LiveDataCombiner.combine(email, password) { e, p -> !e.isNullOrBlank() && !p.isNullOrBlank() }
        val seen = mutableListOf<Boolean>()
        canSubmit.observeForever { seen += it }
        email.value = "a@b.c"
        password.value = "secret"
        email.value = ""
        assertEquals(listOf(false, true, false), seen)
    }

    @Test
    fun aFailedAnswerGivesItsStatusBodyAndAnErrorThatKeepsTheNetworkError() {
        val error = ServerError(NetworkResponse(503, "{}".toByteArray(), false, 0, emptyList()))
        val (code, body, apiException) = LiveDataCombiner.parseVolleyError(error)
        assertEquals(503, code)
        assertEquals("{}", body)
        assertEquals(503, apiException.errorCode)
        assertSame(error, apiException.exception)
        assertTrue(LiveDataCombiner.isNetworkError(NoConnectionError()))
        assertFalse(LiveDataCombiner.isNetworkError(error))
    }

    @Test
    fun rangeOptionsStartEachPeriodNewestFirst() {
        val months = LiveDataCombiner.monthOptions(3)
        assertEquals(3, months.size)
        assertTrue(months[0].first > months[1].first && months[1].first > months[2].first)
        val first = java.util.Calendar.getInstance().apply { timeInMillis = months[1].first }
        assertEquals(1, first.get(java.util.Calendar.DAY_OF_MONTH))
        assertEquals(0, first.get(java.util.Calendar.HOUR_OF_DAY))
    }
}
