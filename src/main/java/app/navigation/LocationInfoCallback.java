/*
 * Turns the reverse-geocoding result for one saved history item into a Position and delivers it to
 * the receiver on the main thread, falling back to the item's stored data on error.
 */
package app.navigation;

import androidx.annotation.Nullable;

import app.navigation.model.HistoryItem;

import java.util.List;
import java.util.Map;

public class LocationInfoCallback implements RouteCallback {
    public final HistoryItem item;
    public final DestinationReceiver receiver;

    public LocationInfoCallback(HistoryItem item, DestinationReceiver receiver) {
        this.item = item;
        this.receiver = receiver;
    }

    @Override
    public void onRoutes(@Nullable Map<String, List<GeoPoint>> connectionResult, Map<String, String> status) {
        // An empty status map, as reverse geocoding yields when no address is found, leaves the
        // place empty.
        String place = status.containsKey("FormattedAddressLines") ? status.get("FormattedAddressLines") : "";
        Position destination = new Position(item.getLongitude(), item.getLatitude(), place);
        NavigationManager.MAIN_HANDLER.post(() -> receiver.onDestination(destination));
    }

    @Override
    public void onError(NavigationError navigationError) {
        NavigationManager.MAIN_HANDLER.post(() -> receiver.onDestination(Position.fromPositionData(item)));
    }
}
