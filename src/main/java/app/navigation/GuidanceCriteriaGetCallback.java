package app.navigation;

import com.obreno.cd2.careasyapps.devices.CeaDevice;
import app.device.CeaError;
import app.device.DeviceCallback;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;
import com.obreno.cd2.careasyapps_navigation_component.ReroutingMode;
import com.obreno.cd2.careasyapps_navigation_component.RouteType;

import org.json.JSONObject;

import java.util.Map;

/** Reads the vehicle's guidance criteria (the document RouteOptions.toJson writes) back into RouteOptions. */
public class GuidanceCriteriaGetCallback implements DeviceCallback {

    private final NavigationManager manager;
    private final NavigationEventListener listener;

    public GuidanceCriteriaGetCallback(NavigationManager manager, NavigationEventListener listener) {
        this.manager = manager;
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
        if (listener == null) return;
        try {
            final Object value = result.get(NavigationManager.GUIDANCE_CRITERIA_KEY);
            final JSONObject criteria = value instanceof JSONObject ? (JSONObject) value : new JSONObject(String.valueOf(value));
            final RouteOptions options = new RouteOptions(
                    criteria.optBoolean("avoidTollRoads"),
                    criteria.optBoolean("avoidFerries"),
                    criteria.optBoolean("avoidHOVLanes"),
                    criteria.optBoolean("avoidUnpavedRoads"),
                    criteria.optBoolean("avoidMotorways"),
                    RouteType.values()[criteria.optInt("routeType")],
                    ReroutingMode.values()[criteria.optInt("reroutingMode")]);
            NavigationManager.MAIN_HANDLER.post(() -> listener.onResult(options));
        } catch (Exception e) {
            NavigationManager.MAIN_HANDLER.post(() -> listener.onError(
                    new NavigationError(CeaNavigationErrors.BAD_FORMAT)));
        }
    }
}
