package com.obreno.cd2.careasyapps.devices.Altran;

/** A partner (Altran) device appearing on or disappearing from the link. */
public interface IAltranDeviceConnectionCallback {
    void onAltranDeviceAppeared(AltranDevice device);

    void onAltranDeviceDisappeared(AltranDevice device);
}
