package com.obreno.cd2.careasyapps.kernel.transport.bluetooth;

/** Outcome of an RFCOMM accept or connect. */
public enum ConnectionResult {
    OK,
    IOException
}
