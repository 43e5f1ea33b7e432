/*
 * Callback through which the Bluetooth connection threads report a connection result or an error.
 */
package app.bluetooth.transport.connection;

import app.device.CeaError;

import android.bluetooth.BluetoothSocket;

import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.ConnectionResult;

public interface ConnectionCallback {

    /**
     * AcceptThread and ConnectionClientThread pass themselves as thread, so the receiver can tell
     * which thread reported; socket is null when the result is not OK.
     */
    void onConnectionResult(ConnectionResult result, BluetoothSocket socket, BluetoothThread thread);
    void onError(CeaError error);
}
