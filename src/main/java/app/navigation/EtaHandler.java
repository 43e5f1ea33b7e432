package app.navigation;

import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

/**
 * Handler for the {@code "CEA.Navigation.GPSETA"} event.
 */
public class EtaHandler {

    /**
     * Tag used for logging; its text differs from the class name.
     */
    public static final String TAG = "EtaTimeHandler";

    public final CeaSmartAppsDevice device;
    public final LocationEventListener listener;

    /**
     * Static accessor that EtaCallback uses to reach the listener.
     */
    public static LocationEventListener getListener(EtaHandler handler) {
        return handler.listener;
    }

    public EtaHandler(CeaSmartAppsDevice device, LocationEventListener listener) {
        this.device = device;
        this.listener = listener;
    }

    /**
     * Opens the subscription to the GPS event on the device.
     */
    public void subscribe() {
        // Every call registers a fresh EtaCallback bound to this handler.
        device.subscribe(getEventName(), new EtaCallback(this));
    }


    public String getEventName() {
        return "CEA.Navigation.GPSETA";
    }

}
