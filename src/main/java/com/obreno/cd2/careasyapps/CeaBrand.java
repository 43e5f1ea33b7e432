package com.obreno.cd2.careasyapps;

/**
 * Brand of the head unit; its ordinal picks the RFCOMM service UUIDs in BluetoothTransport, so the
 * order is fixed.
 */
public enum CeaBrand {
    PEUGEOT,
    CITROEN,
    DS,
    OPEL,
    VAUXHALL
}
