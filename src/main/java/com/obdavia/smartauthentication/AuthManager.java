/*
 * Fetches the server certificate over HTTP and stores it in TokenDatabase. The constructor sets a
 * static HttpClient shared by all instances, and both fetch methods do nothing, or return 29,
 * until that has happened. CertificateUpdater.execute sends a hash of any stored public key as a
 * parameter and treats 304 as up to date. On 200 it verifies the returned certificate's signature,
 * parses it and saves a new ServerCertificate. It returns 0 on success and a separate nonzero code
 * for each failing step.
 */
package com.obdavia.smartauthentication;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthManager {

    /**
     * Static, so every constructor call replaces it for all callers. getClient returns null until
     * an AuthManager has been built.
     */
    private static HttpClient client;

    public AuthManager(URL baseUrl) {
        client = new HttpClient(baseUrl);
    }

    public static HttpClient getClient() {
        return client;
    }

    /**
     * Returns an empty string when the lookup returns null or throws. Otherwise it returns the
     * stored certificate's publicKey.
     */
    @NonNull
    public static String getCertificatePublicKey() {
        TokenDatabase tdb = TokenDatabase.getInstance();
        ServerCertificate cert;

        try {
            cert = tdb.QdEVfskT();
            if (cert == null) {
                cert = null;
            }
        } catch (SAInternalComponentException err) {
            cert = null;
        }

        return cert == null ? "" : cert.publicKey;
    }

    /**
     * With no client, this returns without calling the listener, so the listener gets no callback
     * in that case.
     */
    public void fetchCertificateAsync(ICertificateResponse listener) {
        if (client == null) {
            return;
        }

        TaskRunner.submit(new CertificateUpdater(listener));
    }

    public int fetchCertificate() {
        if (client == null) {
            return 29;
        }

        // Runs on the calling thread and returns execute's code directly. 29 means no client has
        // been set.
        return new CertificateUpdater(null).execute();
    }

    public static class CertificateUpdater {

        public ICertificateResponse listener;

        public CertificateUpdater(ICertificateResponse listener) {
            this.listener = listener;
        }

        /**
         * Return codes: 8 if the request throws IOException, 9 for a status other than 200 or 304,
         * 13 for a missing certificate field, 14 for a failed signature check, 17 for a parse
         * failure, 15 for an empty required field, 23 for a failed store, and 0 on success or not
         * modified.
         */
        public int execute() {
            final String eTagKey = NativeStrings.lookupString(6);
            TokenDatabase tokenDatabase = TokenDatabase.getInstance();
            String certHash = NativeStrings.lookupString(7);
            ServerCertificate localCertificate = null;

            // A lookup exception is ignored and handled the same as having no stored certificate.
            try {
                localCertificate = tokenDatabase.QdEVfskT();
            } catch (SAInternalComponentException Exception) { }

            // with a local certificate, its public key hash is sent instead
            if (localCertificate != null) {
                try {
                    final String pubKey = localCertificate.publicKey;
                    // If the digest is unavailable, certHash keeps the default from
                    // lookupString(7).
                    final MessageDigest md = MessageDigest.getInstance(NativeStrings.lookupString(4));
                    byte[] sumBytes = md.digest(pubKey.getBytes());
                    certHash = NativeCrypto.toHex(sumBytes);

                } catch (NoSuchAlgorithmException nsae) { }

            }

            if (!certHash.equals("")) {
                AuthManager.getClient().addParam(eTagKey, certHash);
            }

            try {
                final String methodName = NativeStrings.lookupString(8);
                final String endpoint = NativeStrings.lookupString(11);

                // The second argument is the timeout, 5 * 1000 = 5000.
                AuthManager.getClient()
                        .setMethod(methodName)
                        .execute(endpoint, ((int) (5 * 1000)));
            } catch (IOException Exception) {
                return 8;
            }

            int responseCode = AuthManager.getClient().getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_NOT_MODIFIED && responseCode != HttpURLConnection.HTTP_OK) {
                return 9;
            }

            // A 304 Not Modified reply leaves the stored certificate as it is and counts as
            // success.
            if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return 0;
            }

            // proceed as HTTP_OK

            String responseBody = AuthManager.getClient().getResponseBody();
            String embeddedJsonResult = "";

            try {
                final JSONObject json = new JSONObject(responseBody);
                final String certName = NativeStrings.lookupString(14);
                // getString throws on a missing key. That exception is swallowed, so
                // embeddedJsonResult stays empty and the method returns 13.
                embeddedJsonResult = json.getString(certName);

            } catch (JSONException jex) { }

            if (embeddedJsonResult.equals("")) {
                return 13;

            } else {
                // The signature is checked against NativeStrings.thirdConstant before any content
                // is parsed.
                if (!NativeCrypto.verifySignature(NativeStrings.thirdConstant, embeddedJsonResult)) {
                    return 14;
                }

                // certificate body has been verified, proceed to parse content

                final JSONObject certParsed = NativeCrypto.parseResponse(embeddedJsonResult);

                if (certParsed == null) {
                    return 17;
                }

                String embedCertDataB64 = "";
                String b64DecodedResult = "";
                String certEncHash = "";
                String certTimestamp = "";

                try {

                    final String payloadName = NativeStrings.lookupString(12);
                    final String publicCertName = NativeStrings.lookupString(59);
                    final String hashName = NativeStrings.lookupString(60);

                    final String embeddedCert = certParsed.getString(payloadName);
                    final JSONObject dataContent = new JSONObject(embeddedCert);

                    embedCertDataB64 = dataContent.getString(publicCertName);
                    // The public key is stored after Base64 decoding. An empty decode result fails
                    // the check below with 15.
                    b64DecodedResult = new String(Base64.decode(embedCertDataB64, Base64.NO_WRAP));

                    certEncHash = dataContent.getString(hashName);
                    final String embeddedCertName = NativeStrings.lookupString(13);
                    certTimestamp = certParsed.getString(embeddedCertName);

                } catch (JSONException jex) {
                    return 17;
                }

                if (b64DecodedResult.equals("")
                        || certTimestamp.equals("")
                        || certEncHash.equals("")) {

                    return 15;
                }

                // Uses the three-argument constructor, so certTimestamp goes into the id field and
                // the timestamp field stays 0.
                ServerCertificate certificate = new ServerCertificate(certTimestamp, b64DecodedResult, certEncHash);

                // Any nonzero result from iFAeYZGD is reported as 23.
                if (tokenDatabase.iFAeYZGD(certificate) != 0) {
                    return 23;
                }

            }

            return 0;
        }
    }

}
