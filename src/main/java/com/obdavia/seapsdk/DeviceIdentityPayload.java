/*
 * Gathers device and session attributes once, at construction, from the IdentityManager singleton
 * and static Watchdog values. toJson then writes them, with a map of bytecode hashes, into a JSON
 * object. Nothing is read again in toJson except the hash map, which is kept by reference, so
 * later changes to it still appear in the output.
 */
package com.obdavia.seapsdk;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceIdentityPayload {

    public DeviceIdentityPayload(HashMap<String, String> bytecodeHashes) {

        Watchdog.decodeKey(74);

        IdentityManager manager = IdentityManager.getInstance();

        this.platformCode = manager.hardwareInfo.first;
        this.sdkCode = manager.hardwareInfo.second;
        this.deviceModel = manager.deviceModel;
        this.osCode = manager.hardwareInfo.third;
        this.screenCode = manager.sdkVersion;
        this.timeCode = manager.fingerprintCode;

        // The three string identifiers are copied only when non-null and non-empty; otherwise the
        // field stays null.
        if (manager.getUserId() != null && !manager.getUserId().equals("")) {

            this.sessionId = manager.getUserId();
        }

        if (manager.deviceHash != null && !manager.deviceHash.equals("")) {

            this.userId = manager.deviceHash;
        }

        if (Watchdog.getDeviceId() != null && !Watchdog.getDeviceId().equals("")) {

            this.deviceId = Watchdog.getDeviceId();
        }

        this.bundleId = Watchdog.bundleId;

        this.byteChecksums = bytecodeHashes;
        this.nonce = Watchdog.sessionNonce.toString();
    }

    public JSONObject toJson() throws JSONException {

        JSONObject json = new JSONObject();

        json.put(this.platformKey, this.platformCode);
        json.put(this.sdkKey, this.sdkCode);
        json.put(this.deviceModelKey, this.deviceModel);
        json.put(this.osKey, this.osCode);
        json.put(this.screenKey, this.screenCode);
        json.put(this.timeKey, this.timeCode);
        // org.json's put removes the key when given a null value, so an unset identifier leaves
        // its key out of the object entirely.
        json.put(this.sessionKey, this.sessionId);
        // deviceKey carries the value taken from manager.deviceHash, and userKey the Watchdog
        // device id.
        json.put(this.deviceKey, this.userId);
        json.put(this.userKey, this.deviceId);
        json.put(this.bundleKey, this.bundleId);
        json.put(this.nonceKey, this.nonce);

        JSONObject bytecodes = new JSONObject();

        // Each entry is copied as a string pair; an empty map still yields an empty nested object
        // under "bytechashes".
        Iterator<HashMap.Entry<String, String>> it = this.byteChecksums.entrySet().iterator();

        while(it.hasNext()) {

            HashMap.Entry<String, String> entry = it.next();

            bytecodes.put(entry.getKey(), entry.getValue());
        }

        json.put("bytechashes", bytecodes);

        return json;
    }

    private int platformCode;
    private int sdkCode;
    private int osCode;
    private int screenCode;
    private int timeCode;

    private String deviceModel;
    private String sessionId;
    private String userId;
    private String deviceId;
    private String bundleId;
    private String nonce;

    private HashMap<String, String> byteChecksums;

    public String platformKey = Watchdog.decodeKey(116), sdkKey = Watchdog.decodeKey(95), deviceModelKey=Watchdog.decodeKey(73),osKey=Watchdog.decodeKey(164),screenKey=Watchdog.decodeKey(112), timeKey=Watchdog.decodeKey(155);
    public String sessionKey = Watchdog.decodeKey(167), deviceKey=Watchdog.decodeKey(115), userKey=Watchdog.decodeKey(63), bundleKey=Watchdog.decodeKey(165), nonceKey=Watchdog.decodeKey(168);
}
