package app.navigation;

/**
 * Receives route results or errors from a navigation request.
 */
public interface NavigationEventListener {
    /**
     * Notification informing if received an error
     */
    void onError(NavigationError error);

    /**
     * Notification informing the received result.
     */
    void onResult(RouteOptions requestResult);
}
