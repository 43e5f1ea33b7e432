/*
 * Relays system Bluetooth adapter on/off broadcasts to a BleLayerCallback and keeps an
 * AdapterStateManager in step with the radio. When the adapter turns off, the manager is shut down
 * and a listening state is moved to sleeping. When it turns back on, only a sleeping manager is
 * woken and marked listening again. So listening resumes only if a power-off interrupted it, and
 * each listening change is reported to the callback.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

class BluetoothStateReceiver(var bleCallback:BleLayerCallback, val context: Context, val adapterManager: AdapterStateManager): BroadcastReceiver() {


    /**
     * Starts at -1, becomes 0 after an OFF broadcast and 1 after an ON broadcast; turning-on and
     * turning-off states leave it unchanged.
     */
    var lastState: Int = -1


    fun register() {
        val bluetoothFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(this, bluetoothFilter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
            // A missing extra yields -1, which matches no branch below, so the broadcast is
            // ignored.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            when (state) {
                BluetoothAdapter.STATE_OFF -> {
                    bleCallback.onBluetoothState(BluetoothAdapter.STATE_OFF)
                    lastState = 0
                    Log.e("state of bluetooth","Bluetooth state is OFF")
                    // The manager is shut down before the callback is told it is sleeping, so it
                    // is already stopped when that report arrives.
                    adapterManager.shutDown()
                    // Only a manager that was listening is moved to sleeping, so one that was
                    // never listening is not reported as sleeping.
                    if(adapterManager.listeningState == BleLayerCallback.Listening.STATE_LISTENING){
                        adapterManager.listeningState = BleLayerCallback.Listening.STATE_SLEEPING
                        bleCallback.onListeningState(adapterManager.listeningState)
                    }
                }
                BluetoothAdapter.STATE_ON -> {
                    bleCallback.onBluetoothState(BluetoothAdapter.STATE_ON)
                    if(adapterManager.listeningState == BleLayerCallback.Listening.STATE_SLEEPING){
                        adapterManager.wakeUp()
                        adapterManager.listeningState = BleLayerCallback.Listening.STATE_LISTENING
                        bleCallback.onListeningState(adapterManager.listeningState)
                    }
                    lastState = 1
                    Log.e("state of bluetooth"," Bluetooth state is ON")
                }
            }
        }
    }
}
