package cea.sdk.connector.core.signals;

import android.content.Context;

import app.device.DeviceCallback;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;

import org.json.JSONObject;

import java.util.Map;

/**
 * One operation on a head unit signal: what to do, on which signal, with which data, and whom to
 * answer. A parser, when set, reshapes the result before it is answered.
 */
public class SignalCommand {

    public enum commands { GET, GETWITHVALUE, SET, SUBSCRIBE, UNSUBSCRIBE }

    /** Reshapes the values a head unit answered. */
    public interface ResultParser {
        Map parseResult(Map result);
    }

    private final Context context;
    private final commands command;
    private final String signalName;
    private final CeaDeviceType deviceType;
    private final JSONObject data;
    private final byte[] binaryData;
    private DeviceCallback callback;
    private ResultParser parser;

    public SignalCommand(Context context, commands command, String signalName, CeaDeviceType deviceType,
                         JSONObject data, byte[] binaryData, DeviceCallback callback) {
        this.context = context;
        this.command = command;
        this.signalName = signalName;
        this.deviceType = deviceType;
        this.data = data;
        this.binaryData = binaryData;
        this.callback = callback;
    }

    public SignalCommand(Context context, commands command, String signalName, CeaDeviceType deviceType,
                         JSONObject data, DeviceCallback callback) {
        this(context, command, signalName, deviceType, data, null, callback);
    }

    public Context getContext() {
        return context;
    }

    public commands getCommand() {
        return command;
    }

    public String getSignalName() {
        return signalName;
    }

    public CeaDeviceType getDeviceType() {
        return deviceType;
    }

    public JSONObject getData() {
        return data;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    public DeviceCallback getCallback() {
        return callback;
    }

    public void setCallback(DeviceCallback callback) {
        this.callback = callback;
    }

    public ResultParser getParser() {
        return parser;
    }

    public void setParser(ResultParser parser) {
        this.parser = parser;
    }

    @Override
    public String toString() {
        return "SignalCommand{" + command + " " + signalName + "}";
    }
}
