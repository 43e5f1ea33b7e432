package com.obreno.cd2.careasyapps.signals.signalManagers;

/** Checks and converts the values a head unit sends for its signals. */
public interface ICeaSignalsManager {
    boolean validateSignalValue(String signal, String value);

    Object getSignalValue(String signal, Object value);
}
