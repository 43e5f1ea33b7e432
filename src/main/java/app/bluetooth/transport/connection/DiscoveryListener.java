/*
 * Receives the devices found by a Bluetooth discovery and the end of that discovery.
 */
package app.bluetooth.transport.connection;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface DiscoveryListener {
    void onDevicesFound(List<BluetoothDevice> discoveredDevices);

    void onDiscoveryFinished();
}
