package app.navigation;

import androidx.annotation.Nullable;

import com.obreno.cd2.careasyapps.devices.CeaDevice;
import app.device.CeaError;
import app.device.DeviceCallback;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;

import java.util.List;
import java.util.Map;

/** The vehicle took (or refused) the route to one destination (multi-stop mode). */
public class SingleDestinationCallback implements DeviceCallback {

    protected final NavigationManager manager;
    protected final List<GeoPoint> geoPoints;
    @Nullable
    protected final NavigationStartListener listener;

    public SingleDestinationCallback(NavigationManager manager, List<GeoPoint> geoPoints,
                                     @Nullable NavigationStartListener listener) {
        this.manager = manager;
        this.geoPoints = geoPoints;
        this.listener = listener;
    }

    @Override
    public void error(CeaDevice device, CeaError error) {
        if (listener != null) {
            NavigationManager.MAIN_HANDLER.post(() -> listener.onError(
                    new NavigationError(CeaNavigationErrors.INTERNAL_ERROR).withSubError(error)));
        }
    }

    @Override
    public void result(CeaDevice device, Map result) {
        manager.guidanceActive = true;
        manager.addWaypoints(geoPoints);
        manager.notifyGuidanceStarted();
        if (listener != null) {
            NavigationManager.MAIN_HANDLER.post(listener::onSuccess);
        }
    }
}
