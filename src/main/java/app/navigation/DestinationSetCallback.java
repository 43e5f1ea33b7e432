package app.navigation;

import com.obreno.cd2.careasyapps.devices.CeaDevice;
import app.device.CeaError;
import app.device.DeviceCallback;
import app.navigation.geocoding.DestinationStore;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus;

import java.util.Map;

/** The vehicle took (or refused) the queued waypoint at [index] as its destination. */
public class DestinationSetCallback implements DeviceCallback {

    private final NavigationManager manager;
    private final NavigationRequest waypoint;
    private final int index;

    public DestinationSetCallback(NavigationManager manager, NavigationRequest waypoint, int index) {
        this.manager = manager;
        this.waypoint = waypoint;
        this.index = index;
    }

    @Override
    public void error(CeaDevice device, CeaError error) {
        manager.waypoints.remove(waypoint);
        final NavigationStartListener listener = waypoint.getListener();
        if (listener != null) {
            NavigationManager.MAIN_HANDLER.post(() -> listener.onError(
                    new NavigationError(CeaNavigationErrors.INTERNAL_ERROR).withSubError(error)));
        }
    }

    @Override
    public void result(CeaDevice device, Map result) {
        waypoint.setStatus(CeaNavigationStatus.CURRENT);
        manager.guidanceActive = true;
        DestinationStore.recordArrival(waypoint);
        manager.notifyGuidanceStarted();
        final NavigationStartListener listener = waypoint.getListener();
        if (listener != null) {
            NavigationManager.MAIN_HANDLER.post(listener::onSuccess);
        }
    }
}
