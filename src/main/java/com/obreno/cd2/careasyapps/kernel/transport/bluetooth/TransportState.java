package com.obreno.cd2.careasyapps.kernel.transport.bluetooth;

/** State of the Bluetooth transport. */
public enum TransportState {
    DISCONNECTED,
    LISTENING,
    CONNECTING,
    CONNECTED
}
