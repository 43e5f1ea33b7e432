package com.obreno.cd2.careasyapps.devices;

/** Why a device went away: its transport dropped, or the head unit itself did. */
public enum CeaDeviceDisappearedCause {
    TRANSPORT_LOST,
    DEVICE_LOST
}
