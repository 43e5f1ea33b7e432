/*
 * Feeds each client discovery pass into BluetoothTransport: a device list prunes threads for
 * vanished devices, adds threads for new ones and starts them all, and a failed listing reports
 * the 491 error.
 */
package app.bluetooth.transport.connection;

import app.config.foundation.core.logging.Logger;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public class ClientDiscoverCallback implements DiscoveryListener {

    public final BluetoothTransport transport;

    public ClientDiscoverCallback(BluetoothTransport connectionManager) {
        this.transport = connectionManager;
    }

    @Override
    public void onDevicesFound(List<BluetoothDevice> discoveredDevices) {
        Logger.INSTANCE.debug("discoverProcessClientThreads.onResult");

        transport.removeClientsNotConnected(discoveredDevices);
        transport.prepareClientUUIDHashMap(discoveredDevices);
        transport.startClientThreads();

    }

    @Override
    public void onDiscoveryFinished() {
        Logger.INSTANCE.debug("discoverProcessClientThreads.onError");
        transport.sendBtProblemError();
    }
}
