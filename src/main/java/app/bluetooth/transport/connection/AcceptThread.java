/*
 * Listens for incoming Bluetooth RFCOMM connections under a service name and UUID, and hands each
 * accepted socket to a ConnectionCallback. initialize must succeed before run is started, because
 * run uses the server socket it opens. run keeps accepting until stopped is set or accept fails.
 * cancel, usually called from another thread, sets the volatile flag and then closes the server
 * socket, which unblocks accept so the loop can exit without reporting an error.
 */
package app.bluetooth.transport.connection;

import app.config.foundation.core.logging.Logger;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.ConnectionResult;

import java.io.IOException;
import java.util.UUID;

public class AcceptThread extends BluetoothThread {
    /**
     * Opened by initialize, and closed and set to null by cancel; run calls accept on it, so it
     * must not be null when run starts.
     */
    public BluetoothServerSocket serverSocket;
    public final ConnectionCallback listener;
    /**
     * Volatile because cancel writes it from another thread while run reads it on each loop pass
     * and after accept throws.
     */
    public volatile boolean stopped;

    public AcceptThread(String serviceName, UUID uuid, ConnectionCallback listener) {
        Logger.INSTANCE.debug("AcceptThread: Create");
        this.listener = listener;
        stopped = false;
        this.uuid = uuid;
        this.serviceName = serviceName;
    }

    /**
     * Opens the listening socket and returns false, after logging, if it throws IOException,
     * SecurityException or NullPointerException; a false result means run must not be started.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean initialize(BluetoothAdapter adapter) {
        boolean ok = true;
        try {
            Logger.INSTANCE.debug("Init - AcceptThread : listen with UID=" + uuid + " and Service Name =" + serviceName);
            serverSocket = adapter.listenUsingRfcommWithServiceRecord(serviceName, uuid);
            stopped = false;
        } catch (IOException e) {
            Logger.INSTANCE.error(e, "Init - listen() failed");
            ok = false;
        } catch (SecurityException se) {
            Logger.INSTANCE.debug("init: Security exception -> " + se.getMessage());
            ok = false;
        } catch (NullPointerException npe) {
            Logger.INSTANCE.error(npe, "Init null pointer exception.");
            ok = false;
        }

        return ok;
    }

    /**
     * Accepts connections one after another, reporting each with OK; the first failure that is not
     * caused by cancel is reported once as IOException with a null socket, and the loop then ends.
     */
    @Override
    public void run() {
        while (!stopped) {
            try {
                Logger.INSTANCE.debug(String.format("Accept BT on UUID: %s, with service name: %s ", uuid, serviceName));

                // Blocks until a client connects or the server socket is closed.
                BluetoothSocket socket = serverSocket.accept();

                Logger.INSTANCE.debug(String.format("Accepted on UUID: %s, with service name: %s ", uuid, serviceName));

                // The loop goes on after a success, so several clients can be accepted by one
                // thread.
                listener.onConnectionResult(ConnectionResult.OK, socket, this);
            } catch (Exception e) {
                // If stopped is already set, the exception came from cancel closing the socket, so
                // the thread returns quietly instead of reporting a failure.
                if (!stopped) {
                    Logger.INSTANCE.debug("Not Accepted on  " + uuid);
                    listener.onConnectionResult(ConnectionResult.IOException, null, this);
                } else {
                    return;
                }
                break;
            }
        }
    }

    /**
     * Safe to call more than once, because the socket is null-checked and set to null in finally
     * even when close throws.
     */
    @Override
    public void cancel() {
        Logger.INSTANCE.debug("interrupt AcceptThread");
        // Set before closing, so the accept failure that the close causes is treated as a shutdown
        // in run.
        stopped = true;
        try {
            if (serverSocket != null) {
                Logger.INSTANCE.debug("Closing BT ServerSocket now " + uuid);
                serverSocket.close();
            }
        } catch (Exception ex) {
            Logger.INSTANCE.debug("Couldn't close accept socket :" + uuid);
        } finally {
            serverSocket = null;
        }
        interrupt();
    }
}
