package app.navigation;

import app.device.CeaError;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus;

/**
 * Follows the vehicle's destination ("key=value;..." pairs, "" when the guidance has ended): a
 * cleared destination finishes the current waypoint and sends the next pending one.
 */
public class DestinationHandlerListener implements LocationEventListener {

    private final NavigationManager manager;

    public DestinationHandlerListener(NavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String state) {
        if (state == null || state.isEmpty()) {
            manager.guidanceActive = false;
            for (final NavigationRequest waypoint : manager.waypoints) {
                if (waypoint.getStatus() == CeaNavigationStatus.CURRENT) {
                    waypoint.setStatus(CeaNavigationStatus.FINISHED);
                }
            }
            manager.refreshDestination();
        } else {
            manager.guidanceActive = true;
            manager.lastDestination = state;
            for (final NavigationView listener : manager.listeners) {
                NavigationManager.MAIN_HANDLER.post(() -> listener.showMessage(state));
            }
        }
        for (final NavigationView listener : manager.listeners) {
            final boolean active = manager.guidanceActive;
            NavigationManager.MAIN_HANDLER.post(() -> listener.setMuted(active));
        }
    }

    @Override
    public void onSubscribed() {
        manager.createRouteCalculator();
    }

    @Override
    public void onError(CeaError error) {
        for (final NavigationView listener : manager.listeners) {
            NavigationManager.MAIN_HANDLER.post(() -> listener.showError(
                    new NavigationError(CeaNavigationErrors.INTERNAL_ERROR).withSubError(error)));
        }
    }
}
