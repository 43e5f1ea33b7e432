package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothStateReceiverTest {

    @Test
    fun adapterOffPutsListeningToSleepAndOnWakesItAgain() {
        val app = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        val manager = AdapterStateManager({ events.add("shutDown") }, { events.add("wakeUp") })
        manager.listeningState = BleLayerCallback.Listening.STATE_LISTENING
        val callback = object : BleLayerCallback {
            override fun onBluetoothState(state: Int) { events.add("state $state") }
            override fun onListeningState(state: BleLayerCallback.Listening) { events.add(state.name) }
        }
        BluetoothStateReceiver(callback, app, manager).register()

        fun adapter(state: Int) {
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            shadowOf(app.mainLooper).idle()
        }

        adapter(BluetoothAdapter.STATE_OFF)
        assertEquals(listOf("state ${BluetoothAdapter.STATE_OFF}", "shutDown", "STATE_SLEEPING"), events)
        assertEquals(BleLayerCallback.Listening.STATE_SLEEPING, manager.listeningState)

        events.clear()
        adapter(BluetoothAdapter.STATE_ON)
        assertEquals(listOf("state ${BluetoothAdapter.STATE_ON}", "wakeUp", "STATE_LISTENING"), events)
    }
}
