/*
 * Subscribes to the device's GPSDestination event and passes each destination to the listener as a
 * normalized "key=value;key=value" string. A result whose entry is absent or JSONObject.NULL
 * yields an empty string. formatDestination strips quotes, braces and "<null>" markers and
 * lowercases the text. It then rewrites either separator style into the same form, dropping
 * entries whose value is blank. Subscription success and errors are forwarded to the listener
 * unchanged.
 */
package app.navigation;

import app.device.CeaError;
import app.device.DeviceSuccessCallback;

import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

import java.util.Map;

import org.json.JSONObject;

public class DestinationHandler {
    /*
        DestinationHandler
        *------------------*
        - <<interface>> LocationEventListener (notifies the caller about destination changes)
    */

    private static final String TAG = "CurrDestHandler";
    private static final String DESTINATION_KEY = "navigation.destinationCoordinates";
    private static final String DESTINATION_EVENT = "CEA.Navigation.GPSDestination";

    private final CeaSmartAppsDevice device;
    private final LocationEventListener listener;

    public DestinationHandler(CeaSmartAppsDevice device, LocationEventListener listener) {
        this.device = device;
        this.listener = listener;
    }

    public void subscribe() {
        device.subscribe(DESTINATION_EVENT, new DestinationCallback(this));
    }

    private String formatDestination(String json) {
        // This check runs on the raw text, before quotes are stripped or case is lowered, so only
        // this exact spelling of two empty destination fields matches.
        if (json.contains("longitude_destination:,latitude_destination:,")) {
            listener.onResult("");
            return "";
        }

        json = json.replace("\"", "");
        json = json.replace("{", "");
        json = json.replace("}", "");
        // Lowercasing applies to values as well as keys.
        json = json.toLowerCase();
        // Runs after lowercasing, so an upper-case "<NULL>" is removed too.
        json = json.replace("<null>", "");
        StringBuilder result = new StringBuilder();


        // Normalizes both "key=value;..." and "key:value,..." inputs to "key=value;..."
        if (json.contains(";")) {
            // Trace for the other branch: {"a":"1","b":""} becomes a:1,b:, which has no ";", so
            // "a:1" is kept and "b:" splits to one part and is dropped, giving "a=1".
            String[] args = json.split(";");
            for (String entry : args) {
                String[] param = entry.split("=");
                // Exactly two parts are required, so a value that itself contains the separator
                // ("=" here, ":" below) splits into three parts and the whole entry is dropped.
                if (param.length == 2 && !param[1].trim().isEmpty()) {

                    // ";" is added only between kept entries, so the output never starts or ends
                    // with a separator.
                    if (!result.toString().isEmpty()) {
                        result.append(";");
                    }
                    result.append(param[0].trim());

                    result.append("=");
                    result.append(param[1].trim());

                }
            }
        } else {
            String[] args = json.split(",");
            for (String entry : args) {
                String[] param = entry.split(":");
                if (param.length == 2 && !param[1].trim().isEmpty()) {

                    if (!result.toString().isEmpty()) {
                        result.append(";");
                    }
                    result.append(param[0].trim());

                    result.append("=");
                    result.append(param[1].trim());

                }
            }

        }
        String parsed = result.toString();
        return parsed;
    }

    private static class DestinationCallback implements DeviceSuccessCallback {

        private final DestinationHandler handler;

        private DestinationCallback(DestinationHandler handler) {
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
            // JSONObject.NULL is a single sentinel object, so a reference comparison is enough to
            // detect an explicit null payload.
            if (resultRegister.containsKey(DESTINATION_EVENT) && resultRegister.get(DESTINATION_EVENT) != JSONObject.NULL) {
                String root = resultRegister.get(DESTINATION_EVENT).toString();
                String parsed = handler.formatDestination(root);
                handler.listener.onResult(parsed);
                return;
            }
            handler.listener.onResult("");
        }
    }
}
