package com.obreno.cd2.careasyapps.devices

import android.Manifest
import android.bluetooth.BluetoothAdapter
import app.bluetooth.transport.connection.BluetoothTransport
import app.bluetooth.transport.connection.ServiceUuids
import app.device.DeviceFactoryProvider
import app.device.ListStatus
import com.obreno.cd2.careasyapps.CeaCapability
import com.obreno.cd2.careasyapps.CeaEnvironment
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaRccDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDeviceBuildParameters
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.headunit.HeadUnitStub
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeviceFactoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var transport: BluetoothTransport
    private var link: Thread? = null

    @After
    fun tearDown() {
        link?.interrupt()
        if (::transport.isInitialized) transport.stop()
    }

    private val found = LinkedBlockingQueue<CeaSmartAppsDevice>()
    private val errors = LinkedBlockingQueue<Int>()

    /** The factory discovers on the phone's transport and [headUnit] connects to it from [address]. */
    private fun headUnitConnects(headUnit: HeadUnitStub, address: String) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setAddress("00:11:22:33:44:55")
        transport = BluetoothTransport(app, null)

        val factory = DeviceFactoryProvider(app.packageName, app).createDeviceFactoryWithTransport(
            CeaEnvironment.PRODUCTION, CeaCapability.SMART_APPS, transport,
            object : IDeviceFactoryCallback {
                override fun onError(listStatus: ListStatus) { errors.add(listStatus.code) }
                override fun onAltranDeviceFound(altranDevice: AltranDevice, status: CeaDeviceAppearedSessionStatus) {}
                override fun onSmartAppsDeviceFound(device: CeaSmartAppsDevice, status: CeaDeviceAppearedSessionStatus) { found.add(device) }
            },
        )
        factory.setBuildParameters(CeaSmartAppsDeviceBuildParameters())
        factory.discover(null)

        val key = ServiceUuids.Rfcomm.Server.uuidB.toString() + "CEA"
        val deadline = System.currentTimeMillis() + 5000
        while ((transport.serverThreads[key]?.serverSocket == null || !transport.serverThreads[key]!!.isAlive) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val socket = shadowOf(transport.serverThreads[key]!!.serverSocket).deviceConnected(adapter.getRemoteDevice(address))
        link = headUnit.connect(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder)
    }

    @Test
    fun aHeadUnitThatConnectsIsIdentifiedAndHandedToTheAppAsItsDevice() {
        headUnitConnects(HeadUnitStub("1", "UIN0123456789"), "AA:BB:CC:DD:EE:FF")

        val device = found.poll(10, TimeUnit.SECONDS)
        assertTrue("errors: $errors", device is CeaRccDevice)
        assertEquals(CeaDeviceType.RCC, device!!.deviceIdentification)
        assertEquals("UIN0123456789", device.uin)
        assertEquals("cea://ceaDevice@AABBCCDDEEFF", device.uri.toString())
    }

    @Test
    fun aHeadUnitWhoseVersionsCannotBeReadIsReportedAsAnError() {
        // The head unit reports its supported versions as a number, not as a version string.
        val headUnit = HeadUnitStub("1", "UIN0123456789")
        headUnit.values[HeadUnitStub.VERSIONS_SIGNAL] = 1
        headUnitConnects(headUnit, "AA:BB:CC:DD:EE:01")

        assertEquals(CEACommunicationsStatus.SDK_ERROR.code, errors.poll(10, TimeUnit.SECONDS))
    }
}
