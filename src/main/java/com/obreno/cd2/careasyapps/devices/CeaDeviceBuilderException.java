package com.obreno.cd2.careasyapps.devices;

/** The builder could not build the device. */
public class CeaDeviceBuilderException extends Exception {
    public CeaDeviceBuilderException(String message) {
        super(message);
    }
}
