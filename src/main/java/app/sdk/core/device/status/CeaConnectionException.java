package app.sdk.core.device.status;

import app.device.status.CeaStatusResult;

/**
 * Thrown when a request can't go to the head unit, with the status that says why.
 */
public class CeaConnectionException extends Exception {
    private final CeaStatusResult status;

    public CeaConnectionException(String message, CeaStatusResult status) {
        super(message);
        this.status = status;
    }

    public CeaStatusResult getStatus() {
        return status;
    }
}
