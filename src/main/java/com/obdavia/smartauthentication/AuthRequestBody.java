/*
 * Serializes a client id, device id and token, plus an optional extras object, into a JSON string.
 * The key names come from NativeStrings.lookupString.
 */
package com.obdavia.smartauthentication;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

class AuthRequestBody {

    private String clientId;
    private String deviceId;
    private String token;
    private JSONObject extras;

    public AuthRequestBody(String clientId, String deviceId, String token) {
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.token = token;
    }

    /**
     * Replaces any earlier extras. Until this is called, toJsonString leaves the extras key out
     * entirely.
     */
    public void setExtras(@NonNull JSONObject extras) {
        this.extras = extras;
    }

    public String toJsonString() throws JSONException {

        final JSONObject result = new JSONObject();

        final String clientCredentialsId = NativeStrings.lookupString(36);
        final String deviceCredentialsId = NativeStrings.lookupString(37);
        final String tokenCredentialsId = NativeStrings.lookupString(38);

        // JSONObject.put with a null value removes the key, so a null id, device id or token is
        // simply absent from the output.
        result.put(clientCredentialsId, this.clientId);
        result.put(deviceCredentialsId, this.deviceId);

        result.put(tokenCredentialsId, this.token);

        if (this.extras != null) {
            final String extrasName = NativeStrings.lookupString(39);
            result.put(extrasName, this.extras);
        }

        String ret = result.toString();

        return ret;
    }

}
