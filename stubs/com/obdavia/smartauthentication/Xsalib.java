// Stand-in for libxsalib, the native library of the smart-authentication SDK (it can't be had):
// the Java side of the SDK's native methods, so that the SDK runs on the JVM and on devices
// without the library. It is a plain stand-in: the token database is a JSON file in the app's
// files folder (not encrypted), the local key pair is an EC pair made on first use, and messages
// are signed but not encrypted. The library's string table is hidden and stays so: lookups find no entry (null).
package com.obdavia.smartauthentication;

import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Xsalib {
    /** Suite of the tokens this stand-in creates (the real library takes it from the server). */
    static final String TOKEN_SUITE = "OCRA-1:HOTP-SHA256-8:C-QA64-T1M";

    private static final Map<String, Record> tokens = new LinkedHashMap<>();
    private static final Map<String, String> keyData = new HashMap<>();
    private static ServerCertificate certificate;
    private static File file;

    private static final class Record {
        final String serviceId;
        final SoftwareToken token;

        Record(String serviceId, SoftwareToken token) {
            this.serviceId = serviceId;
            this.token = token;
        }
    }

    private Xsalib() {
    }

    /** System.loadLibrary("xsalib"): the stand-in is this class, so there is nothing to load. */
    static void loadLibrary(String name) {
    }

    // NativeStrings

    static String PtpJhBPx(int index) {
        return null;
    }

    // DeviceInfo: the model label sent with a new token.

    static String UnYMJdCP(String filesPath) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // TokenDatabase

    /** Wipes the database, its file included. */
    static synchronized void EPdQjiAh() {
        tokens.clear();
        keyData.clear();
        certificate = null;
        if (file != null && file.exists() && !file.delete()) file.deleteOnExit();
    }

    /** Opens the database of the files folder: 0, or 1 when it can't be read. */
    static synchronized int zaMetkUF(String basePath) {
        if (basePath == null) return 1;
        file = new File(basePath, "xsa_tokens.json");
        tokens.clear();
        keyData.clear();
        certificate = null;
        if (!file.exists()) return 0;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONObject cert = json.optJSONObject("certificate");
            if (cert != null) {
                certificate = new ServerCertificate(cert.getString("id"), cert.getString("publicKey"), cert.getString("signature"), cert.getLong("timestamp"));
            }
            JSONObject keys = json.getJSONObject("keys");
            for (Iterator<String> it = keys.keys(); it.hasNext(); ) {
                String slot = it.next();
                keyData.put(slot, keys.getString(slot));
            }
            JSONArray list = json.getJSONArray("tokens");
            for (int i = 0; i < list.length(); i++) {
                JSONObject t = list.getJSONObject(i);
                SoftwareToken token = new SoftwareToken(t.getString("id"), t.getString("userID"), t.getString("suite"),
                        t.getString("seed"), t.getLong("counter"), t.getLong("created"));
                tokens.put(token.id, new Record(t.getString("serviceId"), token));
            }
            return 0;
        } catch (IOException | JSONException e) {
            return 1;
        }
    }

    private static void save() {
        if (file == null) return;
        try {
            JSONObject json = new JSONObject();
            if (certificate != null) {
                json.put("certificate", new JSONObject().put("id", certificate.id).put("publicKey", certificate.publicKey)
                        .put("signature", certificate.signature).put("timestamp", certificate.timestamp));
            }
            json.put("keys", new JSONObject(keyData));
            JSONArray list = new JSONArray();
            for (Record r : tokens.values()) {
                list.put(new JSONObject().put("id", r.token.id).put("serviceId", r.serviceId).put("userID", r.token.userID)
                        .put("suite", r.token.suite).put("seed", r.token.seed).put("counter", r.token.counter)
                        .put("created", r.token.creationDate.getTime()));
            }
            json.put("tokens", list);
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            android.util.Log.e("SA", "token database not saved", e);
        }
    }

    static synchronized boolean UsqBpCXmLj(String userAccount) {
        tokens.values().removeIf(r -> r.serviceId.equals(userAccount));
        keyData.keySet().removeIf(k -> k.startsWith(userAccount + "\n"));
        save();
        return true;
    }

    static synchronized int iFAeYZGD(ServerCertificate cert) {
        if (cert == null || cert.publicKey == null) return 1;
        certificate = cert;
        save();
        return 0;
    }

    static synchronized ServerCertificate QdEVfskT() {
        return certificate;
    }

    static synchronized int iStAAlqig(String tokenId) {
        Record r = tokens.get(tokenId);
        if (r == null) return 1;
        r.token.counter++;
        save();
        return 0;
    }

    /** The local key pair of (key, user) as {"pbk": ..., "pvk": ...}, made on first use. */
    static synchronized String TZCPUhJC(String key, String userId) throws SAInternalComponentException {
        String slot = key + "\n" + userId;
        String data = keyData.get(slot);
        if (data == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(256);
                KeyPair pair = generator.generateKeyPair();
                JSONObject json = new JSONObject();
                json.put("pbk", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
                json.put("pvk", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP));
                data = json.toString();
            } catch (Exception e) {
                throw new SAInternalComponentException("", 2, 1);
            }
            keyData.put(slot, data);
            save();
        }
        return data;
    }

    /** Moves the key pair of (account, user) to the new PIN's slot. */
    static synchronized boolean AuRVkthD(String userAccount, String userId, String userPin) {
        String data = keyData.remove(userAccount + "\n" + userId);
        if (data == null) return false;
        keyData.put(userAccount + "\n" + userPin, data);
        save();
        return true;
    }

    static synchronized SoftwareToken[] SVvzRSPo(String userAccount, String userId) {
        List<SoftwareToken> found = new ArrayList<>();
        for (Record r : tokens.values()) {
            if (r.serviceId.equals(userAccount) && (userId == null || userId.equals(r.token.userID))) found.add(r.token);
        }
        return found.toArray(new SoftwareToken[0]);
    }

    /** The first token of the account (or of the key, which callers also use as the account). */
    static synchronized SoftwareToken YxstbCZg(String account, String key, String userId) {
        for (Record r : tokens.values()) {
            if ((r.serviceId.equals(account) || r.serviceId.equals(key)) && (userId == null || userId.equals(r.token.userID))) return r.token;
        }
        return null;
    }

    static synchronized boolean FoxdTvZc(String account) {
        boolean any = false;
        for (Iterator<Record> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next().serviceId.equals(account)) {
                it.remove();
                any = true;
            }
        }
        save();
        return any;
    }

    static synchronized boolean NgFhxnRy(String tokenId) {
        boolean removed = tokens.remove(tokenId) != null;
        save();
        return removed;
    }

    static synchronized SoftwareToken ZmYZtEoh(String tokenId, String seed, String counter, String serviceId, String userId) throws SAInternalComponentException {
        long start;
        try {
            start = Long.parseLong(counter);
        } catch (NumberFormatException e) {
            throw new SAInternalComponentException("", 3, 2);
        }
        SoftwareToken token = new SoftwareToken(tokenId, userId, TOKEN_SUITE, seed, start, System.currentTimeMillis());
        tokens.put(tokenId, new Record(serviceId, token));
        save();
        return token;
    }

    // NativeCrypto. A signed message is base64(text) "." base64(signature).

    /** The text of a signed message, unchecked; null when it is not one. */
    static String tkdqiiuZ(String tag) {
        String[] parts = tag == null ? new String[0] : tag.split("\\.");
        if (parts.length != 2) return null;
        try {
            return new String(Base64.decode(parts[0], Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** msg signed with the private key (PKCS#8, base64), the key id in front: keyId ":" signed message. */
    static String DyAGWKSd(String privateKey, String msg, String keyId) {
        try {
            PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(key);
            byte[] text = msg.getBytes(StandardCharsets.UTF_8);
            signer.update(text);
            return keyId + ":" + Base64.encodeToString(text, Base64.NO_WRAP) + "." + Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** HMAC-SHA256 of the challenge under the random value, base64. */
    static String VgcVxSVu(String svcid, String tid, String randChallenge, String uniqueId, String genKey) {
        if (tid == null || randChallenge == null) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tid.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            mac.update(String.valueOf(svcid).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(mac.doFinal(randChallenge.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of a signed message (the part after a key id, if any); "" when it is not one. */
    static String hMRtLWYk(String message) {
        if (message == null) return "";
        String text = tkdqiiuZ(message.substring(message.indexOf(':') + 1));
        return text == null ? "" : text;
    }

    /** Whether a signed message verifies with the public key (X.509, base64). */
    static boolean BvxqLnUT(String publicKey, String message) {
        String[] parts = message == null ? new String[0] : message.split("\\.");
        if (publicKey == null || parts.length != 2) return false;
        try {
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(Base64.decode(parts[0], Base64.NO_WRAP));
            return verifier.verify(Base64.decode(parts[1], Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
    }

}
