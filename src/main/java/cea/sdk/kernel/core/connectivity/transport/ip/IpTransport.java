package cea.sdk.kernel.core.connectivity.transport.ip;

import android.content.Context;

import app.cea.endpoint.Endpoint;
import app.config.foundation.core.logging.Logger;
import app.device.CeaError;

import com.obreno.cd2.careasyapps.status.CEASDKErrors;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import transport.core.DataListener;
import transport.core.ResultCallback;
import transport.core.Transport;
import transport.core.TransportListener;

/**
 * The IP medium: a TCP connection to the host and port of the endpoint's URI. There is no
 * discovery over IP, the caller names the endpoint. Reads run on their own thread and go to the
 * data listeners; a close by the peer is reported as a disconnect with 540.
 */
public class IpTransport implements Transport {

    public final Context context;
    public final List<TransportListener> listeners = new CopyOnWriteArrayList<>();
    public final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    public volatile Socket socket;
    public volatile boolean expected;

    public IpTransport(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(TransportListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(TransportListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    @Override
    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    /** Marks the coming close as expected, as on Bluetooth. */
    @Override
    public void startListening() {
        expected = true;
    }

    /** Clears the connection listeners, as on Bluetooth. */
    @Override
    public void startDiscovery() {
        listeners.clear();
    }

    /** Closes the live connection. */
    @Override
    public void cancelDiscovery() {
        closeSocket();
    }

    @Override
    public void connectToEndpoint(Endpoint endpoint) {
        URI uri = endpoint.getUri();
        new Thread(() -> {
            try {
                Socket connected = new Socket(uri.getHost(), uri.getPort());
                socket = connected;
                expected = false;
                for (TransportListener listener : listeners) listener.onConnect(endpoint);
                read(connected);
            } catch (IOException e) {
                Logger.INSTANCE.debug("connectToEndpoint: " + e.getMessage());
                notifyError(new CeaError(CEASDKErrors.COMMMANAGER_INIT_ERROR.getCode(), e.getMessage()));
            }
        }, "IP transport").start();
    }

    private void read(Socket connected) {
        byte[] buffer = new byte[20480];
        try {
            InputStream in = connected.getInputStream();
            int count;
            while ((count = in.read(buffer)) >= 0) {
                byte[] data = Arrays.copyOf(buffer, count);
                for (DataListener listener : dataListeners) listener.onData(data);
            }
        } catch (IOException e) {
            Logger.INSTANCE.debug("read: " + e.getMessage());
        }
        // A close made here has already cleared the socket and told the listeners.
        if (socket == connected) {
            socket = null;
            for (TransportListener listener : listeners) listener.onDisconnect(new CeaError(expected ? 200 : 540));
        }
    }

    /** Nothing to start before an endpoint is named; reports success at once. */
    @Override
    public void connect(ResultCallback resultCallback) {
        if (resultCallback != null) resultCallback.result();
    }

    @Override
    public void disconnect(ResultCallback resultCallback) {
        expected = true;
        closeSocket();
        if (resultCallback != null) resultCallback.result();
    }

    @Override
    public void stop() {
        notifyError(new CeaError(200));
    }

    @Override
    public boolean send(byte[] data) {
        Socket current = socket;
        if (current == null) return false;
        try {
            OutputStream out = current.getOutputStream();
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.INSTANCE.debug("send: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean isConnected() {
        Socket current = socket;
        return current != null && current.isConnected() && !current.isClosed();
    }

    /** The local address of the connection, or of the host when none is open. */
    @Override
    public String getName() {
        Socket current = socket;
        try {
            InetAddress address = current != null ? current.getLocalAddress() : InetAddress.getLocalHost();
            return address.getHostAddress().replace(":", "").replace(".", "");
        } catch (IOException e) {
            return "";
        }
    }

    /** Ends the connection and tells the listeners, with the error as the cause. */
    @Override
    public void notifyError(CeaError error) {
        expected = true;
        closeSocket();
        for (TransportListener listener : listeners) listener.onDisconnect(error);
    }

    private void closeSocket() {
        Socket current = socket;
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                Logger.INSTANCE.debug("closeSocket: " + e.getMessage());
            }
        }
    }
}
