package app.cea.session

import android.Manifest
import android.bluetooth.BluetoothAdapter
import app.bluetooth.transport.connection.BluetoothTransport
import app.bluetooth.transport.connection.ServiceUuids
import app.cea.endpoint.Endpoint
import app.device.CeaError
import app.device.CeaSession as DeviceSession
import app.device.status.CeaStatusResult
import app.session.states.ClosedState
import app.session.states.InitState
import app.session.states.OpenState
import cea.session.transport.RequestCallback
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey
import java.lang.reflect.Proxy
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.headunit.HeadUnitStub
import transport.core.Transport
import transport.core.TransportListener
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CeaSessionTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var transport: BluetoothTransport
    private val headUnit = HeadUnitStub("1")
    private var link: Thread? = null

    private val endpoints = LinkedBlockingQueue<Endpoint>()
    private val connectResponses = LinkedBlockingQueue<String>()
    private val replies = LinkedBlockingQueue<Pair<String?, Int>>()
    private val disconnects = LinkedBlockingQueue<Int>()

    private val replyCallback = object : RequestCallback {
        override fun success(json: String?, status: CeaStatusResult, data: ByteArray?) { replies.add(json to status.code) }
        override fun onAltranData(data: ByteArray?) {}
        override fun error(error: CeaError) { replies.add(null to error.code) }
    }

    private fun startListening() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setAddress("00:11:22:33:44:55")
        transport = BluetoothTransport(app, null)
        transport.addListener(object : TransportListener {
            override fun onEndpointFound(endpoint: Endpoint) { endpoints.add(endpoint) }
            override fun onEndpointDissappeared(list: List<String>) {}
            override fun onConnect(endpoint: Endpoint?) {}
            override fun onDisconnect(ceaError: CeaError) { disconnects.add(ceaError.code) }
            override fun onError(ceaError: CeaError) {}
        })
        transport.connect(null)
    }

    /** The head unit stand-in connects to the phone's CEA service and the endpoint is announced. */
    private fun headUnitConnects(): Endpoint {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val key = ServiceUuids.Rfcomm.Server.uuidB.toString() + "CEA"
        var serverSocket = transport.serverThreads[key]?.serverSocket
        val deadline = System.currentTimeMillis() + 5000
        while ((serverSocket == null || !transport.serverThreads[key]!!.isAlive || transport.socket != null && transport.isConnected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            serverSocket = transport.serverThreads[key]?.serverSocket
        }
        val socket = shadowOf(serverSocket!!).deviceConnected(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"))
        link = headUnit.connect(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder)
        return endpoints.poll(5, TimeUnit.SECONDS)!!
    }

    private fun nextReply() = replies.poll(5, TimeUnit.SECONDS)!!

    private fun awaitState(session: CeaSession, key: CeaSessionStateKey) {
        val deadline = System.currentTimeMillis() + 5000
        while (session.sessionState.stateKey != key && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(key, session.sessionState.stateKey)
    }

    @After
    fun tearDown() {
        link?.interrupt()
        if (::transport.isInitialized) transport.stop()
    }

    @Test
    fun aSessionWithTheHeadUnitGoesFromConnectThroughOpenAndALostLinkToClose() {
        startListening()
        val endpoint = headUnitConnects()
        assertEquals("cea://ceaDevice@AABBCCDDEEFF", endpoint.uri.toString())

        val session = CeaSession("phone", endpoint, transport, SessionConfig().apply { context = app })
        session.addConnectionCallback(object : SessionCallbacks {
            override fun onDiscoverStarted() {}
            override fun onEndpointFound(endpoint: Endpoint?) {}
            override fun onConnect() {}
            override fun onConnectResponse(message: String) { connectResponses.add(message) }
            override fun onError(error: CeaError) {}
        })
        session.connectTo(endpoint)

        // The versions query is answered on the head unit's channel.
        assertTrue(connectResponses.poll(5, TimeUnit.SECONDS)!!.contains(HeadUnitStub.SUPPORTED_VERSION))
        assertEquals(CeaSessionStateKey.INIT, session.sessionState.stateKey)
        assertEquals(1, session.channelId)

        // An acknowledged set opens the session with the key the head unit hands out.
        session.sendSetRequest("""[{"Vehicle.DriveMode":"eco"}]""", replyCallback, true, null)
        assertEquals(200, nextReply().second)
        assertTrue(session.isOpen)
        assertEquals(headUnit.sessionKey, session.sessionId)

        session.sendGetRequest("""[{"Vehicle.DriveMode":""}]""", replyCallback)
        val (values, status) = nextReply()
        assertEquals(200, status)
        assertTrue(values!!.contains("eco"))

        // A lost link keeps the session; on the next link it is resumed from the stored session.
        link!!.interrupt()
        assertEquals(540, disconnects.poll(5, TimeUnit.SECONDS))
        awaitState(session, CeaSessionStateKey.RECONNECT)
        session.connectTo(headUnitConnects())
        assertNotNull(connectResponses.poll(5, TimeUnit.SECONDS))
        assertTrue(session.isOpen)
        assertEquals(headUnit.sessionKey, session.sessionId)

        // A clean disconnect closes the session on both sides and stops the transport.
        session.disconnectSession(replyCallback, true)
        assertEquals(200, nextReply().second)
        assertEquals(HeadUnitStub.NO_SESSION, headUnit.sessionKey)
        assertTrue(session.sessionState.stateKey in setOf(CeaSessionStateKey.INIT, CeaSessionStateKey.CLOSED))
        assertNotNull(session.sessionState)
    }

    private val unit = Endpoint(URI("cea://ceaDevice@AABBCCDDEEFF"), null, "unit")
    private val silentTransport = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Transport::class.java)) { _, m, _ ->
        when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
    } as Transport

    private fun quietSession() = CeaSession("phone", unit, silentTransport, SessionConfig().apply { context = app })

    @Test
    fun aSubscribeTheSessionStateRefusesIsAnsweredWithAnError() {
        val session = quietSession()
        session.sessionState = OpenState(session) // open but no key handed out: OPEN refuses every request
        session.sendSubscribeRequest("""[{"Vehicle.DriveMode":""}]""", replyCallback)
        assertEquals(null to 400, replies.poll())
    }

    @Test
    fun anAcknowledgedSetThatInitRefusesLeavesTheSessionInInit() {
        val session = quietSession()
        session.setSessionId("0A1B2C3D-0000-0000-0000-000000000001") // a stale key: not sent
        session.sessionState = InitState(session)
        session.sendSetRequest("""[{"Vehicle.DriveMode":"eco"}]""", replyCallback, true, null)
        assertEquals(null to 400, replies.poll())
        assertEquals(CeaSessionStateKey.INIT, session.sessionState.stateKey)
    }

    @Test
    fun aConnectThatIsNotAnsweredOrFailsLeavesTheDeviceSessionNotConnected() {
        val device = DeviceSession(null, silentTransport, "phone", unit, SessionConfig().apply { context = app })
        device.connectEndpoint(replyCallback)
        assertFalse(device.isConnected)
        device.connectionListener.onConnectResponse("[]")
        device.session.onError(CeaError(491, "BT problem"))
        assertFalse(device.isConnected)
    }

    @Test
    fun aConnectionMessageIsRefusedForAStaleKeyButNotForWhatInitLeftBehind() {
        val session = quietSession()
        session.setSessionId("0A1B2C3D-0000-0000-0000-000000000001")
        session.sendGetRequest("""[{"CEA.Protocol.SupportedVersions":""}]""", replyCallback)
        assertEquals(null to 400, replies.poll())
        // A link lost before open (CLOSED) keeps the head unit's version and channel.
        session.setSessionId("00000000-0000-0000-0000-000000000000")
        session.setClientName("2.0")
        session.setConnectionUrl("cea://phone@null:1")
        session.sessionState = ClosedState(session)
        session.sendGetRequest("""[{"CEA.Protocol.SupportedVersions":""}]""", replyCallback)
        assertNull(replies.poll())
    }
}
