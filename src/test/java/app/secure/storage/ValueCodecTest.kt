package app.secure.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueCodecTest {

    @Test
    fun storedPinDecodesUntilItsKeyIsRemoved() {
        val stored = ValueCodec.encode("pin", "1234")
        assertNotEquals("1234", stored)
        assertEquals("1234", ValueCodec.decode("pin", stored))

        ValueCodec.remove("pin")
        val failure = runCatching { ValueCodec.decode("pin", stored) }
        assertEquals(true, failure.isFailure)
    }
}
