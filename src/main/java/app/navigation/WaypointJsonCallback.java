package app.navigation;

import androidx.annotation.Nullable;

import java.util.List;

/** The vehicle took (or refused) a route through several stops sent as a stages document (navigation 1.7). */
public class WaypointJsonCallback extends SingleDestinationCallback {

    public WaypointJsonCallback(NavigationManager manager, List<GeoPoint> geoPoints,
                                @Nullable NavigationStartListener listener) {
        super(manager, geoPoints, listener);
    }
}
