package app.navigation;

import com.obreno.cd2.careasyapps.devices.CeaDevice;
import app.device.CeaError;
import app.device.DeviceCallback;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;

import java.util.Map;

/** The vehicle stored (or refused) the guidance criteria. */
public class GuidanceCriteriaSetCallback implements DeviceCallback {

    private final NavigationManager manager;
    private final NavigationCompletionListener listener;

    public GuidanceCriteriaSetCallback(NavigationManager manager, NavigationCompletionListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void error(CeaDevice device, CeaError error) {
        if (listener != null) {
            NavigationManager.MAIN_HANDLER.post(() -> listener.onFailed(
                    new NavigationError(CeaNavigationErrors.INTERNAL_ERROR).withSubError(error)));
        }
    }

    @Override
    public void result(CeaDevice device, Map result) {
        if (listener != null) {
            NavigationManager.MAIN_HANDLER.post(listener::onComplete);
        }
    }
}
