package com.obreno.cd2.careasyapps.devices;

/** Answers whether a device has a CEA session open. */
public interface ICeaDeviceSessionCallback {
    void result(CeaDeviceAppearedSessionStatus status);
}
