/*
 * Receives raw byte chunks and errors from a transport.
 */
package transport.core;

import app.device.CeaError;

public interface DataListener {
    void onData(byte[] data);

    void onError(CeaError error);
}
