/*
 * Parses a risk response JSON object into four strings, a score, and optional nested
 * AppIntegrityInfo and SecurityDetails objects. When their keys are absent, strings default to
 * empty, nested objects to null and the score to 0.0. A JSONException from any nested parse
 * escapes the constructor. RiskEvaluator reads these fields to derive threat flags.
 */
package com.obdavia.seapsdk;

import org.json.JSONException;
import org.json.JSONObject;

class RiskReport {

    public RiskReport(JSONObject json) throws JSONException {

        this.json = json;

        this.status = "";

        this.mode = "";
        this.type = "";
        this.verdict = "";

        this.parseFields();
    }

    private void parseFields() throws JSONException {

        if (this.json.has(this.keyA)) {

            this.status = this.json.getString(this.keyA);
        }

        if (this.json.has(this.keyB)) {

            this.mode = this.json.getString(this.keyB);
        }

        if (this.json.has(this.keyC)) {

            this.type = this.json.getString(this.keyC);
        }

        if (this.json.has(this.keyD)) {

            this.verdict = this.json.getString(this.keyD);
        }

        if (this.json.has(this.keyE)) {

            // The nested parsers run inside this one, so a malformed nested object fails the whole
            // report.
            this.appInfo = new AppIntegrityInfo(this.json.getJSONObject(this.keyE));

        } else {

            this.appInfo = null;
        }

        if (this.json.has(this.keyG)) {

            this.security = new SecurityDetails(this.json.getJSONObject(this.keyG));

        } else {

            this.security = null;
        }

        if (this.json.has(this.keyF)) {

            this.score = json.getDouble(this.keyF);

        } else {

            // A missing score gives 0.0, which is below RiskEvaluator's 0.7 threshold, so such a
            // report raises no flags.
            this.score = 0.00;
        }
    }

    public String toString() {

        // mode and security are not included in the text.
        String rep = Watchdog.doIKjDhi(150)+this.status;
        rep += Watchdog.doIKjDhi(102)+type;
        rep += Watchdog.doIKjDhi(62)+verdict;
        rep += Watchdog.doIKjDhi(76)+this.score;
        rep += Watchdog.doIKjDhi(148)+this.appInfo.toString()+Watchdog.doIKjDhi(82);

        return rep;
    }

    public String status;
    public String mode;
    public String type;
    public String verdict;
    public double score;

    public AppIntegrityInfo appInfo;
    public SecurityDetails security;

    public JSONObject json;

    public String keyA = Watchdog.decodeKey(108), keyB = Watchdog.decodeKey(96), keyC=Watchdog.decodeKey(101), keyD=Watchdog.decodeKey(152);
    public String keyE = Watchdog.decodeKey(99);
    public String keyF = Watchdog.decodeKey(105);
    public String keyG = Watchdog.decodeKey(186);
}
