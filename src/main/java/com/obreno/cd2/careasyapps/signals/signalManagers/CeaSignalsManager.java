package com.obreno.cd2.careasyapps.signals.signalManagers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Signal values arrive as JSON: numbers, booleans, text, objects or arrays. A value is valid when
 * it is one of those, and it is handed on as the plain Java value (objects as maps' source JSON).
 */
public class CeaSignalsManager implements ICeaSignalsManager {

    @Override
    public boolean validateSignalValue(String signal, String value) {
        return signal != null && !signal.isEmpty() && value != null;
    }

    @Override
    public Object getSignalValue(String signal, Object value) {
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        return value;
    }
}
