package com.obreno.cd2.careasyapps.devices;

/** The head unit is of no family the builder knows. */
public class CeaDeviceBuilderUnknownDeviceException extends Exception {
    public CeaDeviceBuilderUnknownDeviceException(String message) {
        super(message);
    }
}
