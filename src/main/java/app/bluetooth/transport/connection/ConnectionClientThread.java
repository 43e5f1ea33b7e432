/*
 * Opens an outgoing RFCOMM connection to one Bluetooth device, trying each UUID in uuids in turn
 * and retrying until it connects or is cancelled. initialize stores the adapter and creates a
 * first socket, and run then stops discovery and loops over the UUIDs. For each UUID it creates a
 * fresh socket, swaps it in under socketLock, and calls connect, waiting RETRY_DELAY_MS after each
 * failure. The first success is passed to the listener and ends the thread. cancel shares the
 * socket field and socketLock with run, so a cancel from another thread closes whichever socket
 * run is using.
 */
package app.bluetooth.transport.connection;

import app.device.CeaError;
import app.config.foundation.core.logging.Logger;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.ConnectionResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConnectionClientThread extends BluetoothThread {
    /**
     * Pause after each failed connect before the next UUID is tried; with a single UUID, this is a
     * retry every 5 seconds.
     */
    public static final long RETRY_DELAY_MS = 5000;
    public BluetoothSocket socket;
    public BluetoothAdapter adapter;
    public final BluetoothDevice device;
    public final ConnectionCallback listener;
    public String deviceName = "";
    /**
     * UUIDs tried in list order, wrapping back to the first after the last; the constructor seeds
     * it with the one UUID it is given.
     */
    public final List<UUID> uuids = new ArrayList<>();
    public volatile boolean cancelled = false;
    /**
     * Guards swapping and closing socket, so run and cancel never close or replace it at the same
     * time.
     */
    private final Object socketLock = new Object();

    public ConnectionClientThread(UUID uuid, ConnectionCallback listener, BluetoothDevice device) {
        Logger.INSTANCE.debug("Create ConnectionClientThread");
        this.uuid = uuid;
        this.listener = listener;
        this.device = device;
        uuids.add(uuid);
    }

    /**
     * Returns false when there is no device or the socket cannot be created; only a
     * SecurityException is also reported to the listener as an error.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean initialize(BluetoothAdapter adapter) {
        Logger.INSTANCE.debug(String.format("init: ConnectionClientThread with UUID: %s", uuid));
        this.adapter = adapter;
        if (device != null) {
            try {
                deviceName = device.getName();
                socket = device.createRfcommSocketToServiceRecord(uuid);
            } catch (IOException e) {
                Logger.INSTANCE.debug("init: Exception creating Rfcomm socket");
                return false;
            } catch (SecurityException se) {
                Logger.INSTANCE.debug("init: Security exception -> " + se.getMessage());
                reportError();
                return false;
            }
        } else return false;

        return true;
    }

    /**
     * Ends in one of these ways: a connection is reported with OK; a SecurityException is reported
     * through reportError; it is cancelled or interrupted; or socket is null.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        try {
            // An IllegalMonitorStateException here is only logged, and the connection attempt
            // still goes ahead.
            adapter.cancelDiscovery();
        } catch (java.lang.IllegalMonitorStateException e) {
            Logger.INSTANCE.debug("run: IllegalMonitorStateException cancelDiscovery");
        } catch (SecurityException se) {
            reportError();
            return;
        }

        // The cancelled check in the while condition and inside the for loop lets a cancel stop
        // the loop between UUIDs.
        outer:
        while (!cancelled) {
            for (int i = 0; i < uuids.size(); i++) {
                if (cancelled) {
                    break outer;
                }
                if (device != null) {
                    try {
                        // A new socket is made for each attempt instead of reusing the one from
                        // the last failed connect.
                        BluetoothSocket fresh = device.createRfcommSocketToServiceRecord(uuids.get(i));
                        synchronized (socketLock) {
                            // Checked again under the lock: if cancel ran after the socket was
                            // created, the fresh socket is closed here so it is never left open.
                            if (cancelled) {
                                closeQuietly(fresh);
                                break outer;
                            }
                            if (socket != null) {
                                closeQuietly(socket);
                            }
                            socket = fresh;
                        }
                    } catch (IOException e) {
                        Logger.INSTANCE.debug("Exception creating Rfcomm socket with uuid: " + uuids.get(i) + " i: " + i);
                        // A socket failure with the adapter turned off cancels the thread; socket
                        // then becomes null and run returns below. If the adapter is on, the
                        // previous socket is kept and tried.
                        if (!adapter.isEnabled()) {
                            cancel();
                        }
                    } catch (SecurityException se) {
                        reportError();
                        return;
                    }
                }

                // socket is null after a cancel, or when no device was set and initialize failed.
                if (socket != null) {
                    try {
                        Logger.INSTANCE.debug(String.format("Trying to connect to device: %s with UUID: %s in thread: %s", device != null ? deviceName : "no device", uuids.get(i), Thread.currentThread().getName()));
                        socket.connect();
                        Logger.INSTANCE.debug(String.format("Connected to device: %s with UUID: %s", device != null ? deviceName : "no device", uuids.get(i)));
                        // The connected socket goes to the listener, which takes it over; this
                        // thread ends without closing it.
                        listener.onConnectionResult(ConnectionResult.OK, socket, this);
                        return;
                    } catch (SecurityException se) {
                        reportError();
                        return;
                    } catch (Exception connectException) {
                        Logger.INSTANCE.debug(String.format("Can't connect to device: %s with mUUID: %s", device != null ? deviceName : "no device", uuids.get(i)));

                        // cancel closes the socket, which makes a blocking connect throw; this
                        // check ends the loop instead of sleeping and retrying.
                        if (cancelled) {
                            break outer;
                        }

                        try {
                            Logger.INSTANCE.debug("run: wait to retry: " + RETRY_DELAY_MS);
                            Thread.sleep(RETRY_DELAY_MS);
                            Logger.INSTANCE.debug("run: timeout finish");
                        } catch (InterruptedException e) {
                            Logger.INSTANCE.debug("Exception while waiting to connect");
                            // Sets the interrupt flag again, because catching InterruptedException
                            // cleared it, and then leaves the loop; cancel causes this by calling
                            // interrupt during the sleep.
                            Thread.currentThread().interrupt();

                            break outer;
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Closes a socket and only logs an IOException, so the swap in run goes on even when the old
     * socket fails to close.
     */
    private static void closeQuietly(BluetoothSocket s) {
        try {
            s.close();
        } catch (IOException e) {
            Logger.INSTANCE.debug("Couldn't close BT socket");
        }
    }

    /**
     * Reports a CeaError with code 491 through listener.onError; run uses it after a
     * SecurityException.
     */
    public final void reportError() {
        Logger.INSTANCE.debug("BT problem ");
        listener.onError(new CeaError(491, "BT problem"));
    }

    /**
     * Can be called from any thread, or from run itself when the adapter is off; it unblocks both
     * a pending connect and a retry sleep.
     */
    @Override
    public void cancel() {
        Logger.INSTANCE.debug(String.format("Close socket in device: %s with UUID: %s in thread: %s", deviceName, uuid, Thread.currentThread().getName()));
        // Set before taking the lock, so run either sees it before swapping in a new socket or has
        // its current socket closed here.
        cancelled = true;
        synchronized (socketLock) {
            try {
                if (socket != null) {
                    Logger.INSTANCE.debug("Closing BT Socket now " + uuid);
                    socket.close();
                }
            } catch (Exception ex) {
                Logger.INSTANCE.debug("Couldn't close BT socket :" + uuid);
            } finally {
                socket = null;
            }
        }
        // Wakes run if it is sleeping between retries.
        interrupt();
    }
}
