/*
 * Signs requests with AWS Signature Version 4 by extending the SDK's AWS4Signer and replacing how
 * headers are chosen and written out. sign adds the session and host headers and then derives the
 * date stamp, scope and content hash from one timestamp. It sets the timestamp header, computes
 * the signature and adds the assembled authorization header. getCanonicalRequest builds its text
 * from getCanonicalizedHeaderString and getSignedHeadersString. Both of those methods filter
 * headers through needsSign after the same case-insensitive sort, so the two header lists stay in
 * step.
 */
package app.secure.storage;

import app.alerts.util.ErrorLogger;

import com.amazonaws.Request;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.util.BinaryUtils;
import com.amazonaws.util.HttpUtils;
import com.amazonaws.util.StringUtils;
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Aws4RequestSigner extends AWS4Signer {

    public Aws4RequestSigner() {
        this(true);
    }

    public Aws4RequestSigner(boolean doubleUrlEncode) {
        super(doubleUrlEncode);
    }

    @Override
    public void presignRequest(Request<?> request, AWSCredentials credentials, Date expiration) {
    }

    @Override
    public void sign(Request<?> request, AWSCredentials credentials) {

        // The sanitized credentials supply both the access key id and the signing secret, so the
        // credential text and the signature rest on the same values.
        AWSCredentials sanitizedCredentials = sanitizeCredentials(credentials);
        if (sanitizedCredentials instanceof AWSSessionCredentials) {
            // Session credentials add their header before any header list is built, so that header
            // can be included in the signature.
            addSessionCredentials(request, (AWSSessionCredentials) sanitizedCredentials);
        }
        // The host header is added before canonicalization so that needsSign can select it.
        addHostHeader(request);

        // One millisecond value feeds both the date stamp and the ISO timestamp, so the scope and
        // the timestamp header always name the same instant.
        long dateMilli = getDateFromRequest(request);
        String dateStamp = getDateStamp(dateMilli);
        String scope = getScope(request, dateStamp);
        // Despite its name, cQHeaders holds the payload content hash; it is passed to
        // computeSignature and may also be set as a header.
        String cQHeaders = calculateContentHash(request);
        String iso8601DateStamp = getTimeStamp(dateMilli);
        request.addHeader(StringDecryptor.decrypt("", ""), iso8601DateStamp);
        // The content hash header is added only when a particular header is present and its value
        // equals a fixed string.
        if (request.getHeaders().get(StringDecryptor.decrypt("", "")) != null) {
            if (StringDecryptor.decrypt("", "").equals(request.getHeaders().get(StringDecryptor.decrypt("", "")))) {
                request.addHeader(StringDecryptor.decrypt("", ""), cQHeaders);
            }
        }
        // The access key id is joined to the scope to form the credential portion of the
        // authorization value.
        String msgSign = sanitizedCredentials.getAWSAccessKeyId()+StringDecryptor.decrypt("", "")+scope;
        AWS4Signer.HeaderSigningResult headerSigningResult = computeSignature(request, dateStamp, iso8601DateStamp, StringDecryptor.decrypt("", ""), cQHeaders, sanitizedCredentials);
        String credential = StringDecryptor.decrypt("", "")+msgSign;
        String signedHeaders = StringDecryptor.decrypt("", "")+this.getSignedHeadersString(request);
        String signature = StringDecryptor.decrypt("", "")+BinaryUtils.toHex(headerSigningResult.getSignature());
        // The authorization value concatenates a fixed prefix, the credential, the signed header
        // list and the hex signature, with separators between them.
        String authorizationHeader = StringDecryptor.decrypt("", "")+credential+StringDecryptor.decrypt("", "")+signedHeaders+ StringDecryptor.decrypt("", "")+signature;

        request.addHeader(StringDecryptor.decrypt("", ""), authorizationHeader);
        // The payload is processed after the authorization header is set, and the signing result
        // from computeSignature is passed along with it.
        processRequestPayload(request, headerSigningResult);
    }

    @Override
    public String getCanonicalizedHeaderString(Request<?> request) {
        List<String> sortedHeaders = new ArrayList<String>(request.getHeaders().keySet());
        // This case-insensitive ordering must match getSignedHeadersString; otherwise the
        // canonical headers and the signed header list would disagree.
        Collections.sort(sortedHeaders, String.CASE_INSENSITIVE_ORDER);

        StringBuilder buffer = new StringBuilder();
        for (String header : sortedHeaders) {
            if (this.needsSign(header)) {
                // replaceAll treats its first argument as a regular expression, not as literal
                // text.
                String headerName = StringUtils.lowerCase(header).replaceAll(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                // The value is looked up with the header's original spelling.
                String value = request.getHeaders().get(header);
                buffer.append(headerName).append(StringDecryptor.decrypt("", ""));
                // A header with a null value still writes its name and separator, so the header
                // keeps its place in the canonical text.
                if (value != null) {
                    buffer.append(value.replaceAll(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
                }
                buffer.append(StringDecryptor.decrypt("", ""));
            }
        }
        return buffer.toString();
    }

    @Override
    public String getSignedHeadersString(Request<?> request) {
        List<String> sortedHeaders = new ArrayList<String>(request.getHeaders().keySet());
        Collections.sort(sortedHeaders, String.CASE_INSENSITIVE_ORDER);

        StringBuilder buffer = new StringBuilder();
        for (String header : sortedHeaders) {
            if (this.needsSign(header)) {
                // A separator is placed only between names; for example, signed headers "Host" and
                // "X-Foo" give "host", then the separator, then "x-foo".
                if (buffer.length() > 0) buffer.append(StringDecryptor.decrypt("", ""));
                buffer.append(StringUtils.lowerCase(header));
            }
        }

        return buffer.toString();
    }

    @Override
    public String getCanonicalRequest(Request<?> request, String contentSha256) {
        // The endpoint's raw path is prefixed to the request's resource path, so a base path on
        // the endpoint becomes part of what is signed.
        String resourcePath = HttpUtils.appendUri(request.getEndpoint().getRawPath(), request.getResourcePath());
        // The parts follow a fixed order: method, path, query, headers, signed header names and
        // payload hash.
        String canonicalRequest = request.getHttpMethod().toString() + StringDecryptor.decrypt("", "")
                + getCanonicalizedResourcePath(resourcePath, this.doubleUrlEncode) + StringDecryptor.decrypt("", "")
                + getCanonicalizedQueryString(request) + StringDecryptor.decrypt("", "")
                + getCanonicalizedHeaderString(request) + StringDecryptor.decrypt("", "") + getSignedHeadersString(request)
                + StringDecryptor.decrypt("", "") + contentSha256;
        ErrorLogger.log(StringDecryptor.decrypt("", "") + canonicalRequest + StringDecryptor.decrypt("", ""));
        return canonicalRequest;
    }

    // Only headers whose lower-cased name contains one of these parts are signed.
    private boolean needsSign(String headerName){

        // The match is on substrings, so one part can select several headers; any header that
        // matches no part is left out of both header strings.
        return headerName.toLowerCase().contains(StringDecryptor.decrypt("", ""))||
                headerName.toLowerCase().contains(StringDecryptor.decrypt("", ""))||
                headerName.toLowerCase().contains(StringDecryptor.decrypt("", ""))||
                headerName.toLowerCase().contains(StringDecryptor.decrypt("", ""))||
                headerName.toLowerCase().contains(StringDecryptor.decrypt("", ""))||
                headerName.toLowerCase().contains(StringDecryptor.decrypt("", ""))||
                headerName.toLowerCase().contains(StringDecryptor.decrypt("", ""))||
                headerName.toLowerCase().contains(StringDecryptor.decrypt("", ""));
    }

}
