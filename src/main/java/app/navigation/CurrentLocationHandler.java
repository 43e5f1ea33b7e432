/*
 * Reports whether positions sent by the device lie within a radius of a center point. start stores
 * the center and radius, and subscribe registers a callback for the device's GPSCurrent event.
 * Each result payload is read by Gson into a string map, and both coordinates are divided by
 * SCALE. The distance from the center is then compared with the radius. The listener receives
 * "true" or "false" only when that state differs from the last one it was sent. Results that
 * arrive before start still update the coordinates, but no state is computed because lastLocation
 * is still null.
 */
package app.navigation;

import android.location.Location;

import app.device.CeaError;
import app.device.DeviceSuccessCallback;

import com.google.gson.Gson;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

import java.util.Map;

import org.json.JSONObject;

public class CurrentLocationHandler {
    /*
        CurrentLocationHandler
        *------------------*
        - <<interface>> LocationEventListener (notifies the caller about location state changes)
     */

    private static final String TAG = "GPSCurrentHandler";
    private static final String LATITUDE_KEY = "latitude";
    private static final String LONGITUDE_KEY = "longitude";
    /**
     * Divisor for raw device values; for example 4812345 becomes 48.12345 degrees.
     */
    private static final int SCALE = 100000;

    private final LocationEventListener listener;
    private final CeaSmartAppsDevice device;
    private int radius;
    private double longitude;
    private double latitude;
    private Location lastLocation;
    /**
     * Starts empty, so the first computed state always counts as a change and is reported.
     */
    private String lastState = "";
    private String state = "";

    public CurrentLocationHandler(CeaSmartAppsDevice device, LocationEventListener listener) {
        this.device = device;
        this.listener = listener;
    }

    public void start(GeoPoint geoPoint, int radius) {
        this.radius = radius;

        // The center is held as a Location so that distanceTo can measure metres to each reported
        // position.
        lastLocation = new Location("");
        lastLocation.setLongitude(geoPoint.getLongitude());
        lastLocation.setLatitude(geoPoint.getLatitude());

    }

    public void subscribe() {
        device.subscribe(
                this.getEventName(),
                new CurrentLocationListener(this)
        );
    }

    private double parseCoordinate(Map<String, String> parsedMessage, String coordinate) {
        // A missing or JSON-null coordinate becomes the text "null" here, and scaleValue turns
        // that into 0.
        String parsedValue = scaleValue(String.valueOf(parsedMessage.get(coordinate)));
        return Double.parseDouble(parsedValue);
    }

    // The device sends coordinates multiplied by SCALE
    private String scaleValue(String value) {
        if (value.equals(JSONObject.NULL.toString())) {
            return "0";
        }

        // Text that is not numeric throws NumberFormatException, and this class does not catch it.
        Double parsed = Double.parseDouble(value);
        Double result = parsed / SCALE;
        return result.toString();
    }

    private String getEventName() {
        return "CEA.Navigation.GPSCurrent";
    }

    /**
     * Static nested callback that carries an explicit handler reference and routes device events
     * into that handler's fields and listener.
     */
    private static class CurrentLocationListener implements DeviceSuccessCallback {

        private final CurrentLocationHandler handler;


        private CurrentLocationListener(CurrentLocationHandler handler) {
            this.handler = handler;
        }

        @Override
        public void success(CeaDevice device) {
            handler.listener.onSubscribed();
        }

        @Override
        public void error(CeaDevice ceaDevice, CeaError ceaError) {
            handler.listener.onError(ceaError);

        }

        @Override
        public void result(CeaDevice device, Map resultRegister) {
            // The payload is stored under the same event name used to subscribe; it is turned back
            // into text so Gson can read it as a string map.
            JSONObject root = (JSONObject) resultRegister.get(handler.getEventName());

            Gson g = new Gson();
            Map<String, String> parsedMessage = g.fromJson(String.valueOf(root), new CoordinateMapTypeToken().getType());

            handler.longitude = handler.parseCoordinate(parsedMessage, LONGITUDE_KEY);
            handler.latitude = handler.parseCoordinate(parsedMessage, LATITUDE_KEY);

            if (handler.lastLocation != null) {
                Location current = new Location("");
                current.setLatitude(handler.latitude);
                current.setLongitude(handler.longitude);

                float distance = handler.lastLocation.distanceTo(current);
                // A distance exactly equal to the radius counts as inside: with radius 100, 100.0
                // gives "true" and 100.5 gives "false".
                if (distance > handler.radius) {
                    handler.state = "false";
                } else  {
                    handler.state = "true";
                }

                // Only transitions are reported, so repeated positions on the same side of the
                // boundary produce no callbacks.
                if (!handler.lastState.equals(handler.state)) {
                    handler.listener.onResult(handler.state);
                    handler.lastState = handler.state;
                }
            }
        }
    }
}
