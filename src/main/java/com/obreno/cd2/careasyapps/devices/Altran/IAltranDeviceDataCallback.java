package com.obreno.cd2.careasyapps.devices.Altran;

/** Raw data a partner (Altran) device sends. */
public interface IAltranDeviceDataCallback {
    void onData(AltranDevice device, byte[] data);
}
