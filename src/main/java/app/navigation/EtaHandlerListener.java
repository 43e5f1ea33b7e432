package app.navigation;

import app.device.CeaError;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;

/** Takes the vehicle's ETA events ("CEA.Navigation.GPSETA", a number, "0" when none) as the guidance progress. */
public class EtaHandlerListener implements LocationEventListener {

    private final NavigationManager manager;

    public EtaHandlerListener(NavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String state) {
        int progress;
        try {
            progress = Integer.parseInt(state.trim());
        } catch (NumberFormatException e) {
            progress = 0;
        }
        manager.progress = progress;
        for (final NavigationView listener : manager.listeners) {
            final int value = progress;
            NavigationManager.MAIN_HANDLER.post(() -> listener.setProgress(value));
        }
    }

    @Override
    public void onSubscribed() {
        manager.startSession();
    }

    @Override
    public void onError(CeaError error) {
        for (final NavigationView listener : manager.listeners) {
            NavigationManager.MAIN_HANDLER.post(() -> listener.showError(
                    new NavigationError(CeaNavigationErrors.INTERNAL_ERROR).withSubError(error)));
        }
    }
}
