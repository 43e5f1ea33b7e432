package app.navigation;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/** Queues a destination under the address found for it and sends the next pending one to the vehicle. */
public class DestinationAddressCallback implements RouteCallback {

    private final NavigationManager manager;
    private final GeoPoint geoPoint;
    @Nullable
    private final NavigationStartListener listener;

    public DestinationAddressCallback(NavigationManager manager, GeoPoint geoPoint,
                                      @Nullable NavigationStartListener listener) {
        this.manager = manager;
        this.geoPoint = geoPoint;
        this.listener = listener;
    }

    @Override
    public void onRoutes(@Nullable Map<String, List<GeoPoint>> routes, Map<String, String> debugInfo) {
        final String address = debugInfo.containsKey("FormattedAddressLines") ? debugInfo.get("FormattedAddressLines") : "";
        manager.waypoints.add(new NavigationRequest(address, geoPoint, listener));
        manager.refreshDestination();
    }

    @Override
    public void onError(NavigationError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
