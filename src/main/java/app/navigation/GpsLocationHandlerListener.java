package app.navigation;

import app.device.CeaError;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;

/** The phone left ("false") or is within ("true") the radius around the route's start: outside, the route is being recalculated. */
public class GpsLocationHandlerListener implements LocationEventListener {

    private final NavigationManager manager;

    public GpsLocationHandlerListener(NavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String state) {
        manager.rerouting = "false".equals(state);
        for (final NavigationView listener : manager.listeners) {
            final boolean rerouting = manager.rerouting;
            NavigationManager.MAIN_HANDLER.post(() -> listener.setVisible(rerouting));
        }
    }

    @Override
    public void onSubscribed() {
        // polling needs no subscription
    }

    @Override
    public void onError(CeaError error) {
        for (final NavigationView listener : manager.listeners) {
            NavigationManager.MAIN_HANDLER.post(() -> listener.showError(
                    new NavigationError(CeaNavigationErrors.INTERNAL_ERROR).withSubError(error)));
        }
    }
}
