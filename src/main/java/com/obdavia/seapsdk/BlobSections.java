/*
 * Reads up to three optional nested objects from a JSON object, wraps each in SignedBlobs and
 * exposes them through getters. A section whose key is absent stays null, so each getter may
 * return null.
 */
package com.obdavia.seapsdk;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

class BlobSections {

    public BlobSections(JSONObject json) throws JSONException {

        // getJSONObject throws JSONException if the key holds anything other than an object, which
        // aborts construction.
        if (json.has(this.firstBlob)) {

            this.getOrdered = new SignedBlobs(json.getJSONObject(this.firstBlob));
        }

        if (json.has(this.secondBlob)) {

            this.getToken = new SignedBlobs(json.getJSONObject(this.secondBlob));
        }

        if (json.has(this.thirdBlob)) {

            this.getAuthTokenBlob = new SignedBlobs(json.getJSONObject(this.thirdBlob));
        }
    }

    public SignedBlobs getSecondSection() {

        return this.getToken;
    }
    public SignedBlobs getThirdSection() {

        return this.getAuthTokenBlob;
    }
    public SignedBlobs getFirstSection() {

        return this.getOrdered;
    }

    /**
     * A null section appears as "null" through string concatenation.
     */
    public @NotNull String toString() {

        return Watchdog.doIKjDhi(156)+this.getOrdered+Watchdog.doIKjDhi(103)+this.getToken+Watchdog.doIKjDhi(140)+this.getAuthTokenBlob+Watchdog.doIKjDhi(82);
    }

    private SignedBlobs getOrdered;
    private SignedBlobs getToken;
    private SignedBlobs getAuthTokenBlob;

    public String firstBlob = Watchdog.decodeKey(129);
    public String secondBlob = Watchdog.decodeKey(162);
    public String thirdBlob = Watchdog.decodeKey(141);
}
