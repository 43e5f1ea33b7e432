package com.obdavia.smartauthentication;

import android.util.Log;

import java.util.Locale;

/**
 * Logs the error codes of the SDK's tasks and builds the code carried by SAInternalComponentException.
 * The last reported code is kept for callers that look at it after a task failed.
 */
class ErrorReporter {
    private static int lastCode = 0;
    private static String lastDetail = "";

    private ErrorReporter() {
    }

    static synchronized void report(int code, String detail) {
        lastCode = code;
        lastDetail = detail == null ? "" : detail;
        Log.e("SA", "error " + code + (lastDetail.isEmpty() ? "" : " (" + lastDetail + ")"));
    }

    static synchronized int getLastCode() {
        return lastCode;
    }

    /** Type and detail as one code, e.g. type 3, detail 12 gives "3-012". */
    static String buildErrorCode(int errorType, int errorDetailCode) {
        return String.format(Locale.US, "%d-%03d", errorType, errorDetailCode);
    }
}
