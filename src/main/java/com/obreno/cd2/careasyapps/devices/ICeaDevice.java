package com.obreno.cd2.careasyapps.devices;

import app.device.DeviceCallback;
import app.device.DeviceSuccessCallback;

import com.obreno.cd2.careasyapps.CeaSubscriptionType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;

/** What the app can do with a head unit: read, write and subscribe to its signals. */
public interface ICeaDevice {
    void get(String signalName, DeviceCallback callbackListener);

    void get(String signalName, int value, DeviceCallback callbackListener);

    void get(String signalName, float value, DeviceCallback callbackListener);

    void get(String signalName, String value, DeviceCallback callbackListener);

    void get(String signalName, JSONObject value, DeviceCallback callbackListener);

    void get(String signalName, JSONArray value, DeviceCallback callbackListener);

    void get(String signalName, boolean value, DeviceCallback callbackListener);

    void set(String signalName, int value, DeviceCallback callbackListener);

    void set(String signalName, float value, DeviceCallback callbackListener);

    void set(String signalName, String value, DeviceCallback callbackListener);

    void set(String signalName, JSONObject value, DeviceCallback callbackListener);

    void set(String signalName, JSONArray value, DeviceCallback callbackListener);

    void set(String signalName, boolean value, DeviceCallback callbackListener);

    void set(String signalName, byte[] value, DeviceCallback callbackListener);

    void subscribe(String signalName, DeviceSuccessCallback callbackListener);

    void subscribe(String signalName, CeaSubscriptionType subscriptionType, Object subscriptionTypeParameterValue, DeviceSuccessCallback callbackListener);

    void unsubscribe(String signalName, DeviceCallback callbackListener);

    CeaDeviceType getDeviceIdentification();

    String getCurrentSupportedVersion();

    String getCarData();

    URI getURI();
}
