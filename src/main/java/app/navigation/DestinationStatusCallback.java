/*
 * Receives a destination position together with its navigation status, or a navigation error.
 */
package app.navigation;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus;

public interface DestinationStatusCallback {

    void onDestinationStatus(Position position, CeaNavigationStatus steps);

    void onError(NavigationError error);
}
