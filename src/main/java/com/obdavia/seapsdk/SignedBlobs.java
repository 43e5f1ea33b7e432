/*
 * Decodes a payload and a signature from two Base64 strings in a JSON object and exposes them as
 * byte arrays. Either array is left null when its key is absent.
 */
package com.obdavia.seapsdk;

import android.util.Base64;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

class SignedBlobs {

    public SignedBlobs(JSONObject json) throws JSONException {

        if (json.has(firstBlob)) {

            // Android's Base64.decode throws IllegalArgumentException on malformed input, which is
            // not caught here.
            this.getFirstBytes = Base64.decode(json.getString(firstBlob), Base64.NO_WRAP);
        }

        if (json.has(secondBlob)) {

            this.getAuthToken = Base64.decode(json.getString(secondBlob), Base64.NO_WRAP);
        }
    }

    public byte[] getPayload() {

        return this.getFirstBytes;
    }

    public byte[] getSignature() {

        return this.getAuthToken;
    }

    public @NonNull String toString() {

        // The signature bytes are turned into a String with the platform default charset, while
        // the payload is shown only as the hex of CryptoUtils.hashBytesSecondary.
        return Watchdog.doIKjDhi(131)+(this.getAuthToken == null ? "null" : new String(this.getAuthToken))+Watchdog.doIKjDhi(107)+ (this.getFirstBytes == null ? "null" : CryptoUtils.toHex(CryptoUtils.hashBytesSecondary(this.getFirstBytes)));
    }

    private byte[] getFirstBytes;
    private byte[] getAuthToken;

    /**
     * These static keys are set once, when the class loads, and shared by all instances.
     */
    private static String firstBlob = Watchdog.doIKjDhi(147);
    private static String secondBlob = Watchdog.doIKjDhi(146);
}
