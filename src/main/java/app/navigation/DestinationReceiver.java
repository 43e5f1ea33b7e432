/*
 * Receives a destination position, with no error path at all.
 */
package app.navigation;

public interface DestinationReceiver {

    void onDestination(Position position);
}
