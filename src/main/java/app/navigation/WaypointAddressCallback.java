package app.navigation;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/** Records a waypoint the vehicle was sent, under the address found for it. */
public class WaypointAddressCallback implements RouteCallback {

    private final NavigationManager manager;
    private final GeoPoint geoPoint;

    public WaypointAddressCallback(NavigationManager manager, GeoPoint geoPoint) {
        this.manager = manager;
        this.geoPoint = geoPoint;
    }

    @Override
    public void onRoutes(@Nullable Map<String, List<GeoPoint>> routes, Map<String, String> debugInfo) {
        final String address = debugInfo.containsKey("FormattedAddressLines") ? debugInfo.get("FormattedAddressLines") : "";
        manager.addWaypoint(address, geoPoint);
    }

    @Override
    public void onError(NavigationError error) {
        manager.addWaypoint("", geoPoint);
    }
}
