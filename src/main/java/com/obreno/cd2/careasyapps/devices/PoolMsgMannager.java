/*
 * Queues signal commands for one device and runs them strictly one at a time. addCommand only
 * appends to a FIFO queue. executeNextCommand, under a lock, polls the head only while no command
 * is in flight, records it in lastCommand, wraps its callback and runs it on a new thread through
 * the device. Each wrapper clears lastCommand and calls executeNextCommand when its command ends,
 * then forwards to the caller's callback, so the queue drains itself. For Harman devices, some
 * trip errors append a trip-clearing command.
 */
package com.obreno.cd2.careasyapps.devices;

import app.device.CeaError;
import app.device.DeviceCallback;
import app.device.DeviceEventListener;
import app.device.DeviceSuccessCallback;
import cea.sdk.connector.core.signals.SignalCommand;
import app.config.foundation.core.logging.Logger;

import androidx.annotation.NonNull;

import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class PoolMsgMannager {
    /**
     * Commands waiting to run. The running command has already been polled out, so it is not in
     * this queue.
     */
    private final ConcurrentLinkedQueue<SignalCommand> pool = new ConcurrentLinkedQueue<>();
    private final CeaDevice ceaDevice;
    /**
     * Command in flight, or null when idle. A new command is started only while this is null.
     */
    private SignalCommand lastCommand;

    /**
     * Guards the idle check and poll in executeNextCommand and the wrappers' reset, so two
     * completions cannot start two commands at once.
     */
    private final Object lock = new Object();

    public PoolMsgMannager(CeaDevice device) {
        ceaDevice = device;
    }

    /**
     * Nothing runs until executeNextCommand is called, and that call does nothing while another
     * command is in flight.
     */
    public void addCommand(@NotNull SignalCommand signalCommand) {
        Logger.INSTANCE.log("addCommand: " + signalCommand.getSignalName());
        pool.add(signalCommand);
    }

    /**
     * Poll has already taken the in-flight command out of the queue, so the main effect is
     * clearing lastCommand and starting the next waiting command, if any.
     */
    public void removeLastCommand() {
        if (lastCommand != null) {
            removeCommand(lastCommand);
        }
    }

    private void removeCommand(@NotNull SignalCommand signalCommand) {
        lastCommand = null;
        if (pool.contains(signalCommand)) {
            Logger.INSTANCE.log("removeCommand: " + signalCommand.getSignalName());
            pool.remove(signalCommand);
            Logger.INSTANCE.log("pool size: " + pool.size());
        }
        // With an empty queue nothing starts, and the manager stays idle until a new command is
        // added and executeNextCommand is called.
        if (!pool.isEmpty()) {
            executeNextCommand();
        }
    }

    /**
     * Clears waiting commands only; lastCommand is untouched, so hasPendingCommand can still
     * return true.
     */
    public void removeAll() {
        pool.clear();
    }

    public boolean hasPendingCommand() {
        return (lastCommand != null);
    }

    /**
     * Counts waiting commands, not the one in flight.
     */
    public int size() {
        return pool.size();
    }

    /**
     * Sends ceaError to the in-flight command's callback, then frees the slot. The condition is
     * checked again under the lock.
     */
    public void removeLastCommandWithError(CeaError ceaError) {
        if (lastCommand != null && lastCommand.getCallback() != null) {
            synchronized (lock) {
                if (lastCommand != null && lastCommand.getCallback() != null) {
                    SignalCommand failedCommand = lastCommand;
                    lastCommand.getCallback().error(ceaDevice, ceaError);
                    // The callback is usually a wrapper whose error already cleared lastCommand
                    // and started the next command. When lastCommand no longer matches,
                    // removeLastCommand is skipped so that newly started command keeps its slot.
                    if (lastCommand == failedCommand) {
                        removeLastCommand();
                    }
                }
            }
        }
    }

    /**
     * Example: with A running and B queued, a call only logs; once A's wrapper clears lastCommand
     * and calls this again, B is polled and started.
     */
    public void executeNextCommand() {
        Logger.INSTANCE.log("executeNextCommand:");
        synchronized (lock) {
            Logger.INSTANCE.log("executeNextCommand: synchronized");
            if (lastCommand == null) {
                SignalCommand nextCommand = pool.poll();
                lastCommand = nextCommand;
                if (nextCommand != null) {
                    // getWrappedCallback captures lastCommand, set just above, and the wrap
                    // happens before the thread starts, so completion always goes through the
                    // wrapper that advances the queue.
                    DeviceCallback wrappedCallback = getWrappedCallback(nextCommand.getCallback());
                    if (lastCommand != null) {
                        lastCommand.setCallback(wrappedCallback);
                    }else {
                        Logger.INSTANCE.log("executeNextCommand: lastCommand changed to null");
                    }

                    // A fresh thread runs the command, so the caller and the lock are not held
                    // while the device works.
                    new Thread(() -> ceaDevice.executeCommandFromSignal(nextCommand)).start();
                } else {
                    Logger.INSTANCE.log("executeNextCommand: The pool is empty");
                }
            } else {
                Logger.INSTANCE.log("executeNextCommand: There is a command in execution");
            }
            Logger.INSTANCE.log("executeNextCommand: end synchronized");
        }
    }

    // Encapsule le callback de la commande pour lancer la commande suivante une fois celle-ci terminée.
    @NonNull
    private DeviceCallback getWrappedCallback(final DeviceCallback callback) {
        DeviceCallback newCallback = null;

        // For success callbacks, only success and error end the command and advance the queue;
        // result just forwards, after parsing.
        if (callback instanceof DeviceSuccessCallback) {
            DeviceSuccessCallback succesCallback = (DeviceSuccessCallback) callback;
            newCallback = new DeviceSuccessCallback() {
                // Captured at creation, because lastCommand changes once this command completes.
                public final SignalCommand command = lastCommand;

                @Override
                public void error(CeaDevice ceaDevice, CeaError ceaError) {
                    Logger.INSTANCE.log("subscribeCallback error:" + ceaError.getCode());
                    // The slot is reset and the next command started before the caller's callback
                    // runs.
                    synchronized (lock) {
                        lastCommand = null;
                        executeNextCommand();
                    }
                    succesCallback.error(ceaDevice, ceaError);
                }

                @Override
                public void result(CeaDevice ceaDevice, Map map) {
                    Logger.INSTANCE.log("subscribeCallback result:");
                    // When the command has a parser, the caller receives the parsed map instead of
                    // the raw one.
                    if (command.getParser() != null) {
                        map = command.getParser().parseResult(map);
                        succesCallback.result(ceaDevice, map);
                    } else {
                        succesCallback.result(ceaDevice, map);
                    }
                }

                @Override
                public void success(CeaDevice ceaDevice) {
                    Logger.INSTANCE.log("subscribeCallback success:");
                    synchronized (lock) {
                        lastCommand = null;
                        executeNextCommand();
                    }
                    succesCallback.success(ceaDevice);
                }
            };
        } else {
            // For any other callback, events are forwarded only if the original is a
            // DeviceEventListener, and both result and error end the command.
            newCallback = new DeviceEventListener() {
                public final SignalCommand command = lastCommand;

                @Override
                public void ceaEvent(CeaDevice ceaDevice, CeaEvent observerEvent) {
                    if (callback instanceof DeviceEventListener) {
                        DeviceEventListener deviceEventListener = (DeviceEventListener) callback;
                        Logger.INSTANCE.log("eventCallback ceaEvent: " + observerEvent);
                        deviceEventListener.ceaEvent(ceaDevice, observerEvent);
                    }
                }

                @Override
                public void error(CeaDevice ceaDevice, CeaError ceaError) {
                    Logger.INSTANCE.log("eventCallback error: " + ceaError.getCode());

                    // A Harman device failing a StoredTrip command with code 408 gets a
                    // trip-clearing command appended, before executeNextCommand below; if nothing
                    // else is waiting, it starts next.
                    if ((PoolMsgMannager.this.ceaDevice instanceof CeaHarmanDevice) &&
                            (command.getSignalName().equals("CEA.SmartApps.StoredTrip") || command.getSignalName().equals("smartApps.storedTrip")) &&
                            ceaError.getCode() == 408) {
                        addClearTrips();
                    }
                    synchronized (lock) {
                        lastCommand = null;
                        executeNextCommand();
                    }
                    callback.error(ceaDevice, ceaError);
                }

                @Override
                public void result(CeaDevice ceaDevice, Map map) {
                    Logger.INSTANCE.log("eventCallback result:");

                    // The parser comes from lastCommand here, not from the captured command.
                    if (lastCommand != null && lastCommand.getParser() != null) {
                        map = lastCommand.getParser().parseResult(map);
                    }

                    Logger.INSTANCE.log("result: " + map);
                    // A Harman CurrentTrip or storedTrip result whose ApplicativeErrorCode reads
                    // as the string 0007 also appends trip clearing.
                    if ((PoolMsgMannager.this.ceaDevice instanceof CeaHarmanDevice) &&
                            (command.getSignalName().equals("CEA.SmartApps.CurrentTrip") || command.getSignalName().equals("smartApps.storedTrip")) &&
                            (map.get("ApplicativeErrorCode") != null) &&
                            (map.get("ApplicativeErrorCode").toString().equals("0007"))) {
                        addClearTrips();
                    }
                    synchronized (lock) {
                        lastCommand = null;
                        executeNextCommand();
                    }
                    callback.result(ceaDevice, map);
                }
            };
        }
        return newCallback;
    }

    /**
     * Builds a SET command whose JSON payload holds 1 under the clear-trip key, with a callback
     * that only logs.
     */
    private void addClearTrips() {
        Logger.INSTANCE.log("addClearTrips: for Harman devices");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("smartApps.clearTrip", 1);
        } catch (JSONException e) {
            Logger.INSTANCE.log("addClearTrips: Exception");
        }
        SignalCommand clearTrips = new SignalCommand(ceaDevice.getAppContext(), SignalCommand.commands.SET, "smartApps.clearTrip",
                ceaDevice.getCeaConnection().getDeviceType(), jsonObject, null,
                new DeviceCallback() {
                    @Override
                    public void error(CeaDevice ceaDevice, CeaError ceaError) {
                        Logger.INSTANCE.log("error: Clearing trips on Harman device");
                    }

                    @Override
                    public void result(CeaDevice ceaDevice, Map map) {
                        Logger.INSTANCE.log("result: Success clear trips on Harman device");
                    }

                });
        // Only appended; it runs when a wrapper next calls executeNextCommand.
        pool.add(clearTrips);
    }

}
