package app.navigation;

import androidx.annotation.Nullable;

/** Sends the destination a link resolved to, keeping or clearing the queued waypoints. */
public class LegacyUrlCallback extends LegacyIntentCallback {

    public LegacyUrlCallback(NavigationManager manager, Boolean clearWaypoints,
                             @Nullable DestinationStatusCallback callback) {
        super(manager, clearWaypoints, callback);
    }
}
