package com.obreno.cd2.careasyapps.devices;

/** Whether a device appeared with a CEA session already open. */
public enum CeaDeviceAppearedSessionStatus {
    WITH_SESSION,
    WITH_NO_SESSION
}
