/*
 * Keeps one Bluetooth RFCOMM data link for the Transport interface, using two sets of
 * BluetoothThread workers: AcceptThreads in serverThreads, keyed by UUID plus service name, and
 * ConnectionClientThreads in clientThreads, one per connected headset-profile device. Two
 * discovery cycles drive these workers. The server cycle rotates which service's threads run, on
 * serverHandler. The client cycle polls the headset device list every 10 seconds, on
 * clientHandler. The first worker to report OK through threadCallback wins: the others are
 * cancelled, its socket is stored, the state becomes CONNECTING and an Endpoint is announced.
 * connectToEndpoint then starts a ConnectedThread that pumps data until a read fails.
 * transportState moves through DISCONNECTED, LISTENING, CONNECTING and CONNECTED, and gates each
 * of these steps.
 */
package app.bluetooth.transport.connection;

import app.device.CeaError;
import app.device.status.CeaStatusResult;
import transport.core.DataListener;
import transport.core.ResultCallback;
import transport.core.Transport;
import transport.core.TransportListener;
import app.cea.endpoint.Endpoint;
import app.config.foundation.core.logging.Logger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obreno.cd2.careasyapps.CeaBrand;
import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.ConnectionResult;
import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.ListeningProtocols;
import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.TransportState;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEASDKErrors;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothTransport implements Transport {

    //region VARS

    // It is a thread safe implementation, no need to make loop synchronized
    public final CopyOnWriteArrayList<TransportListener> connectionListeners = new CopyOnWriteArrayList<>();
    /**
     * Receives a private copy of every incoming chunk from notifyData. Entries are added by
     * setDataListener and removed by removeDataListener.
     */
    public final CopyOnWriteArrayList<DataListener> dataListeners = new CopyOnWriteArrayList<>();

    /**
     * The constructor fills this with the two adapter actions, and connect uses it to register
     * stateReceiver. It stays empty if the constructor returned early for a missing adapter.
     */
    public final IntentFilter intentFilter = new IntentFilter();
    /**
     * Active between connect and disconnect. A settled adapter connection change reruns the client
     * cycle so the headset device list is refreshed. The adapter turning on starts full discovery,
     * and turning off resets every thread and sets DISCONNECTED.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.INSTANCE.debug("onReceive.action: " + action);

            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // Integer.MIN_VALUE is the fallback when the extra is missing, and it matches
                // neither checked state, so such a broadcast does nothing.
                int connectionState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_CONNECTION_STATE,
                        Integer.MIN_VALUE);
                Logger.INSTANCE.debug("onReceive.connectionState: " + connectionState);

                // Transitional states such as connecting or disconnecting are ignored; only the
                // two settled states restart client polling.
                if (connectionState == BluetoothAdapter.STATE_DISCONNECTED
                        || connectionState == BluetoothAdapter.STATE_CONNECTED) {
                    startClientDiscover();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                Logger.INSTANCE.debug("onReceive.state: " + state);

                // Other adapter states, including the turning-on and turning-off transitions, fall
                // through with no action.
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // startDiscoverProcess does nothing while the state is already LISTENING,
                        // so repeated ON broadcasts don't start duplicate cycles.
                        startDiscoverProcess();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        stopAllDiscoverAndConnections();
                        break;
                }
            }
        }
    };

    /**
     * Null on hardware without Bluetooth. The constructor checks for this and skips all further
     * setup.
     */
    public final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * The key is the UUID string followed by the service name, so one UUID can hold both a CEA and
     * a SmartApp entry. resetServerThread rebuilds this same key to swap in a fresh thread.
     */
    public final ConcurrentHashMap<String, AcceptThread> serverThreads = new ConcurrentHashMap<>();
    /**
     * Holds at most one client thread per device. prepareClientUUIDHashMap adds entries;
     * removeClientsNotConnected, resetThreadsNotConnected and resetAllClientThreads drop them.
     */
    public final ConcurrentHashMap<BluetoothDevice, ConnectionClientThread> clientThreads = new ConcurrentHashMap<>();
    /**
     * Handed to every AcceptThread and ConnectionClientThread built here, so every worker reports
     * its outcome through this one object.
     */
    public final ConnectionCallback threadCallback = new ConnectionCallback() {
        @Override
        public void onConnectionResult(ConnectionResult result, BluetoothSocket socket, BluetoothThread connectionThread) {
            Logger.INSTANCE.debug("ConnectionThreadCallback.onResult: " + result);
            switch (result) {
                case OK:
                    // Remembered so that disconnect can later keep this worker while cancelling
                    // all the others.
                    listenerThread = connectionThread;
                    // Besides cancelling the losing workers, this removes the pending discover
                    // runnables, so neither cycle restarts threads over the new link.
                    resetThreadsNotConnected(connectionThread);

                    // startConnectedThread acts only in CONNECTING, so connectToEndpoint takes
                    // effect only after this branch has run.
                    setTransportState(TransportState.CONNECTING);
                    // Must be stored before buildEndpoint, which reads the remote device's name
                    // and address from this field.
                    BluetoothTransport.this.socket = socket;
                    buildEndpoint(connectionThread.getUuid(), connectionThread.getServiceName());
                    break;
                case IOException:
                    // The socket closed here is whichever one the transport last stored, not one
                    // supplied with this result.
                    if (BluetoothTransport.this.socket != null) {
                        try {
                            Logger.INSTANCE.debug("Closing socket");
                            BluetoothTransport.this.socket.close();
                        } catch (IOException ex) {
                            Logger.INSTANCE.debug("Error closing the socket");
                        }
                    } else {
                        Logger.INSTANCE.debug("Null socket, cannot close");
                    }

                    // CHECK IF STILL CONNECTED/CONNECTING
                    if (transportState == TransportState.CONNECTED || transportState == TransportState.CONNECTING) {
                        // Discovery restarts only when a link was being set up or was up; while
                        // LISTENING the cycles are already running. The restart is posted to
                        // serverHandler, so it runs on that handler's thread and not on the
                        // reporting worker's thread.
                        restartDiscoverFromHandler();
                    }
                    break;
            }

        }

        @Override
        public void onError(CeaError error) {
            Logger.INSTANCE.debug("ConnectionThreadCallback.onError: " + error);
            // Worker errors go straight to each listener's onError and leave transportState
            // unchanged.
            notifyError2(error);
        }
    };

    public final Context context;
    public final CeaBrand brand;
    /**
     * Both handlers are created in initHandlerThreads, each on its own looper thread. Every pass
     * after the first in each cycle runs on these handlers.
     */
    public Handler serverHandler;
    public Handler clientHandler;
    /**
     * The last runnable posted for each cycle. It is kept so removeServerDiscoverCallbacks and
     * removeClientDiscoverCallbacks can cancel it before a new one is posted.
     */
    public Runnable serverDiscoverRunnable;
    public Runnable clientDiscoverRunnable;

    /**
     * Plain threads that run only the first pass of each cycle. Starting a cycle again interrupts
     * the previous one.
     */
    public Thread serverDiscoverThread;
    public Thread clientDiscoverThread;


    /**
     * The worker that reported OK. disconnect keeps it alive while cancelling every other worker.
     */
    public BluetoothThread listenerThread;
    /**
     * Set by the OK branch of threadCallback. buildEndpoint reads it, and startConnectedThread
     * hands it to the ConnectedThread.
     */
    public BluetoothSocket socket;
    /**
     * The reader and writer of the live link. It stays null until connectToEndpoint runs while the
     * state is CONNECTING.
     */
    public ConnectedThread connectionThread;

    /**
     * Volatile so that unsynchronized reads, such as isConnected and the IOException branch of
     * threadCallback, see the latest value. Writes go through the synchronized setTransportState.
     */
    public volatile TransportState transportState = TransportState.DISCONNECTED;

    /**
     * Computed once in the constructor. connect keeps refusing while it is false, even if the
     * permission is granted later.
     */
    public boolean permissionsGranted = false;
    //endregion

    public BluetoothTransport(@NonNull Context context, CeaBrand brand) {
        Logger.INSTANCE.debug("brand: " + brand);

        this.context = context;
        this.brand = brand;

        // Without an adapter, the constructor reports the error and returns before the intent
        // filter, handlers and server map are set up.
        if (bluetoothAdapter == null) {
            Logger.INSTANCE.debug("BTAdapter null");
            sendBtProblemError();
            return;
        }

        // On API levels below 31 this check always passes.
        if (hasBluetoothPermissions()) {
            Logger.INSTANCE.debug("BT permissions granted");
            permissionsGranted = true;
        }

        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // The handlers have to exist before connect starts the cycles, because every scheduled
        // pass is posted to them.
        initHandlerThreads();
        populateServerThreadMap();
    }

    // region DISCOVER PROCESS

    public final void startServerDiscover() {
        Logger.INSTANCE.debug("initDiscoverProcessServerThread:");
        // The previous cycle is stopped by removing its queued phase and interrupting its
        // first-pass thread. Any server threads that cycle started are reset by the first phase of
        // the new cycle.
        if (serverDiscoverThread != null) {
            Logger.INSTANCE.debug("initDiscoverProcessServerThread: interrupting before starting new thread");
            removeServerDiscoverCallbacks();
            serverDiscoverThread.interrupt();
        }

        // Init the first service
        serverDiscoverThread = new Thread(serverDiscoverTask(ListeningProtocols.CEA));
        serverDiscoverThread.start();
    }

    public final void startClientDiscover() {
        Logger.INSTANCE.debug("initDiscoverProcessClientThread:");
        if (clientDiscoverThread != null) {
            // Removes the queued client pass and interrupts the previous first-pass thread before
            // a new pass starts.
            Logger.INSTANCE.debug("initDiscoverProcessClientThread: interrupting before starting new thread");
            removeClientDiscoverCallbacks();
            clientDiscoverThread.interrupt();
        }

        // Init a client process
        clientDiscoverThread = new Thread(clientDiscoverTask());
        clientDiscoverThread.start();
    }
    public final void initHandlerThreads() {
        // Two separate looper threads keep server phases and client polls queued independently, so
        // a long phase on one side never delays the other side.
        HandlerThread serverThread = new HandlerThread("Discover process thread: Server");
        serverThread.start();
        serverHandler = new Handler(serverThread.getLooper());

        HandlerThread clientThread = new HandlerThread("Discover process thread: Client");
        clientThread.start();
        clientHandler = new Handler(clientThread.getLooper());
    }

    // endregion

    // region SERVER THREADS

    public final void populateServerThreadMap() {
        // Builds the server thread set once, from brand. Later resets replace values under the
        // same keys but never add or remove keys. With no brand there is one CEA entry and six
        // SmartApp entries. Each handled ordinal adds its own CEA and SmartApp entries, and any
        // other ordinal leaves the map empty, so no server thread ever runs.
        Logger.INSTANCE.debug("populateServerThreadMap");
        if (brand == null) {
            Logger.INSTANCE.debug("populateServerThreadMap: NO BRAND");
            serverThreads.put(ServiceUuids.Rfcomm.Server.uuidB + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidB, threadCallback));
            serverThreads.put(ServiceUuids.Rfcomm.Server.uuidA + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidA, threadCallback));
            serverThreads.put(ServiceUuids.Rfcomm.Server.uuidC + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidC, threadCallback));
            serverThreads.put(ServiceUuids.Rfcomm.Server.uuidG + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidG, threadCallback));
            serverThreads.put(ServiceUuids.Rfcomm.Server.uuidK + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidK, threadCallback));
            serverThreads.put(ServiceUuids.Rfcomm.Server.uuidO + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidO, threadCallback));
            serverThreads.put(ServiceUuids.Rfcomm.Server.uuidS + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidS, threadCallback));
        } else {
            // Server UUIDs per brand ordinal
            switch (brand.ordinal()) {
                // Ordinal 0 example: UUIDs B and C serve CEA, and A and C serve SmartApp. UUID C
                // gets two map entries because the key includes the service name.
                case 0:
                    Logger.INSTANCE.debug("populateServerThreadMap: PEUGEOT");
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidB + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidB, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidC + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidC, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidA + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidA, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidC + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidC, threadCallback));
                    break;

                case 1:
                    Logger.INSTANCE.debug("populateServerThreadMap: CITROEN");
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidB + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidB, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidG + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidG, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidA + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidA, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidG + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidG, threadCallback));
                    break;

                case 2:
                    Logger.INSTANCE.debug("populateServerThreadMap: DS");
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidB + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidB, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidK + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidK, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidA + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidA, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidK + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidK, threadCallback));
                    break;

                case 3:
                    Logger.INSTANCE.debug("populateServerThreadMap: OPEL");
                    // Ordinals 3 and 4 each use a single UUID for both services.
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidO + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidO, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidO + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidO, threadCallback));
                    break;

                case 4:
                    Logger.INSTANCE.debug("populateServerThreadMap: VAUXHALL");
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidS + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidS, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidS + "SmartApp", new AcceptThread("SmartApp", ServiceUuids.Rfcomm.Server.uuidS, threadCallback));
                    break;

                case 2969:
                    Logger.INSTANCE.debug("populateServerThreadMap: ALL");
                    // This set has CEA entries only, so the SmartApp phase of the server cycle
                    // starts no thread for it.
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidB + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidB, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidC + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidC, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidG + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidG, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidK + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidK, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidO + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidO, threadCallback));
                    serverThreads.put(ServiceUuids.Rfcomm.Server.uuidS + "CEA", new AcceptThread("CEA", ServiceUuids.Rfcomm.Server.uuidS, threadCallback));
                    break;

                default:
                    // The map stays empty, so every server phase resets and starts nothing.
                    Logger.INSTANCE.debug("populateServerThreadMap: DEFAULT");
                    break;

            }
        }
        Logger.INSTANCE.debug("populateServerThreadMap -size: " + serverThreads.size());
    }

    /**
     * Builds one phase of the server rotation. Each phase resets every server thread, starts the
     * threads for its service, and queues the next phase. The order is CEA for 30 s, then SmartApp
     * for 120 s, then both for 30 s, then CEA again. This continues until the queued runnable is
     * removed.
     */
    public final Runnable serverDiscoverTask(ListeningProtocols protocol) {
        return () -> {
            Logger.INSTANCE.debug("discoverProcessServerThreads: " + protocol);
            // A Java Thread can be started only once, so resetting first swaps in new unstarted
            // AcceptThreads that initServiceServerThreads can start.
            resetAllServerThreads();
            switch (protocol) {
                case CEA:
                    initServiceServerThreads("CEA");
                    scheduleServerDiscover(ListeningProtocols.ALTRAN, 30000);
                    break;
                case ALTRAN:
                    initServiceServerThreads("SmartApp");
                    scheduleServerDiscover(ListeningProtocols.ALL, 120000);
                    break;
                case ALL:
                    initServiceServerThreads("CEA");
                    initServiceServerThreads("SmartApp");
                    scheduleServerDiscover(ListeningProtocols.CEA, 30000);
                    break;
            }
        };

    }

    /**
     * Selects entries by the service name each thread reports. With ordinal 0 and "CEA", it starts
     * the entries for UUIDs B and C.
     */
    public final void initServiceServerThreads(String service) {
        Logger.INSTANCE.debug("initServiceServerThreads: " + service);
        for (Map.Entry<String, AcceptThread> serverThreadEntry : serverThreads.entrySet()) {
            if (service.equals(serverThreadEntry.getValue().getServiceName())) {
                startConnectionThread(serverThreadEntry.getValue());
            }

        }
    }

    /**
     * Removing the previous runnable before posting means only one phase is queued on
     * serverHandler at any time.
     */
    public final void scheduleServerDiscover(ListeningProtocols protocol, long timeout) {
        Logger.INSTANCE.debug("scheduleDiscoverProcessServerThreads: " + protocol + " in " + timeout);
        removeServerDiscoverCallbacks();

        // Init the other service
        serverDiscoverRunnable = serverDiscoverTask(protocol);
        serverHandler.postDelayed(serverDiscoverRunnable, timeout);
    }

    public final void resetAllServerThreads() {
        Logger.INSTANCE.debug("resetAllServerThreads: ");
        for (Map.Entry<String, AcceptThread> serverThread : serverThreads.entrySet()) {
            resetServerThread(serverThread.getValue());
        }
    }

    /**
     * Cancels the thread and stores a fresh AcceptThread with the same service name and UUID under
     * the same key. replace writes only when the key is present, which holds for every thread
     * taken from the map.
     */
    public final void resetServerThread(AcceptThread acceptThread) {
        Logger.INSTANCE.debug("resetServerThread: ");
        String serviceName = acceptThread.getServiceName();
        UUID uuid = acceptThread.getUuid();
        Logger.INSTANCE.debug("service: " + serviceName);
        Logger.INSTANCE.debug("uuid: " + uuid);
        acceptThread.cancel();
        serverThreads.replace(uuid + serviceName, new AcceptThread(serviceName, uuid, threadCallback));
    }

    // endregion

    // region CLIENT THREADS

    public final void scheduleClientDiscover() {
        // Queues the next client pass 10 seconds out, after removing any pass already queued.
        Logger.INSTANCE.debug("scheduleDiscoverProcessClientThreads: ");
        removeClientDiscoverCallbacks();

        clientDiscoverRunnable = clientDiscoverTask();
        clientHandler.postDelayed(clientDiscoverRunnable, 10000);
    }

    /**
     * Each pass requests the headset profile proxy and then queues the next pass at once. The
     * device list arrives later through HeadsetProfileListener, so a pass never waits for its own
     * results.
     */
    public final Runnable clientDiscoverTask() {
        return () -> {
            Logger.INSTANCE.debug("discoverProcessClientThreads");

            // A new ClientDiscoverCallback per pass routes that pass's device list back into this
            // transport.
            discoverHeadsetDevices(new ClientDiscoverCallback(BluetoothTransport.this));

            scheduleClientDiscover();
        };
    }

    /**
     * The proxy request completes asynchronously. HeadsetProfileListener receives the proxy,
     * passes the connected devices to callback and closes the proxy.
     */
    public final void discoverHeadsetDevices(DiscoveryListener callback) {
        BluetoothProfile.ServiceListener btHeadsetCallback = new HeadsetProfileListener(BluetoothTransport.this, callback);
        bluetoothAdapter.getProfileProxy(context, btHeadsetCallback, BluetoothProfile.HEADSET);
    }

    /**
     * Picks a single client UUID from the brand ordinal; for example, ordinal 2 gives uuidK. A
     * null brand or an unhandled ordinal gives null, and prepareClientUUIDHashMap then adds no
     * client threads.
     */
    public final UUID getUUIDForBrand() {
        Logger.INSTANCE.debug("getUUIDForBrand.ceaBrand: " + brand);
        UUID uuidForBrand = null;
        if (brand != null) {
            // Client UUIDs per brand ordinal
            switch (brand.ordinal()) {
                case 0:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidF;
                    break;

                case 1:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidA;
                    break;

                case 2:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidK;
                    break;

                case 3:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidP;
                    break;

                case 4:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidU;
                    break;

                case 5:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidZ;
                    break;

                case 6:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidAa;
                    break;

                case 7:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidAb;
                    break;

                case 8:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidAc;
                    break;

                case 9:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidAd;
                    break;

                case 10:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidAe;
                    break;

                case 11:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidAf;
                    break;

                case 12:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidAg;
                    break;

                case 13:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidAh;
                    break;

                case 2969:
                    uuidForBrand = ServiceUuids.Rfcomm.Client.uuidK;
                    break;
            }
        }
        Logger.INSTANCE.debug("getUUIDForBrand.uuidForBrand: " + uuidForBrand);
        return uuidForBrand;
    }

    /**
     * Cancels and removes the threads of devices missing from the latest list; a null list removes
     * every one. Removing during the loop is allowed because ConcurrentHashMap iterators are
     * weakly consistent and never throw ConcurrentModificationException.
     */
    public final void removeClientsNotConnected(List<BluetoothDevice> discoveredDevices) {
        Logger.INSTANCE.debug("removeClientsNotConnected: " + clientThreads.size());

        for (Map.Entry<BluetoothDevice, ConnectionClientThread> clientThreadEntry : clientThreads.entrySet()) {
            BluetoothDevice device = clientThreadEntry.getKey();
            Logger.INSTANCE.debug("device: " + device.getAddress());
            if (discoveredDevices == null || !discoveredDevices.contains(device)) {
                ConnectionClientThread clientThread = clientThreadEntry.getValue();
                Logger.INSTANCE.debug("clientThread: " + clientThread.getUuid());
                clientThread.cancel();
                clientThreads.remove(device);
            }
        }
        Logger.INSTANCE.debug("removeClientsNotConnected: " + clientThreads.size());
    }

    /**
     * Adds a thread only for devices that don't have one, so a device keeps its thread across
     * passes. When a brand UUID exists, discoveredDevices must be non-null because it is iterated.
     */
    public final void prepareClientUUIDHashMap(List<BluetoothDevice> discoveredDevices) {
        Logger.INSTANCE.debug("prepareClientUUIDHashMap: " + clientThreads.size());
        UUID uuidForBrand = getUUIDForBrand();

        if (uuidForBrand != null) {
            for (BluetoothDevice discoveredDevice : discoveredDevices) {
                if (!clientThreads.containsKey(discoveredDevice)) {
                    clientThreads.put(discoveredDevice,
                            new ConnectionClientThread(uuidForBrand, threadCallback, discoveredDevice));
                }
            }
        }

        Logger.INSTANCE.debug("prepareClientUUIDHashMap: " + clientThreads.size());
    }

    /**
     * Starts every client thread, including ones kept from earlier passes. For a thread that was
     * already started, the IllegalThreadStateException from start is logged and ignored by
     * startConnectionThread.
     */
    public final void startClientThreads() {
        Logger.INSTANCE.debug("startClientThreads: ");
        for (Map.Entry<BluetoothDevice, ConnectionClientThread> clientThreadEntry : clientThreads.entrySet()) {
            startConnectionThread(clientThreadEntry.getValue());
        }
    }

    /**
     * Unlike the server reset, client threads are not replaced. The map is cleared, and the next
     * client pass builds new threads for the devices it finds.
     */
    public final void resetAllClientThreads() {
        Logger.INSTANCE.debug("resetAllClientThreads: ");
        for (Map.Entry<BluetoothDevice, ConnectionClientThread> clientThread : clientThreads.entrySet()) {
            resetClientThread(clientThread.getValue());
        }
        clientThreads.clear();
    }

    public final void resetClientThread(ConnectionClientThread clientThread) {
        // Only cancels; each caller decides whether to remove the map entry. The name and UUID are
        // read here only for logging.
        Logger.INSTANCE.debug("resetClientThread: ");
        String serviceName = clientThread.getServiceName();
        UUID uuid = clientThread.getUuid();
        Logger.INSTANCE.debug("service: " + serviceName);
        Logger.INSTANCE.debug("uuid: " + uuid);
        clientThread.cancel();
    }

    // endregion

    // region DISCOVER PROCESS

    public final boolean hasBluetoothPermissions() {
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from API 31 (S). Below
        // that level nothing is checked and the result stays true.
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean connect = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            boolean scan = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;

            if (!connect || !scan) {
                granted = false;
            }
        }
        return granted;
    }


    /**
     * Synchronized so a write can't land in the middle of startDiscoverProcess or
     * startConnectedThread, which hold the same lock while they check and then change the state.
     */
    public final synchronized void setTransportState(TransportState state) {
        Logger.INSTANCE.debug("setTransportState: " + transportState + " -> " + state);
        transportState = state;
    }

    public final void sendBtProblemError() {
        Logger.INSTANCE.debug("sendBTProblemError");
        // Reports code 491 to each listener's onError and leaves the state unchanged.
        notifyError2(new CeaError(491, "BT problem"));
    }

    /**
     * Starts listening instead of opening one link. It registers stateReceiver, starts both
     * discovery cycles and reports success at once, before any link exists.
     */
    @Override
    public void connect(@Nullable ResultCallback callback) {

        Logger.INSTANCE.debug("discover: ");

        // Uses the flag computed in the constructor. The refusal with code 490 goes only to the
        // callback, not to the listeners.
        if (!permissionsGranted) {
            Logger.INSTANCE.debug("BT permissions not granted");
            if (callback != null)
                callback.error(new CeaError(490, "Specific BT permission for Android 12 or newer not granted"));
            return;
        }

        // A registration failure is only logged and discovery still starts, but adapter broadcasts
        // are then not received.
        try {
            Logger.INSTANCE.debug("discover: registering receiver");
            context.registerReceiver(stateReceiver, intentFilter);
        } catch (Exception e) {
            Logger.INSTANCE.debug("discover: Error while registering btBroadcastReceiver");
        }

        startDiscoverProcess();

        if (callback != null)
            callback.result();
    }

    /**
     * Posting instead of calling makes the restart run on the server handler thread rather than on
     * the caller's thread.
     */
    public final synchronized void restartDiscoverFromHandler() {
        Logger.INSTANCE.debug("startDiscoverFromHandler");

        serverHandler.post(this::startDiscoverProcess);
    }
    /**
     * The LISTENING check means only a call made while not LISTENING starts the cycles, so
     * connect, the ON broadcast and a lost link can all call this without doubling them.
     * CONNECTING and CONNECTED do not block it.
     */
    public final synchronized void startDiscoverProcess() {
        Logger.INSTANCE.debug("startDiscoverProcess: ");


        if (transportState != TransportState.LISTENING) {
            setTransportState(TransportState.LISTENING);
            startClientDiscover();
            startServerDiscover();
        } else {
            Logger.INSTANCE.debug("startDiscoverProcess: Already listening not start new processes");
        }
    }

    public final void startConnectionThread(BluetoothThread connectionThread) {
        Logger.INSTANCE.debug("initConnectionThread: ");
        // initialize decides whether the worker can run. On success the worker is started, and a
        // second start on the same object is caught and logged.
        if (connectionThread.initialize(bluetoothAdapter)) {
            try {
                connectionThread.start();
            } catch (IllegalThreadStateException illegalThreadStateException) {
                Logger.INSTANCE.debug("initConnectionThread: Thread already started");
            }
        } else if (bluetoothAdapter.isEnabled()) {
            Logger.INSTANCE.debug("initConnectionThread: BTadapter not enabled");
            notifyError2(new CeaError(491, "BT problem"));
        }
    }

    /**
     * Acts only in CONNECTING, which the OK branch of threadCallback sets. Any earlier
     * ConnectedThread has its socket closed and is dropped before a new one is built on the stored
     * socket. The state becomes CONNECTED right after start, and the new thread's run sends
     * onConnect.
     */
    public final synchronized void startConnectedThread(Endpoint endpoint) {
        Logger.INSTANCE.debug("startConnectedThread: current state: " + transportState);

        if (transportState == TransportState.CONNECTING ) {
            if (connectionThread != null) {
                connectionThread.closeSocket();
                connectionThread = null;
            }

            connectionThread = new ConnectedThread(socket, endpoint);
            connectionThread.start();

            setTransportState(TransportState.CONNECTED);
        }
    }

    // Cancels every server and client thread other than the connected one
    public final void resetThreadsNotConnected(@Nullable BluetoothThread connected) {
        // Both queued discover runnables are removed even when connected is null, but then no
        // thread is reset, because every reset needs a non-null winner to compare against. The
        // winner is matched with equals and keeps its map entry. Losing server threads are
        // replaced with fresh unstarted ones, and losing client threads are cancelled and their
        // entries removed.
        Logger.INSTANCE.debug("resetThreadsNotConnected: ");

        removeServerDiscoverCallbacks();
        removeClientDiscoverCallbacks();

        for (Map.Entry<String, AcceptThread> serverThread : serverThreads.entrySet()) {
            AcceptThread thread = serverThread.getValue();
            Logger.INSTANCE.debug("resetThreadsNotConnected.serverThread.service: " + thread.getServiceName());
            Logger.INSTANCE.debug("resetThreadsNotConnected.serverThread.uuid: " + thread.getUuid());

            if (connected != null && !connected.equals(thread)) {
                resetServerThread(thread);
            }
        }

        for (Map.Entry<BluetoothDevice, ConnectionClientThread> clientThread : clientThreads.entrySet()) {
            ConnectionClientThread serverThread = clientThread.getValue();
            Logger.INSTANCE.debug("resetThreadsNotConnected.clientThread.uuid: " + serverThread.getUuid());

            if (connected != null && !connected.equals(serverThread)) {
                resetClientThread(serverThread);
                clientThreads.remove(clientThread.getKey());
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final synchronized void buildEndpoint(UUID uuid, String deviceName) {
        Logger.INSTANCE.debug("buildEndpoint: " + uuid + " || " + deviceName);

        URI remoteEndpoint;
        try {
            // The regex strips ?, /, [, ], @, + and whitespace, and a null name becomes ceaDevice.
            // For example, "My Car+" becomes "MyCar".
            String deviceNameParsed = (socket.getRemoteDevice().getName() != null)
                    ? socket.getRemoteDevice().getName().replaceAll("[?/\\[\\]@\\s+]", "") : "ceaDevice";

            // Only the name and address part loses its colons, the scheme keeps them
            String remote = "cea://" + (deviceNameParsed + "@" + socket.getRemoteDevice().getAddress()).replace(":", "");
            remoteEndpoint = new URI(remote);
            Logger.INSTANCE.debug("Device endpoint: " + remote);

            // Listeners receive this while the state is CONNECTING. Passing the endpoint to
            // connectToEndpoint is what opens the data link.
            notifyEndpointFound(new Endpoint(remoteEndpoint, uuid, deviceName));
        } catch (URISyntaxException e) {
            Logger.INSTANCE.debug("Error creating URI from discovered device");
            CeaStatusResult res = new CeaStatusResult(CEACommunicationsStatus.NOT_FOUND);
            res.addCause(new CeaStatusResult(CEASDKErrors.INVALID_REMOTE_URI, e));
            notifyError2(new CeaError(res.getCode()));
        } catch (SecurityException e) {
            sendBtProblemError();
        }
    }

    /**
     * Opens the data link for the endpoint announced by buildEndpoint. Outside CONNECTING it does
     * nothing and reports nothing.
     */
    @Override
    public void connectToEndpoint(Endpoint endpoint) {
        Logger.INSTANCE.debug("connect: " + endpoint);
        startConnectedThread(endpoint);
    }

    public final void removeServerDiscoverCallbacks() {
        // Removes only the runnable last stored in serverDiscoverRunnable; a phase that is already
        // running is not stopped.
        Logger.INSTANCE.debug("removeDiscoverProcessHandlerServer: ");
        serverHandler.removeCallbacks(serverDiscoverRunnable);
    }

    public final void removeClientDiscoverCallbacks() {
        Logger.INSTANCE.debug("removeDiscoverProcessHandlerClient: ");
        clientHandler.removeCallbacks(clientDiscoverRunnable);
    }

    /**
     * Stops reacting to adapter broadcasts. With no data link it resets everything to
     * DISCONNECTED. With a link and a recorded winner, it cancels every other worker and leaves
     * the open link running. The callback is always told the call succeeded.
     */
    @Override
    public void disconnect(@Nullable ResultCallback callback) {
        Logger.INSTANCE.debug("stopDiscover: ");
        try {
            Logger.INSTANCE.debug("stopDiscover: unregistering receiver");
            context.unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            Logger.INSTANCE.debug("stopDiscover: Error while unregistering btBroadcastReceiver");
        }

        if (connectionThread == null) {
            stopAllDiscoverAndConnections();
        } else if (listenerThread != null) {
            resetThreadsNotConnected(listenerThread);
        }
        if (callback != null)
            callback.result();
    }

    public final void stopAllDiscoverAndConnections() {
        // Queued runnables are removed first, so a queued phase cannot restart threads right after
        // they are reset. The ConnectedThread is not closed here; its own run loop calls this
        // after a failed read.
        Logger.INSTANCE.debug("stopAllProcessDiscoverAndConnections");

        // No more processing
        removeServerDiscoverCallbacks();
        removeClientDiscoverCallbacks();

        // Reset all connections
        resetAllServerThreads();
        resetAllClientThreads();

        setTransportState(TransportState.DISCONNECTED);

    }

    /**
     * Reports a code-200 disconnect through notifyError: the state becomes DISCONNECTED, the data
     * socket is closed and listeners get onDisconnect. Closing the socket also ends the reader's
     * blocking read, so the reader's run loop then takes its own exit path.
     */
    @Override
    public void stop() {
        Logger.INSTANCE.debug("disconnect: ");
        notifyError(new CeaError(200));
    }

    /**
     * Unlike notifyError2, which only forwards to onError, this changes the state, closes the data
     * socket and sends onDisconnect.
     */
    @Override
    public void notifyError(CeaError error) {
        Logger.INSTANCE.debug("disconnect error " + error.getCode() + "[" + error.getDescription() + "]");
        setTransportState(TransportState.DISCONNECTED);
        cancelDiscovery();
        notifyDisconnect(error);
    }

    @Override
    public void startListening() {
        // Marks the current ConnectedThread as expecting the link to end, so its next read failure
        // reports code 200 and does not restart discovery. With no link it does nothing.
        Logger.INSTANCE.debug("prepareManagerForDiscard: ");
        if (connectionThread != null) {
            connectionThread.setExpected(true);
        }
    }

    @Override
    public void cancelDiscovery() {
        // Closes only the data link's socket; the discovery cycles and workers keep running.
        Logger.INSTANCE.debug("discard: ");
        if (connectionThread != null) {
            connectionThread.closeSocket();
        }
    }

    @Override
    public boolean isConnected() {
        // True only in CONNECTED, which is reached only through startConnectedThread; CONNECTING
        // counts as not connected.
        boolean connected = transportState == TransportState.CONNECTED;
        Logger.INSTANCE.debug("isConnected: " + connected);
        return connected;
    }

    @Override
    public boolean send(byte[] data) {
        // False when not CONNECTED, when no ConnectedThread exists, or when any chunk fails to
        // write.
        return writeIfConnected(data);
    }

    public final boolean writeIfConnected(byte[] data) {
        ConnectedThread connected;
        // The state and the thread are read together under the transport lock, but the write
        // happens outside it. A long write therefore holds only the ConnectedThread's own lock and
        // does not block the synchronized transport methods.
        synchronized (this){
            if (transportState != TransportState.CONNECTED) {
                return false;
            }

            connected = connectionThread;
        }

        return connected != null && connected.writeBytes(data);
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getName() {
        // Returns the local adapter address with its colons removed. On a SecurityException it
        // reports the 491 error and returns the initial value.
        String btAddress = "";
        Logger.INSTANCE.debug("getNetworkId");
        try {
            btAddress = bluetoothAdapter.getAddress().replace(":", "");
        } catch (SecurityException e) {
            sendBtProblemError();
        }

        Logger.INSTANCE.debug("getNetworkId: " + btAddress);
        return btAddress;
    }


    @Override
    public synchronized void addListener(TransportListener connectionListener) {
        connectionListeners.add(connectionListener);
        Logger.INSTANCE.debug("addConnectionCallback: " + connectionListeners.size());
    }

    @Override
    public synchronized void removeListener(TransportListener connectionListener) {
        connectionListeners.remove(connectionListener);
        Logger.INSTANCE.debug("removeConnectionCallback: " + connectionListeners.size());
    }

    /**
     * Removes every connection listener. Endpoint, error, connect and disconnect notifications
     * then reach no one until addListener is called again.
     */
    @Override
    public void startDiscovery() {
        Logger.INSTANCE.debug("clearListeners: ");
        connectionListeners.clear();
    }

    //endregion

    //region CALLBACK METHODS
    public final void notifyDisconnect(CeaError ceaError) {
        // Callbacks run on the caller's thread; after a failed read, that is the ConnectedThread.
        Logger.INSTANCE.debug("callOnDisconnectListeners: " + ceaError + " - size:" + connectionListeners.size());
        for (TransportListener listener : connectionListeners) {
            listener.onDisconnect(ceaError);
        }
    }

    public final void notifyError2(CeaError ceaError) {
        // Shared by worker errors, permission failures and stream setup failures; it never changes
        // the state.
        Logger.INSTANCE.debug("callOnErrorListeners: " + ceaError + " - size:" + connectionListeners.size());
        for (TransportListener listener : connectionListeners) {
            listener.onError(ceaError);
        }
    }

    public final void notifyEndpointFound(Endpoint endpoint) {
        Logger.INSTANCE.debug("callOnEndpointFoundListeners: " + endpoint + " - size:" + connectionListeners.size());
        for (TransportListener listener : connectionListeners) {
            listener.onEndpointFound(endpoint);
        }
    }

    public final void notifyConnect(Endpoint endpoint) {
        // Called only from ConnectedThread.run, so onConnect arrives on the reader thread before
        // its first read.
        Logger.INSTANCE.debug("callOnConnectListeners: " + endpoint + " - size:" + connectionListeners.size());
        for (TransportListener listener : connectionListeners) {
            listener.onConnect(endpoint);
        }
    }

    @Override
    public synchronized void setDataListener(DataListener data) {
        dataListeners.add(data);
        Logger.INSTANCE.debug("addDataCallback: " + dataListeners.size());
    }

    @Override
    public synchronized void removeDataListener(DataListener data) {
        dataListeners.remove(data);
        Logger.INSTANCE.debug("removeDataCallback: " + dataListeners.size());
    }

    /**
     * Each listener gets its own copy of the first bytes entries. For example, a 7-byte read gives
     * each listener a 7-element array, and changes one listener makes don't reach the others.
     */
    public final void notifyData(byte[] buffer, int bytes) {
        Logger.INSTANCE.debug("callOnDataListeners: - size:" + dataListeners.size());
        for (DataListener listener : dataListeners) {
            listener.onData(Arrays.copyOfRange(buffer, 0, bytes));
        }
    }

    //endregion

    /**
     * This thread runs during a connection with a remote device.
     * It handles all incoming and outgoing transmissions.
     */
    public class ConnectedThread extends Thread {
        /**
         * closeSocket sets this to null, so this object closes the socket at most once.
         */
        public BluetoothSocket socket = null;
        public DataInputStream inputStream = null;
        public OutputStream outputStream = null;
        /**
         * Volatile because startListening sets it from another thread, while run reads it on the
         * reader thread after a failure.
         */
        public volatile boolean expected = false;
        public final Endpoint endpoint;

        /**
         * If the streams can't be opened, the error is reported but the object is still built;
         * a null output stream makes writeBytes skip I/O, and a null input stream ends run with a
         * disconnect.
         */
        public ConnectedThread(BluetoothSocket socket, Endpoint endpoint) {
            this.socket = socket;
            this.endpoint = endpoint;
            this.expected = false;

            try {
                outputStream = socket.getOutputStream();
                InputStream tmpIn = socket.getInputStream();
                if (tmpIn != null) {
                    inputStream = new DataInputStream(tmpIn);
                } else {
                    Logger.INSTANCE.debug("Unable to get input stream from BT socket");
                }
            } catch (IOException ioe) {
                Logger.INSTANCE.error(ioe, "unable to get input or output " + this.socket + " socket during connection failure");
                // Only the error is reported; the state is not touched, so startConnectedThread
                // still moves to CONNECTED.
                notifyError2(new CeaError(CEASDKErrors.COMMMANAGER_INIT_ERROR.getCode()));
            }
        }

        /**
         * Blocks until data arrives, then reads up to 20480 bytes into a fresh buffer and forwards
         * exactly the count read.
         */
        public final void readInput() throws IOException, NullPointerException {
            if (inputStream != null) {
                byte[] buffer = new byte[20480];
                int bytes = inputStream.read(buffer, 0, buffer.length);

                Logger.INSTANCE.debug(String.format("Read %s bytes", bytes));
                notifyData(buffer, bytes);
            }
        }

        /**
         * Synchronized so concurrent callers can't interleave their chunks. Data shorter than 4096
         * bytes goes out in one write. Longer data goes out in 4096-byte chunks plus a remainder;
         * for example, 10000 bytes are written as 4096, 4096 and 1808. Exactly 4096 bytes takes
         * the chunked path as one final chunk. Returns true only once every chunk is written.
         */
        public final synchronized boolean writeBytes(byte[] data) {
            if (outputStream != null) {
                int totalBytes = 4096;

                try {
                    Logger.INSTANCE.debug(String.format("Total byte to write: %s bytes", data.length));

                    // Case 1 - No need to split byte in several chunks
                    if (data.length < totalBytes) {
                        outputStream.write(data);
                        Logger.INSTANCE.debug(String.format("Written %s bytes", data.length));
                        return true;
                    } else {
                        int pointer = 0;

                        // Case 2 - Packet bigger than 'totalBytes' divided in several chunks
                        while (pointer < data.length) {
                            if ((data.length - pointer) > totalBytes) {
                                // Arguments are evaluated left to right, so the start index uses
                                // the old pointer before pointer += totalBytes advances it, giving
                                // the range [pointer, pointer + 4096).
                                outputStream.write(Arrays.copyOfRange(data, pointer, pointer += totalBytes));
                                Logger.INSTANCE.debug(String.format("Written %s bytes", totalBytes));
                            }

                            // Case 3 - Last chunk, no bigger than 'totalBytes'
                            else {
                                // endRange works out to data.length, so the last chunk always runs
                                // to the end of the array.
                                int endRange = pointer + (data.length - pointer);
                                outputStream.write(Arrays.copyOfRange(data, pointer, endRange));
                                Logger.INSTANCE.debug(String.format("Written %s bytes", data.length - pointer));
                                pointer += data.length - pointer;
                            }
                        }

                        return true;
                    }
                } catch (IOException e) {
                    // A failed write only logs and returns false; the socket stays open.
                    Logger.INSTANCE.error(e, "I/O Exception writing to the remote endpoint");
                } catch (NullPointerException e) {
                    Logger.INSTANCE.error(e, "NPE writing to the remote endpoint");
                }
            }

            return false;
        }

        /**
         * Close the connected socket and stop.
         * This should be called explicitly when we've
         * decided to tear down the connection to the remote endpoint
         */
        public synchronized void closeSocket() {
            // The finally block clears the field even if close throws. Closing the socket is what
            // ends a read blocked in run, which then goes through run's catch path.
            try {
                if (this.socket != null) {
                    Logger.INSTANCE.debug("Closing BT socket now");
                    this.socket.close();
                }
            } catch (IOException e) {
                Logger.INSTANCE.debug("I/O Exception closing BT socket");
            }
            finally {
                this.socket = null;
            }

            interrupt();
        }

        public void setExpected(boolean expected) {
            Logger.INSTANCE.debug("setExpected: " + expected);
            this.expected = expected;
        }

        /**
         * Announces the link, then reads until a read fails, which is the only way the loop ends.
         * If the failure was unexpected, the socket is closed, discovery restarts and listeners
         * get 540 when the adapter is on or 541 when it is off. If expected, listeners get 200 and
         * discovery stays stopped.
         */
        @Override
        public void run() {
            notifyConnect(endpoint);

            boolean connected = true;
            while (connected) {
                try {
                    // A missing input stream is turned into an IOException. Otherwise readInput
                    // would return at once on every pass and the loop would spin.
                    if (inputStream == null) {
                        throw new IOException("No input stream from BT socket");
                    }
                    readInput();
                } catch (IOException|NullPointerException e) {
                    if (e instanceof NullPointerException) {
                        Logger.INSTANCE.debug("NullPointerException from BT input stream");
                    } else {
                        Logger.INSTANCE.debug("I/O Exception");
                    }
                    // Resets every server and client worker and sets DISCONNECTED before any
                    // listener is told, so the later startDiscoverProcess call finds the state not
                    // LISTENING and starts the cycles again.
                    stopAllDiscoverAndConnections();

                    if (!expected) {
                        Logger.INSTANCE.debug("Unexpected - Closing BT socket");
                        //Unexpected behaviour ->Disconnect
                        closeSocket();
                        startDiscoverProcess();
                        if (bluetoothAdapter.isEnabled()) {
                            notifyDisconnect(new CeaError(540));
                        } else {
                            Logger.INSTANCE.debug("BT turned off");
                            notifyDisconnect(new CeaError(541));
                        }
                    } else {
                        //Expected behaviour -> notify disconnect
                        notifyDisconnect(new CeaError(200));
                    }
                    connected = false;
                }
            }
        }
    }
}
