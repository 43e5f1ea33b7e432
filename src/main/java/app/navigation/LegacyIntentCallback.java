package app.navigation;

import androidx.annotation.Nullable;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus;

/** Sends the destination an intent resolved to, keeping or clearing the queued waypoints, and answers PENDING once it is queued. */
public class LegacyIntentCallback implements DestinationCallback {

    protected final NavigationManager manager;
    protected final boolean clearWaypoints;
    @Nullable
    protected final DestinationStatusCallback callback;

    public LegacyIntentCallback(NavigationManager manager, Boolean clearWaypoints,
                                @Nullable DestinationStatusCallback callback) {
        this.manager = manager;
        this.clearWaypoints = Boolean.TRUE.equals(clearWaypoints);
        this.callback = callback;
    }

    @Override
    public void onDestination(Position position) {
        manager.navigateToPoint(new GeoPoint(position.getLatitude(), position.getLongitude()), clearWaypoints,
                new NavigationStartListener() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onDestinationStatus(position, CeaNavigationStatus.PENDING);
                        }
                    }

                    @Override
                    public void onError(NavigationError error) {
                        LegacyIntentCallback.this.onError(error);
                    }
                });
    }

    @Override
    public void onError(NavigationError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
