/*
 * Stands in for an endpoint whose device type is not recognized. Initialization completes at once,
 * discard does nothing, and every native read, write, subscribe or unsubscribe is refused with
 * FORBIDDEN through the caller's callback. Signal commands from the virtual manager go to the base
 * class's treatSignalCommands.
 */
package com.obreno.cd2.careasyapps.devices;

import app.device.CeaSession;
import app.device.CeaError;
import app.device.DeviceCallback;
import app.device.DeviceSuccessCallback;
import cea.sdk.connector.core.signals.SignalCommand;
import app.config.foundation.core.logging.Logger;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.util.List;

import org.json.JSONObject;

public class CeaUnknownDevice extends CeaDevice {

    /*
     * Constructor
     */

    public CeaUnknownDevice(CeaEnvironment environmentToUse, Context appContext, CeaSession ceaConnectionToUse, CeaSignalsManager signalManager,
                            final CeaDeviceBuildParameters buildParameters) {
        // Only the base-class state is set up; no transport listener or timer is created, unlike
        // the generic device.
        super(environmentToUse, appContext, ceaConnectionToUse, signalManager);
    }

    /*
     * Implémentation of abstract methods
     */

    @Override
    public void addCommandFromVirtualSignalManager(final SignalCommand command) {
        treatSignalCommands(command);
    }

    /*
     * In case of unknown device, this call returns immediately
     */
    @Override
    public void initialize(ICeaDeviceInitializationCallback initializationCallback) {
        Logger.logger.trace("<<< onDeviceInitializationFinished()");
        // The callback runs synchronously, before initialize returns, so callers must be ready to
        // handle completion during the call itself.
        initializationCallback.onDeviceInitializationFinished();
    }

    /**
     * Neither the base discard nor the callback is called, so null is accepted and no completion
     * is ever signalled.
     */
    @Override
    public void discard(ICompletionCallback callback) {
        // allow null callback, no callback allowed for UNKNOWN device
    }

    @Override
    public void getValueNative(String s, DeviceCallback cb) {
        CeaError error = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        Logger.logger.trace("<<< error(" + this + ", " + error + ")");
        // The error is traced before the callback runs, so the log shows the refusal whatever the
        // callback then does.
        cb.error(this, error);
    }

    @Override
    public void getValueNative(JSONObject json, DeviceCallback cb) {
        CeaError error = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        Logger.logger.trace("<<< error(" + this + ", " + error + ")");
        cb.error(this, error);
    }

    @Override
    public void setValueNative(JSONObject json, byte[] bytes, DeviceCallback cb) {
        CeaError error = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        Logger.logger.trace("<<< error(" + this + ", " + error + ")");
        cb.error(this, error);
    }

    @Override
    public void unsubscribeNative(String s, DeviceCallback cb) {
        CeaError error = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        Logger.logger.trace("<<< error(" + this + ", " + error + ")");
        cb.error(this, error);
    }

    @Override
    public void subscribeNative(String s, DeviceSuccessCallback cb) {
        CeaError error = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        Logger.logger.trace("<<< error(" + this + ", " + error + ")");
        cb.error(this, error);
    }

    @Override
    public void subscribe(String s, JSONObject json, DeviceSuccessCallback cb) {
        CeaError error = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        Logger.logger.trace("<<< error(" + this + ", " + error + ")");
        cb.error(this, error);
    }

    @Override
    public void processOnEndpointDissapeared(List<String> list) {
        // Endpoint loss is only logged; nothing is released or reported.
        Logger.logger.debug("processOnEndpointDissapeared: ");
    }

}
