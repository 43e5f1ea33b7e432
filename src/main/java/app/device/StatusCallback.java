/*
 * Single-method callback that hands a CeaError result to the listener.
 */
package app.device;

public interface StatusCallback {

    void onStatus(CeaError result);
}
