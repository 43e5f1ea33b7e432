/*
 * Receives the current navigation status, or a navigation error instead.
 */
package app.navigation;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus;

public interface NavigationStatusCallback {


    void onStatus(CeaNavigationStatus status);

    void onError(NavigationError error);
}
