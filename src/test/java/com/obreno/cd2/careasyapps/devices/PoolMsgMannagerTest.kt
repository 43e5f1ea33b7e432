package com.obreno.cd2.careasyapps.devices

import app.device.CeaError
import app.device.DeviceCallback
import app.device.DeviceSuccessCallback
import cea.sdk.connector.core.signals.SignalCommand
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoolMsgMannagerTest {

    // Runs nothing, so the queue moves only when the test reports an outcome.
    private val device = object : CeaDevice(null, null, null, null) {
        override fun executeCommandFromSignal(command: SignalCommand?) = Unit
        override fun initialize(callback: ICeaDeviceInitializationCallback?) = Unit
        override fun getValueNative(json: JSONObject?, cb: DeviceCallback?) = Unit
        override fun getValueNative(signalName: String?, cb: DeviceCallback?) = Unit
        override fun setValueNative(json: JSONObject?, data: ByteArray?, cb: DeviceCallback?) = Unit
        override fun subscribeNative(signalName: String?, cb: DeviceSuccessCallback?) = Unit
        override fun unsubscribeNative(signalName: String?, cb: DeviceCallback?) = Unit
        override fun subscribe(signalName: String?, parameters: JSONObject?, cb: DeviceSuccessCallback?) = Unit
        override fun processOnEndpointDissapeared(signalCanceled: MutableList<String>?) = Unit
        override fun addCommandFromVirtualSignalManager(command: SignalCommand?) = Unit
    }

    private fun command(name: String) = SignalCommand(null, SignalCommand.commands.GET, name, null, null,
        object : DeviceCallback {
            override fun error(device: CeaDevice?, error: CeaError?) = Unit
            override fun result(device: CeaDevice?, result: Map<*, *>?) = Unit
        })

    @Test
    fun aTransportErrorForTheRunningCommandStartsOnlyTheNextOne() {
        val pool = PoolMsgMannager(device)
        pool.addCommand(command("A"))
        pool.addCommand(command("B"))
        pool.addCommand(command("C"))
        pool.executeNextCommand()

        pool.removeLastCommandWithError(CeaError(541))

        assertTrue(pool.hasPendingCommand())
        assertEquals(1, pool.size())
    }
}
