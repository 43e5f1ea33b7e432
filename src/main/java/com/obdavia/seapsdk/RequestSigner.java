package com.obdavia.seapsdk;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Contains helper functions for signing requests.
 */
class RequestSigner {

    /**
     * keyId and keyPrefix are looked up per instance. keyPrefix followed by secretKey forms the
     * HMAC key in computeDateHmac.
     */
    private String accessKey;
    private String secretKey;
    private String keyId = Watchdog.getSecretString(85);
    private String keyPrefix = Watchdog.getSecretString(123);

    /**
     * These fields are public and non-final, so any code in the package can reassign them.
     */
    public static String authHeaderName = Watchdog.doIKjDhi(100);
    public static String authSchemeName = Watchdog.doIKjDhi(159);

    // constructor

    public RequestSigner(String accessKey, String secretKey){
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    /**
     * Formats a date using the configured time zone.
     *
     * @param date The date that should be formatted.
     * @return The formatted string
     */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built on each call, because SimpleDateFormat is not
        // thread-safe and must not be shared.
        final String dateFormat = Watchdog.doIKjDhi(93);
        final String timeZone = Watchdog.doIKjDhi(121);

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        dateFormatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        return dateFormatter.format(date);
    }

    /**
     * Computes the signature for a urlconnection. Account id and access key should be valid to
     * be able to compute the signature.
     *
     * @param connection The connection for which the signature is to be computed.
     * @return A string[2] containing the hex signature and the signing date (sig, date).
     * @throws UnsupportedEncodingException If the charset is not found.
     * @throws NoSuchAlgorithmException     If the digest or hmac is not available.
     * @throws InvalidKeyException          If the signing keys are invalid.
     */
    public String[] signRequest(HttpURLConnection connection, String requestBody) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, SeapRetryException {

        // note: the request body can be null or empty

        String canonicalRequest = (connection.getRequestMethod() != null ? connection.getRequestMethod() : "") + "\n" +
                (connection.getURL().getPath() != null ? connection.getURL().getPath() : "") + "\n" +
                (connection.getURL().getQuery() != null ? connection.getURL().getQuery() : "") + "\n" +
                CryptoUtils.toHex(CryptoUtils.hashStringSecondary(requestBody != null ? requestBody : ""));

        // A single instant feeds both the sent date string and the date HMAC. Taking two
        // timestamps could let them straddle a boundary and disagree.
        Date now = Calendar.getInstance().getTime();
        String dateString = RequestSigner.formatDate(now);

        // The string to sign is keyId, date, accessKey and the hex digest of the canonical
        // request, joined by newlines. The canonical request itself is method, path, query and the
        // hex digest of the body, with null parts replaced by "".
        String stringToSign = keyId + "\n" +
                dateString + "\n" +
                accessKey + "\n" +
                CryptoUtils.toHex(CryptoUtils.hashStringSecondary(canonicalRequest));
        // The date HMAC is the key here and the string to sign is the message.
        byte[] dateHmac = computeDateHmac(now);
        byte[] signedMsg = CryptoUtils.hmacPrimary(stringToSign.getBytes(CryptoUtils.charsetName), dateHmac);

        if (signedMsg == null) {
            throw new SeapRetryException(4, 25);
        }

        String[] ret = {CryptoUtils.toHex(signedMsg), dateString};
        return ret;
    }

    /**
     * Builds the authorization header for an already signed connection.
     *
     * @param signature The hex signature used to sign the request.
     * @return The string representation of the authorization header.
     */
    public String buildAuthHeader(String signature) {
        // The header has the form keyId + sepHead + accessKey + sepTail + signature.
        final String sepHead = Watchdog.doIKjDhi(71);
        final String sepTail = Watchdog.doIKjDhi(97);
        return keyId + sepHead +
                accessKey + sepTail +
                signature;
    }

    /**
     * Signs a payload with the SEAP scheme in order to authenticate it to the back-end.
     *
     * @param payload A byte array with the payload.
     * @return The signed payload in a string format.
     */
    public String signPayload(byte[] payload) throws NoSuchAlgorithmException, InvalidKeyException, SeapRetryException {

        final String sepTail = Watchdog.doIKjDhi(25);
        Date now = Calendar.getInstance().getTime();
        String dateString = RequestSigner.formatDate(now);
        byte[] dateHmac = computeDateHmac(now);

        if (dateHmac == null) {
            throw new SeapRetryException(4, 25);
        }

        byte[] signedMsg = CryptoUtils.hmacPrimary(dateHmac, payload);
        return keyId + sepTail +
                CryptoUtils.toHex(signedMsg) + sepTail +
                dateString;
    }

    /**
     * This uses its own date format lookup but the same time zone as formatDate. getBytes() uses
     * the platform charset here, not charsetName.
     */
    public byte[] computeDateHmac(Date date) throws InvalidKeyException, NoSuchAlgorithmException {

        final String dateFormat = Watchdog.doIKjDhi(166);
        final String timeZone = Watchdog.doIKjDhi(121);

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        dateFormatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        String dateString = dateFormatter.format(date);
        String signingKey = keyPrefix + secretKey;
        byte[] dateHmac = CryptoUtils.hmacPrimary(dateString.getBytes(), signingKey.getBytes());
        return dateHmac;
    }

}
