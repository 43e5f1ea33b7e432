package com.obreno.cd2.careasyapps.status;

/**
 * Local failures of the SDK itself, carried as causes of a status result.
 */
public enum CEASDKErrors {
    COMMMANAGER_INIT_ERROR(600, "Communication manager could not open the link"),
    INVALID_REMOTE_URI(601, "Invalid remote endpoint URI");

    private final int code;
    private final String description;

    CEASDKErrors(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
