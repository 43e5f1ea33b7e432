/*
 * Relays the device's reply to an ETA subscription to the listener held by the owning EtaHandler.
 * Success reports the subscription and errors pass straight through. Each result map is reduced to
 * a single string value, read under the handler's event name.
 */
package app.navigation;

import com.obreno.cd2.careasyapps.devices.CeaDevice;

import app.device.CeaError;
import app.device.DeviceSuccessCallback;

import java.util.Map;

/**
 * Callback for the success/error, when the Subscription/unsubscription has been processed
 * for the ETA.
 */
public class EtaCallback implements DeviceSuccessCallback {

    public final EtaHandler handler;

    public EtaCallback(EtaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void success(CeaDevice device) {
        EtaHandler.getListener(handler).onSubscribed();
    }

    @Override
    public void error(CeaDevice device, CeaError error) {
        EtaHandler.getListener(handler).onError(error);
    }

    @Override
    public void result(CeaDevice device, Map map) {
        // A missing key, a value that is neither String nor Integer, or a string reading "null" or
        // "<null>" in any letter case all become "0". For example, "<NULL>" gives "0" and the
        // Integer 42 gives "42".
        final String value;

        if (map.containsKey(handler.getEventName())) {
            if (map.get(handler.getEventName()) instanceof String) {
                final String valueIn = ((String) map.get(handler.getEventName())).toLowerCase();
                if (valueIn.equals("null") || valueIn.equals("<null>")) {
                    value = "0";
                } else {
                    // Passes on the original string, not its lowercased copy used for the null
                    // check.
                    value = String.valueOf(map.get(handler.getEventName()));
                }
            } else if (map.get(handler.getEventName()) instanceof Integer) {
                value = String.valueOf(((Integer) map.get(handler.getEventName())).intValue());
            } else {
                value = "0";
            }
        } else {
            value = "0";
        }

        EtaHandler.getListener(handler).onResult(value);
    }
}
