// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// an error answer of the stand-in Gigya; data is the error as a JSON object text.
package com.gigya.android.sdk.network;

import com.google.gson.JsonObject;

public class GigyaError {
    private final int statusCode;
    private final int errorCode;
    private final String localizedMessage;

    public GigyaError(int statusCode, int errorCode, String localizedMessage) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public String getData() {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", statusCode);
        json.addProperty("errorCode", errorCode);
        json.addProperty("errorDetails", localizedMessage);
        return json.toString();
    }

    @Override
    public String toString() {
        return "GigyaError" + getData();
    }
}
