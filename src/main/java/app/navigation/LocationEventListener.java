/*
 * Callbacks for location state strings, subscription confirmation and device errors.
 */
package app.navigation;

import app.device.CeaError;

public interface LocationEventListener {
    void onResult(String state);

    void onSubscribed();

    void onError(CeaError error);
}
