/*
 * Reports whether an asynchronous transport operation succeeded or failed.
 */
package transport.core;

import app.device.CeaError;

public interface ResultCallback {
    void result();

    void error(CeaError ceaError);
}
