package app.bluetooth.transport.connection;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

/**
 * A thread that opens one RFCOMM link, as server (AcceptThread) or client (ConnectionClientThread),
 * for one service UUID.
 */
public abstract class BluetoothThread extends Thread {
    public UUID uuid;
    public String serviceName;

    /** Prepares the socket; false when it can't be had, and then the thread is not started. */
    public abstract boolean initialize(BluetoothAdapter adapter);

    /** Closes the socket and ends the thread. */
    public abstract void cancel();

    public UUID getUuid() {
        return uuid;
    }

    public String getServiceName() {
        return serviceName;
    }
}
