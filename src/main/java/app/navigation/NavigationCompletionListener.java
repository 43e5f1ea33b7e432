package app.navigation;

/**
 * Reports whether a navigation completed or failed.
 */
public interface NavigationCompletionListener {
    /**
     * Notification informing if the request was successful
     */
    void onComplete();

    /**
     * Notification informing if the request was rejected.
     */
    void onFailed(NavigationError error);


}
