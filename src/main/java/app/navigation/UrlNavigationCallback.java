package app.navigation;

import androidx.annotation.Nullable;

/** Navigates to the destination a link resolved to. */
public class UrlNavigationCallback implements DestinationCallback {

    private final NavigationManager manager;
    private final boolean clearWaypoints;
    @Nullable
    private final NavigationStartListener listener;

    public UrlNavigationCallback(NavigationManager manager, boolean clearWaypoints,
                                 @Nullable NavigationStartListener listener) {
        this.manager = manager;
        this.clearWaypoints = clearWaypoints;
        this.listener = listener;
    }

    @Override
    public void onDestination(Position position) {
        manager.navigateToPoint(new GeoPoint(position.getLatitude(), position.getLongitude()), clearWaypoints, listener);
    }

    @Override
    public void onError(NavigationError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
