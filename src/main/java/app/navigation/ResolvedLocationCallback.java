package app.navigation;

import android.location.Location;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/** Answers a location resolved from a link or an intent as a destination, with its address when one is found. */
public class ResolvedLocationCallback implements RouteCallback {

    private final Location location;
    @Nullable
    private final DestinationCallback callback;

    public ResolvedLocationCallback(Location location, @Nullable DestinationCallback callback) {
        this.location = location;
        this.callback = callback;
    }

    @Override
    public void onRoutes(@Nullable Map<String, List<GeoPoint>> routes, Map<String, String> debugInfo) {
        final String address = debugInfo.containsKey("FormattedAddressLines") ? debugInfo.get("FormattedAddressLines") : "";
        if (callback != null) {
            callback.onDestination(new Position(location.getLongitude(), location.getLatitude(), address));
        }
    }

    @Override
    public void onError(NavigationError error) {
        if (callback != null) {
            callback.onDestination(new Position(location.getLongitude(), location.getLatitude(), ""));
        }
    }
}
