package com.obreno.cd2.careasyapps.devices;

import app.device.status.CeaStatusResult;

import java.util.ArrayList;
import java.util.List;

/** An error of a device, with the known ones as constants. */
public class CeaDeviceError {
    public static final CeaDeviceError UNKNOWN_ERROR = new CeaDeviceError(900, "Unknown error");
    public static final CeaDeviceError DEVICE_BROKEN = new CeaDeviceError(901, "Device broken");
    public static final CeaDeviceError CONNECTION_LOST = new CeaDeviceError(902, "Connection lost");
    public static final CeaDeviceError REQUEST_TIMEOUT = new CeaDeviceError(903, "Request timeout");
    public static final CeaDeviceError UNKNOWN_CEA_DEVICE_WHILE_BUILDING = new CeaDeviceError(904, "Unknown CEA device while building");
    public static final CeaDeviceError ERROR_UPDATING_SESSION_PARAMETERS = new CeaDeviceError(905, "Error updating session parameters");

    private static final CeaDeviceError[] KNOWN = {UNKNOWN_ERROR, DEVICE_BROKEN, CONNECTION_LOST, REQUEST_TIMEOUT,
            UNKNOWN_CEA_DEVICE_WHILE_BUILDING, ERROR_UPDATING_SESSION_PARAMETERS};

    private final int errorCode;
    private final String errorDescription;
    private List<CeaStatusResult> substatuses = new ArrayList<>();

    public CeaDeviceError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /** The statuses behind this error, when the head unit gave them. */
    public List<CeaStatusResult> getSubstatuses() {
        return substatuses;
    }

    public void setSubstatuses(List<CeaStatusResult> substatuses) {
        this.substatuses = substatuses != null ? substatuses : new ArrayList<>();
    }

    /** Errors are the same when their codes are. */
    @Override
    public boolean equals(Object other) {
        return other instanceof CeaDeviceError && ((CeaDeviceError) other).errorCode == errorCode;
    }

    @Override
    public int hashCode() {
        return errorCode;
    }

    /** The known error with that code, else a new one with an unknown description. */
    public static CeaDeviceError getCeaDeviceErrorFromCode(int code) {
        for (CeaDeviceError error : KNOWN) {
            if (error.errorCode == code) return error;
        }
        return new CeaDeviceError(code, UNKNOWN_ERROR.errorDescription);
    }

    @Override
    public String toString() {
        return "CeaDeviceError{" + errorCode + " " + errorDescription + "}";
    }
}
