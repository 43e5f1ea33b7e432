package com.obreno.cd2.careasyapps.devices;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, per error code, the tries of a request the device repeats after fixing that error, up to
 * MAX_TRIES each.
 */
public class CeaRequestErrorTry {
    public static final int MAX_TRIES = 3;
    private final Map<Integer, Integer> tries = new HashMap<>();

    public synchronized void increaseTryCount(int errorCode) {
        tries.put(errorCode, tryCount(errorCode) + 1);
    }

    public synchronized boolean isMaxTriesReached(int errorCode) {
        return tryCount(errorCode) >= MAX_TRIES;
    }

    public synchronized void resetTryCount(int errorCode) {
        tries.remove(errorCode);
    }

    private int tryCount(int errorCode) {
        Integer count = tries.get(errorCode);
        return count != null ? count : 0;
    }
}
