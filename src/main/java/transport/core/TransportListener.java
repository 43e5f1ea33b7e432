/*
 * Receives endpoint discovery, connection, disconnection and error events from a transport.
 */
package transport.core;

import app.device.CeaError;
import app.cea.endpoint.Endpoint;

import java.util.List;

public interface TransportListener {
    void onEndpointFound(Endpoint endpoint);

    void onEndpointDissappeared(List<String> list);

    void onConnect(Endpoint endpoint);

    void onDisconnect(CeaError ceaError);

    void onError(CeaError ceaError);
}
