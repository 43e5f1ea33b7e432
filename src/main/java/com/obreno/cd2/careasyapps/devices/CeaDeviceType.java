package com.obreno.cd2.careasyapps.devices;

/** The family of head unit a session talks to; UNKNOWN_DEVICE until it has said who it is. */
public enum CeaDeviceType {
    UNKNOWN_DEVICE,
    HARMAN,
    MASERATI,
    NAC,
    RCC,
    RCE,
    SPS
}
