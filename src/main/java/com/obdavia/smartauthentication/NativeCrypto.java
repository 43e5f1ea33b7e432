/*
 * Wraps Xsalib calls behind a holder of public key, private key, tag and signed flag.
 * verifySignature builds a throwaway instance with the given public key and passes that key and
 * the data to Xsalib.BvxqLnUT. parseResponse sends its input to Xsalib.tkdqiiuZ and parses the
 * returned text as JSON. toHex renders bytes as two characters each, using the alphabet from
 * lookupString(15).
 */
package com.obdavia.smartauthentication;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

class NativeCrypto {

    @Keep
    private byte[] tag;

    @Keep
    private String publicKey;

    @Keep
    private String privateKey;

    @Keep
    private boolean signed;

    private NativeCrypto() {
        final String field = NativeStrings.lookupString(14);
    }

    public NativeCrypto(String key, String password, byte[] tag, boolean signed) {
        final String field = NativeStrings.lookupString(14);
        // A null tag becomes an empty array, so this constructor never stores null. The private
        // constructor leaves tag null.
        this.tag = tag == null ? new byte[0] : tag;
        this.publicKey = key;
        this.privateKey = password;
        this.signed = signed;
    }

    private String tkdqiiuZ(String tag) { return Xsalib.tkdqiiuZ(tag); }

    @Nullable
    public static JSONObject parseResponse(String tag) {
        NativeCrypto sif_ext = new NativeCrypto();
        String result = sif_ext.tkdqiiuZ(tag);

        // Null, empty and non-JSON native output all yield null, so callers check for a single
        // failure case.
        if (result != null && !result.equals("")) {
            try {
                JSONObject json = new JSONObject(result);
                return json;
            } catch (JSONException e) {
                return null;
            }
        }

        return null;
    }

    public String DyAGWKSd(String msg, String verKey) { return Xsalib.DyAGWKSd(privateKey, msg, verKey); }

    private static String VgcVxSVu(String svcid, String tid, String randChallenge, String uniqueId, String genKey) { return Xsalib.VgcVxSVu(svcid, tid, randChallenge, uniqueId, genKey); }

    public static String computeSignature(String svcid, String tid, String randChallenge, String uniqueId, String genKey) {
        String ret = VgcVxSVu(svcid, tid, randChallenge, uniqueId, genKey);
        // A null native result becomes an empty string.
        return ret == null ? "" :  ret;
    }

    public String hMRtLWYk(String base64Tag) { return Xsalib.hMRtLWYk(base64Tag); }

    public static boolean verifySignature(String publicKey, String data) {
        // The private key is empty and the tag is an empty array. BvxqLnUT reads only publicKey
        // from this instance.
        NativeCrypto nc = new NativeCrypto(publicKey, "", null, true);

        boolean result = nc.BvxqLnUT(data);

        return result;
    }

    public static String toHex(byte[] bytes) {
        final char hexArray[] = NativeStrings.lookupString(15).toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        // Each byte is masked to 0-255 and written high nibble first. For 0xAF, v is 175, so the
        // output takes alphabet index 10 and then index 15.
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private boolean BvxqLnUT(String jsonCert) { return Xsalib.BvxqLnUT(publicKey, jsonCert); }
}
