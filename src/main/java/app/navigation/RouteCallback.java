/*
 * Receives named routes as lists of points, which may be null, along with debug key/value pairs,
 * or a navigation error.
 */
package app.navigation;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface RouteCallback {
    void onRoutes(@Nullable Map<String, List<GeoPoint>> routes, Map<String, String> debugInfo);

    void onError(NavigationError error);
}
