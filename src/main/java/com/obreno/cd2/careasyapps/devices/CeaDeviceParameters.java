package com.obreno.cd2.careasyapps.devices;

import android.content.Context;

import app.cea.endpoint.Endpoint;
import app.cea.session.SessionConfig;

import com.obreno.cd2.careasyapps.CeaEnvironment;

import transport.core.Transport;

/** What the device manager needs to open a session with a newly found head unit. */
public class CeaDeviceParameters {
    private CeaEnvironment environment;
    private Transport commManager;
    private String localAuth;
    private Endpoint endpoint;
    private SessionConfig ceaSessionParameters;
    private IExtendedDeviceFactoryCallback callback;
    private Context applicationContext;

    public CeaEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(CeaEnvironment environment) {
        this.environment = environment;
    }

    public Transport getCommManager() {
        return commManager;
    }

    public void setCommManager(Transport commManager) {
        this.commManager = commManager;
    }

    /** The app's package name, the client name of its sessions. */
    public String getLocalAuth() {
        return localAuth;
    }

    public void setLocalAuth(String localAuth) {
        this.localAuth = localAuth;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public SessionConfig getCeaSessionParameters() {
        return ceaSessionParameters;
    }

    public void setCeaSessionParameters(SessionConfig ceaSessionParameters) {
        this.ceaSessionParameters = ceaSessionParameters;
    }

    public IExtendedDeviceFactoryCallback getCallback() {
        return callback;
    }

    public void setCallback(IExtendedDeviceFactoryCallback callback) {
        this.callback = callback;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
