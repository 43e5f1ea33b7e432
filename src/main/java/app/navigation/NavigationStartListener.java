package app.navigation;

/**
 * Receives the outcome of a navigation start request.
 */
public interface NavigationStartListener {
    /**
     * Notification informing if the request was successful
     */
    void onSuccess();

    /**
     * Notification informing if the request was rejected.
     */
    void onError(NavigationError error);


}
