package app.navigation;

import androidx.annotation.Nullable;

import java.util.List;

/** The vehicle took (or refused) a route through several stops sent as a list (navigation 1.0.3). */
public class WaypointArrayCallback extends SingleDestinationCallback {

    public WaypointArrayCallback(NavigationManager manager, List<GeoPoint> geoPoints,
                                 @Nullable NavigationStartListener listener) {
        super(manager, geoPoints, listener);
    }
}
