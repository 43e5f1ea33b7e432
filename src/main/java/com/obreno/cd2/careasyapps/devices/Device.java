package com.obreno.cd2.careasyapps.devices;

import app.device.CeaSession;

import java.net.URI;

/** A head unit the app talks to, through its session, known by its endpoint's URI. */
public abstract class Device {
    protected CeaSession ceaConnection;

    public CeaSession getCeaConnection() {
        return ceaConnection;
    }

    public URI getURI() {
        return ceaConnection != null ? ceaConnection.getEndpointUri() : null;
    }
}
