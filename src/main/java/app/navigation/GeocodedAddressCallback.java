package app.navigation;

import androidx.annotation.Nullable;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;

import java.util.List;
import java.util.Map;

/** Navigates to the point an address was geocoded to. */
public class GeocodedAddressCallback implements RouteCallback {

    private final NavigationManager manager;
    private final boolean clearWaypoints;
    @Nullable
    private final NavigationStartListener listener;

    public GeocodedAddressCallback(NavigationManager manager, boolean clearWaypoints,
                                   @Nullable NavigationStartListener listener) {
        this.manager = manager;
        this.clearWaypoints = clearWaypoints;
        this.listener = listener;
    }

    @Override
    public void onRoutes(@Nullable Map<String, List<GeoPoint>> routes, Map<String, String> debugInfo) {
        final List<GeoPoint> points = routes == null ? null : routes.get("Result");
        if (points == null || points.isEmpty()) {
            onError(new NavigationError(CeaNavigationErrors.INTERNAL_ERROR));
            return;
        }
        manager.navigateToPoint(points.get(0), clearWaypoints, listener);
    }

    @Override
    public void onError(NavigationError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
