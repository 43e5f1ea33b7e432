package com.obreno.cd2.careasyapps.kernel.session.states;

/** Keys of the session states in app.session.states. */
public enum CeaSessionStateKey {
    RESET,
    NOT_INIT,
    INIT,
    OPENING,
    OPEN,
    CLOSING,
    CLOSED,
    RECONNECT
}
