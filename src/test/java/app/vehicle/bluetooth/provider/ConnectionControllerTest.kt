package app.vehicle.bluetooth.provider

import android.Manifest
import android.bluetooth.BluetoothAdapter
import app.bluetooth.transport.connection.BluetoothTransport
import app.bluetooth.transport.connection.ServiceUuids
import app.cea.endpoint.Endpoint
import app.config.ConnectionState
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.connectivity.ConfigProvider
import app.config.foundation.model.NotificationCenter
import app.config.foundation.model.NotificationDispatcher
import app.device.CeaError
import app.device.DeviceFactoryProvider
import app.device.ListStatus
import app.vehicle.bluetooth.model.PrivacyResult
import com.obreno.cd2.careasyapps.CeaCapability
import com.obreno.cd2.careasyapps.CeaEnvironment
import com.obreno.cd2.careasyapps.devices.CeaDeviceAppearedSessionStatus
import com.obreno.cd2.careasyapps.devices.IDeviceFactoryCallback
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDeviceBuildParameters
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.headunit.HeadUnitStub
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import transport.core.TransportListener

@RunWith(RobolectricTestRunner::class)
class ConnectionControllerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var transport: BluetoothTransport
    private var link: Thread? = null

    @After
    fun tearDown() {
        link?.interrupt()
        if (::transport.isInitialized) transport.stop()
    }

    private fun awaitState(controller: ConnectionController, state: ConnectionState) {
        val deadline = System.currentTimeMillis() + 5000
        while (controller.state != state && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(state, controller.state)
    }

    @Test
    fun theHeadUnitsSessionConnectsTheVehicleHandsOnItsCarDataAndALostLinkDisconnectsIt() = runBlocking {
        val vin = "1C4RJFBG0FC625797"
        val connectivity = object : BaseConnectivityService(app) {}
        val controller = ConnectionController(
            connectivity, NotificationDispatcher(), ConnectionState.NONE,
            NotificationCenter.shared, ConfigProvider(),
        )
        controller.connect(listOf(vin to true), "jeep", "production")
        assertTrue(controller.requestInfo() is PrivacyResult.ErrorResult)

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setAddress("00:11:22:33:44:55")
        transport = BluetoothTransport(app, null)
        val found = LinkedBlockingQueue<CeaSmartAppsDevice>()
        val factory = DeviceFactoryProvider(app.packageName, app).createDeviceFactoryWithTransport(
            CeaEnvironment.PRODUCTION, CeaCapability.SMART_APPS, transport,
            object : IDeviceFactoryCallback {
                override fun onError(listStatus: ListStatus) {}
                override fun onAltranDeviceFound(altranDevice: AltranDevice, status: CeaDeviceAppearedSessionStatus) {}
                override fun onSmartAppsDeviceFound(device: CeaSmartAppsDevice, status: CeaDeviceAppearedSessionStatus) { found.add(device) }
            },
        )
        factory.setBuildParameters(CeaSmartAppsDeviceBuildParameters())
        factory.discover(null)
        val key = ServiceUuids.Rfcomm.Server.uuidB.toString() + "CEA"
        val deadline = System.currentTimeMillis() + 5000
        while ((transport.serverThreads[key]?.serverSocket == null || !transport.serverThreads[key]!!.isAlive) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val socket = shadowOf(transport.serverThreads[key]!!.serverSocket).deviceConnected(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"))
        link = HeadUnitStub("1", "UIN0123456789").connect(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder)
        assertNotNull(found.poll(10, TimeUnit.SECONDS))

        // Connected: the car data the head unit sent is answered, privacy has no value yet.
        assertEquals(ConnectionState.CONNECTED, controller.state)
        assertEquals(vin, connectivity.vehicleSessionManager().getConnectedVIN())
        val carData = controller.requestInfo()
        assertTrue("$carData", carData is PrivacyResult.Failure && carData.value.contains("CarData"))
        assertTrue(controller.requestVehicle(vin) is PrivacyResult.Empty)

        link!!.interrupt()
        awaitState(controller, ConnectionState.DISCONNECTED)
        assertEquals(null, connectivity.vehicleSessionManager().getConnectedVIN())
        assertTrue(controller.requestInfo() is PrivacyResult.ErrorResult)
    }

    @Test
    fun aLinkWhoseInputStreamCouldNotBeOpenedEndsWithADisconnect() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        transport = BluetoothTransport(app, null)
        val disconnects = LinkedBlockingQueue<Int>()
        transport.addListener(object : TransportListener {
            override fun onEndpointFound(endpoint: Endpoint) {}
            override fun onEndpointDissappeared(list: List<String>) {}
            override fun onConnect(endpoint: Endpoint) {}
            override fun onDisconnect(ceaError: CeaError) { disconnects.add(ceaError.code) }
            override fun onError(ceaError: CeaError) {}
        })
        val socket = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF").createRfcommSocketToServiceRecord(ServiceUuids.Rfcomm.Server.uuidB)
        val connected = transport.ConnectedThread(socket, Endpoint(URI("cea://ceaDevice@AABBCCDDEEFF"), ServiceUuids.Rfcomm.Server.uuidB, "ceaDevice"))
        connected.inputStream = null // as the constructor leaves it when the streams can't be opened
        connected.expected = true
        connected.start()
        try {
            assertEquals(200, disconnects.poll(5, TimeUnit.SECONDS))
        } finally {
            connected.inputStream = DataInputStream(object : InputStream() { override fun read(): Int = throw IOException("end") })
        }
    }
}
