package com.obreno.cd2.careasyapps.kernel.transport.message;

/** State of a frame being received: waiting for bytes, whole, or broken. */
public enum CeaTransportMsgState {
    PENDING,
    COMPLETE,
    INVALID
}
