package transport.core;

import app.device.CeaError;
import app.cea.endpoint.Endpoint;

/**
 * Common contract for the Bluetooth and IP media; callers drive discovery, connection and sending
 * through it without knowing the medium.
 */
public interface Transport {
    /**
     * Add a listener to this transport
     */
    void addListener(TransportListener listener);
    /**
     * Remove a listener from this transport
     */
    void removeListener(TransportListener listener);

    /**
     * Receives the bytes read from the medium; FrameParser registers itself here when it is built.
     */
    void setDataListener(DataListener listener);

    void removeDataListener(DataListener listener);

    /**
     * Starts accepting incoming connections
     */
    void startListening();

    /**
     * Starts discovering devices
     */
    void startDiscovery();

    /**
     * Stops the device discovery
     */
    void cancelDiscovery();

    /**
     * Connects to the given endpoint.
     * @param endpoint the endpoint to connect to
     * **/
    void connectToEndpoint(Endpoint endpoint);

    /**
     * Connects the transport medium.
     */
    void connect(ResultCallback resultCallback);

    /**
     * Closes the transport medium (Ip or Bluetooth).
     * @param resultCallback receives the result of the operation
     */
    void disconnect(ResultCallback resultCallback);

    /**
     * Stops the transport.
     */
    void stop();

    /**
     * Sends the data through the medium.
     * @param data the data that will be sent
     * @return true: data correctly sent. false: no data was sent.
     */
     boolean send(byte[] data);

    /**
     * Returns if the transport is connected.
     * @return true: connected. false: no connection.
     */
     boolean isConnected();

    /**
     * Returns the name of the transport medium.
     * @return the name of the transport medium.
     */
     String getName();

    void notifyError(CeaError error);
}
