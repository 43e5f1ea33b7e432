package cea.sdk.connector.core.signals;

import com.obreno.cd2.careasyapps.devices.CeaDevice;

/**
 * Turns a command on a signal into the commands the head unit is sent. A virtual signal would
 * stand for several real ones; every signal the app uses is real, so a command goes out as it is.
 */
public class VirtualSignalsManager {
    private final CeaDevice device;

    public VirtualSignalsManager(CeaDevice device) {
        this.device = device;
    }

    public SignalCommand[] process(SignalCommand command) {
        return command != null ? new SignalCommand[]{command} : null;
    }
}
