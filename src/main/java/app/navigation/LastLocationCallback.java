package app.navigation;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/** Gives the receiver the last trip's end with the address found for it (without one when geocoding fails). */
public class LastLocationCallback implements RouteCallback {

    private final Position closest;
    private final DestinationReceiver receiver;

    public LastLocationCallback(Position closest, DestinationReceiver receiver) {
        this.closest = closest;
        this.receiver = receiver;
    }

    @Override
    public void onRoutes(@Nullable Map<String, List<GeoPoint>> routes, Map<String, String> debugInfo) {
        final String address = debugInfo.containsKey("FormattedAddressLines") ? debugInfo.get("FormattedAddressLines") : "";
        final Position destination = new Position(closest.getLongitude(), closest.getLatitude(), address);
        NavigationManager.MAIN_HANDLER.post(() -> receiver.onDestination(destination));
    }

    @Override
    public void onError(NavigationError error) {
        NavigationManager.MAIN_HANDLER.post(() -> receiver.onDestination(closest));
    }
}
