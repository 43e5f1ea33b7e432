/*
 * Receives either a destination position or a navigation error.
 */
package app.navigation;

public interface DestinationCallback {
    void onDestination(Position position);

    void onError(NavigationError error);
}
