/*
 * Receives the asynchronous headset profile proxy, passes the devices it reports as connected to
 * the DiscoveryListener, and always releases the proxy afterwards.
 */
package app.bluetooth.transport.connection;

import app.config.foundation.core.logging.Logger;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import java.util.List;

public class HeadsetProfileListener implements BluetoothProfile.ServiceListener {

    public final BluetoothTransport transport;
    public final DiscoveryListener listener;

    @SuppressLint("MissingPermission")
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        Logger.INSTANCE.debug("profile: " + profile);
        // A SecurityException from getConnectedDevices goes to onDiscoveryFinished instead of
        // onDevicesFound. The finally block closes the proxy in both cases, so each client pass
        // opens and releases its own proxy.
        try {
            BluetoothHeadset headset = (BluetoothHeadset) proxy;
            List<BluetoothDevice> discoveredDevices = headset.getConnectedDevices();
            Logger.INSTANCE.debug("devices: " + discoveredDevices.toString());
            listener.onDevicesFound(discoveredDevices);
        } catch (SecurityException ex) {
            Logger.INSTANCE.warn(ex, "getHeadsetDevicesConnected.Exception");
            listener.onDiscoveryFinished();
        } finally {
            transport.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy);
        }
    }

    public HeadsetProfileListener(BluetoothTransport transport, DiscoveryListener listener) {
        this.transport = transport;
        this.listener = listener;
    }

    @Override
    public void onServiceDisconnected(int profile) {
        // Only logs, so a disconnected service delivers no device list and that pass leaves
        // clientThreads unchanged.
        Logger.INSTANCE.debug("profile: " + profile);
    }
}
