package com.obreno.cd2.careasyapps.kernel.transport.bluetooth;

/** Which server sockets a listening phase opens: CEA, SmartApp (ALTRAN) or both. */
public enum ListeningProtocols {
    CEA,
    ALTRAN,
    ALL
}
