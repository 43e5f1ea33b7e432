package transport.framing

import org.robolectric.RuntimeEnvironment
import app.cea.session.SessionConfig
import app.cea.session.SessionInfo2
import app.device.CeaError
import cea.session.transport.JsonArrayPayload
import cea.session.transport.ListenerRegistry
import cea.session.transport.SessionMessage
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgCategory
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.core.Transport
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class FrameParserTest {

    private val sent = mutableListOf<ByteArray>()
    private val received = mutableListOf<SessionMessage>()
    private val pending = mutableListOf<SessionMessage>()
    private val raw = mutableListOf<ByteArray>()
    private val errors = mutableListOf<CeaError>()

    private val transport = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Transport::class.java)) { _, method, args ->
        when (method.name) {
            "send" -> sent.add(args[0] as ByteArray)
            "isConnected" -> true
            else -> null
        }
    } as Transport

    private val parser = FrameParser(transport, object : FrameListener {
        override fun onMessage(message: SessionMessage) { received.add(message) }
        override fun onPendingBinary(message: SessionMessage) { pending.add(message) }
        override fun onRawData(data: ByteArray) { raw.add(data) }
        override fun onError(error: CeaError) { errors.add(error) }
    })

    private fun outgoing(): SessionMessage {
        val session = SessionInfo2(SessionConfig().apply {
            context = RuntimeEnvironment.getApplication()
            initialTimeout = 0
        }, "phone")
        session.sourceId = "cea://unit@AABBCCDDEEFF:1"
        session.destinationId = "cea://phone@112233445566:1"
        val payload = JsonArrayPayload(CeaSessionMsgType.GET, """[{"Vehicle.Speed":""}]""")
        val noRetry = object : ListenerRegistry {
            override fun addListener(msg: SessionMessage) {}
            override fun removeListener(msg: SessionMessage) {}
        }
        return SessionMessage(session, CeaSessionMsgCategory.DATA, payload, noRetry, null)
    }

    private fun feedInChunks(bytes: ByteArray, size: Int) =
        bytes.toList().chunked(size).forEach { parser.onData(it.toByteArray()) }

    @Test
    fun aMessageSentInAFrameComesBackWholeFromChunks() {
        val message = outgoing()
        assertTrue(parser.send(message, false))
        assertEquals(LengthPrefixedFrame.SOF, sent.single()[0])

        feedInChunks(sent.single(), 7)

        val back = received.single()
        assertEquals(message.id, back.id)
        assertEquals(CeaSessionMsgType.GET, back.payload.type)
        assertEquals("Vehicle.Speed", back.payload.jsonArray.getJSONObject(0).keys().next())
        message.release()
    }

    @Test
    fun rawDataTravelsInABinaryFrameAndIsPendingUntilItAllArrives() {
        val message = outgoing().apply { rawData = ByteArray(300) { it.toByte() } }
        parser.send(message, true)
        val frame = sent.single()
        assertEquals(BinaryFrame.SOF, frame[0])

        parser.onData(frame.copyOfRange(0, frame.size - 50))
        assertEquals(message.id, pending.last().id)
        assertTrue(received.isEmpty())

        parser.onData(frame.copyOfRange(frame.size - 50, frame.size))
        assertArrayEquals(message.rawData, received.single().rawData)
        message.release()
    }

    @Test
    fun aDamagedFrameIsAnErrorAndAPartnerPrefixIsRawData() {
        val message = outgoing()
        parser.send(message, false)
        val damaged = sent.single().clone().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }

        parser.onData(damaged)
        assertEquals(400, errors.single().code)
        assertTrue(received.isEmpty())

        parser.onData(byteArrayOf(0x53, 0x41, 0x01))
        assertEquals(3, raw.single().size)
        message.release()
    }
}
