package app.config.o2x

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import app.config.foundation.dispatch.NotificationDispatcher
import app.config.foundation.request.BaseRequest
import app.config.o2x.data.DataManagersUtils
import app.config.o2x.dunasys.Dunasys
import app.config.o2x.dunasys.DunasysCallback
import app.config.o2x.dunasys.DunasysResponse
import app.service.contract.ScanService
import com.obreno.pims.o2x.commands.Reception
import com.obreno.pims.o2x.models.ServiceState
import com.obreno.pims.o2x.models.StartServiceMode
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConnectionSessionTest {

    private val app = RuntimeEnvironment.getApplication()
    private val answers = LinkedBlockingQueue<Map<String, Any>>()

    /** The dongle's side of the link: the test plays the packets it sends. */
    private val dongle = object : Dunasys(app) {
        var vinSuffix: String? = null
        var link: DunasysCallback? = null
        override fun connect(vinSuffix: String, callback: DunasysCallback) {
            this.vinSuffix = vinSuffix
            link = callback
        }
        override fun disconnect() {
            link = null
        }
    }

    private fun next() = answers.poll(5, TimeUnit.SECONDS)!!

    @Test
    fun theServiceStartsOnAVinAndPublishesTheStatusTheDongleSends() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val session = ConnectionSession(app, dongle)

        session.connect(app, emptyMap()) { answers.add(it) }
        assertTrue((next()["apis"] as List<*>).contains("services:pims.o2x.start"))

        session.request("pims.o2x.settings", mapOf("scan" to 60_000L, "looseConnection" to 30_000L, "changeStatus" to 10L)) { answers.add(it) }
        assertEquals("SUCCEEDED", next()["status"])
        assertEquals(10L, session.changeStatusDelay())

        session.request("pims.o2x.start", mapOf("firstTime" to true, "vin" to " VF1AB000123456789 ", "reception" to "status")) { answers.add(it) }
        assertEquals("SUCCEEDED", next()["status"])
        assertEquals("23456789", dongle.vinSuffix)
        assertEquals(ServiceState.SCAN, session.statusHolder().state)

        // State of charge 55 %, range 300 km, plugged in and charging.
        dongle.link!!.onResponse(DunasysResponse.parse(byteArrayOf(1, 55, 1, 44, 3))!!)
        val update = next()
        assertEquals("pims.o2x.status", update["topic"])
        assertEquals("status", update["reception"])
        val vehicle = update["data"] as Map<*, *>
        assertEquals("charging", vehicle["status"])
        assertEquals(55, vehicle["soc"])
        assertEquals(ServiceState.ADVERTISING, session.statusHolder().state)

        session.request("pims.o2x.status", emptyMap()) { answers.add(it) }
        assertEquals(mapOf("o2x" to true), next()["data"])
    }

    @Test
    fun aStartWithABadVinIsRefusedAndTheDongleIsNotSearched() {
        val session = ConnectionSession(app, dongle)
        session.request("pims.o2x.start", mapOf("firstTime" to true, "vin" to "NOT-A-VIN", "reception" to "status")) { answers.add(it) }
        val answer = next()
        assertEquals("FAILED", answer["status"])
        assertEquals(2102, (answer["error"] as Map<*, *>)["code"])
        assertEquals(null, dongle.link)
    }

    @Test
    fun aStartWithoutTheBluetoothConnectPermissionIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val session = ConnectionSession(app, dongle)
        session.request("pims.o2x.start", mapOf("firstTime" to true, "vin" to "VF1AB000123456789", "reception" to "status")) { answers.add(it) }
        val answer = next()
        assertEquals("FAILED", answer["status"])
        assertEquals(2408, (answer["error"] as Map<*, *>)["code"])
        assertEquals(null, dongle.link)
    }

    @Test
    fun aResponseThatOvertakesThePreviousOneLeavesOneLooseConnectionTimer() {
        val queued = LinkedBlockingQueue<Runnable>()
        val session = ConnectionSession(app, dongle)
        val service = ScanService(session, DataManagersUtils(app), dongle, NotificationDispatcher(Executor { queued.add(it) }.asCoroutineDispatcher()))
        service.start("VF1AB000123456789", StartServiceMode.AUTO, Reception.STATUS, BaseRequest()) {}
        val packet = DunasysResponse.parse(byteArrayOf(1, 55, 1, 44, 3))!!
        dongle.link!!.onResponse(packet)
        dongle.link!!.onResponse(packet) // before the first response's publish step has run
        queued.take().run()
        val first = service.looseConnectionJob!!
        queued.take().run()
        assertTrue(first.isCancelled)
        service.stop()
    }
}
