package app.alerts.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonParserTest {

    @Test
    fun readsTheMembersOfTheDemoDataAndNothingFromNoText() {
        val data = JsonParser.parseJsonToMap("""{"jwt":"a.b.c","vehicles":[{"vin":"V1"}],"count":2}""")
        assertEquals("a.b.c", data["jwt"])
        assertEquals(listOf(mapOf("vin" to "V1")), data["vehicles"])
        assertEquals(2.0, data["count"])
        assertTrue(JsonParser.parseJsonToMap(null).isEmpty())
    }
}
