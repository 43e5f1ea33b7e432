/*
 * Holds five string attributes read from a JSON object and renders them as one labelled string.
 * Each attribute is left as an empty string when its key is absent. The keys come from
 * Watchdog.decodeKey and the labels in toString from Watchdog.doIKjDhi.
 */
package com.obdavia.seapsdk;

import org.json.JSONException;
import org.json.JSONObject;

class AppIntegrityInfo {

    public AppIntegrityInfo(JSONObject json) throws JSONException {

        this.json = json;

        // Defaults are set before parsing, so a missing key yields "" rather than null.
        this.appName = "";
        this.appVersion = "";
        this.packageName = "";
        this.signature = "";
        this.sourceName = "";

        // keyA to keyE are field initializers, which run before this constructor body, so they are
        // already set here; a JSONException from parsing escapes the constructor.
        this.parseFields();
    }

    private void parseFields() throws JSONException {

        if (this.json.has(this.keyA)) {

            this.appName = this.json.getString(this.keyA);
        }

        if (this.json.has(this.keyB)) {

            this.appVersion = this.json.getString(this.keyB);
        }

        if (this.json.has(this.keyC)) {

            this.packageName = this.json.getString(this.keyC);
        }

        if (this.json.has(this.keyD)) {

            this.signature = this.json.getString(this.keyD);
        }

        if (this.json.has(this.keyE)) {

            this.sourceName = this.json.getString(this.keyE);
        }
    }


    /**
     * Labels and values are appended in a fixed order: name, version, package, signature, source.
     */
    public String toString() {

        String rep = Watchdog.doIKjDhi(160)+this.appName;
        rep += Watchdog.doIKjDhi(69)+this.appVersion;
        rep += Watchdog.doIKjDhi(125)+this.packageName;
        rep += Watchdog.doIKjDhi(171)+this.signature;
        rep += Watchdog.doIKjDhi(170)+this.sourceName;

        return rep;
    }

    public String appName;
    public String appVersion;
    public String packageName;
    public String signature;
    public String sourceName;

    public JSONObject json;

    public String keyA = Watchdog.decodeKey(68), keyB = Watchdog.decodeKey(144), keyC=Watchdog.decodeKey(106), keyD=Watchdog.decodeKey(104), keyE = Watchdog.decodeKey(87);
}
