/*
 * Builds and sends one HTTP request at a time over HttpURLConnection, keeping the host, port and
 * base path taken from the URL given to the constructor. Callers set method, headers, body and
 * form parameters through the chaining setters, call execute with a relative path, then read
 * getResponseCode and getResponseBody. Request state persists between calls, so reset must run
 * between requests on a reused instance to restore the default headers and method and to clear the
 * previous body, parameters and response.
 */
package com.obdavia.smartauthentication;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class HttpClient {

    private String host;
    private int port;
    /**
     * True only when the URL's protocol equals native string 16; it picks 443 rather than 80 as
     * the default port here and in execute.
     */
    private boolean secure;
    private String path = "";

    private String method;
    private HashMap<String, String> headers = new HashMap<String, String>();
    private HashMap<String, String> formParams = new HashMap<String, String>();

    private String body;
    private int responseCode;
    private String responseBody;

    public HttpClient(URL url) {
        String httpsConstant = NativeStrings.lookupString(16);
        this.secure = (url.getProtocol().equals(httpsConstant));

        host = url.getHost();
        port = url.getPort();
        // URL.getPort returns -1 when the URL names no port, so a default is filled in; for
        // example, a secure URL without a port gets 443.
        if (port == -1) {
            port = (secure) ? 443 : 80;
        }

        // Only the path is kept; a query string or fragment in the constructor URL is not carried
        // into requests.
        path = url.getPath();

        setDefaultHeaders();
        setDefaultMethod();
    }

    /**
     * A later addHeader with the same name replaces one of these defaults, because the map is
     * keyed by header name.
     */
    private void setDefaultHeaders() {
        headers.put(NativeStrings.headerKey, NativeStrings.headerValue);

        String headerContentType = NativeStrings.lookupString(18);
        String headerContentValue = NativeStrings.lookupString(19);
        String headerAcceptType = NativeStrings.lookupString(20);
        String headerAcceptValue = NativeStrings.lookupString(21);

        headers.put(headerContentType, headerContentValue);
        headers.put(headerAcceptType, headerAcceptValue);
    }

    private void setDefaultMethod() {
        String getConstant = NativeStrings.lookupString(8);
        method = getConstant;
    }

    /**
     * The method is first set to "" but setDefaultMethod restores it, so after reset the method is
     * native string 8 and only the default headers remain.
     */
    public void reset() {
        method = "";
        body = null;

        headers.clear();
        formParams.clear();

        responseBody = null;
        responseCode = 0;

        setDefaultHeaders();
        setDefaultMethod();
    }

    public HttpClient setMethod(String method) {
        this.method = method;
        return this;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * The payload is concatenated without JSON escaping, so it must not contain quotes,
     * backslashes or control characters if the result is to parse.
     */
    public static String toJsonPayload(String payload) {
        String payloadKey = NativeStrings.lookupString(14);
        return "{\"" + payloadKey + "\":\"" + payload + "\"}";
    }

    public HttpClient addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public HttpClient setBody(String body) {
        this.body = body;
        return this;
    }

    public HttpClient addParam(String key, String value) {
        formParams.put(key, value);
        return this;
    }

    /**
     * Builds the URL from the stored host and port and writes the body for non-GET methods. On
     * HTTP 200 it stores the whole response text; any other status is only recorded in
     * responseCode and leaves responseBody unchanged. IOExceptions from connecting, writing or
     * reading propagate to the caller.
     */
    public void execute(String relPath, int timeoutInMs) throws IOException {
        String getConstant = NativeStrings.lookupString(8);
        String httpsConstant = NativeStrings.lookupString(16);
        String httpConstant = NativeStrings.lookupString(17);
        URL url = null;

        int sendPort = 80;
        String protocol = httpConstant;
        if (secure) {
            sendPort = 443;
            protocol = httpsConstant;
        }
        // The constructor replaces -1 with a default, so port is normally nonzero here and
        // overrides the secure default.
        if (port != 0) {
            sendPort = port;
        }

        String requestPath = "";
        if (!this.path.equals("")) {
            requestPath += this.path;
        }

        // The base path, the literal v1 and relPath are joined with no separator added: a base
        // path of "/api/" and a relPath of "/tokens" give "/api/v1/tokens".
        requestPath += "v1" + relPath;
        // Form parameters become a query string only when the method equals native string 8; for
        // any other method they are ignored.
        if (this.method.equals(getConstant)) {
            String query = "";

            if (!formParams.isEmpty()) {
                Set<Map.Entry<String, String>> set = formParams.entrySet();
                Iterator<Entry<String, String>> iterator = set.iterator();

                String urlEncoding = NativeStrings.lookupString(22);
                String queryPrefix = NativeStrings.lookupString(23);

                query = "" + queryPrefix;
                StringBuilder sb = new StringBuilder(query);

                String valueFormat = NativeStrings.lookupString(24);
                // HashMap iteration order is unspecified, so the order of parameters in the query
                // can differ between runs.
                while (iterator.hasNext()) {
                    Entry<String, String> cur = iterator.next();
                    try {
                        // Key and value are URL-encoded before being formatted with native string
                        // 24. An entry whose encoding is rejected is skipped silently and does not
                        // abort the request.
                        sb.append(String.format(valueFormat, URLEncoder.encode(cur.getKey(), urlEncoding), URLEncoder.encode(cur.getValue(), urlEncoding)));
                    } catch (UnsupportedEncodingException e) {
                    }
                }

                // Drops the trailing separator.
                int index = sb.length() - 1;
                query = sb.substring(0, index);
            }
            requestPath += query;
        }

        url = new URL(protocol, this.host, sendPort, requestPath);
        // The connection is wrapped by the performance-monitoring instrumentation before use, and
        // the cast that follows assumes an http or https URL.
        URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        HttpURLConnection urlConnectionHttp = (HttpURLConnection) urlConnection;
        urlConnectionHttp.setRequestMethod(method);

        Set<Entry<String, String>> headerEntrySet = headers.entrySet();
        for (Entry<String, String> header : headerEntrySet) {
            urlConnection.setRequestProperty(header.getKey(), header.getValue());
        }

        // 0 means the connection waits without limit. The same timeout applies to reads.
        urlConnectionHttp.setConnectTimeout(timeoutInMs);
        urlConnectionHttp.setReadTimeout(timeoutInMs);
        BufferedReader reader = null;
        try {
            // A body is written only when it is non-empty and the method is not native string 8.
            // setDoOutput must be called before getOutputStream.
            if (!(body == null) && !body.equals("") && !this.method.equals(getConstant)) {
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                try {
                    outputStream.write(this.body.getBytes(NativeStrings.lookupString(22)));
                } finally {
                    outputStream.close();
                }
            }

            // getResponseCode sends the request if it has not been sent yet. On a connection
            // failure it throws IOException and leaves responseCode at its earlier value.
            responseCode = urlConnectionHttp.getResponseCode();

            // Non-200 responses return here, and the finally block still runs and disconnects
            // again.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                urlConnectionHttp.disconnect();
                return;
            }

            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());

            // Because InputStreamReader is given no charset, the response is decoded with the
            // platform default.
            reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder stringBuilder = new StringBuilder();

            String line;
            // readLine strips line terminators, so a multi-line response is joined into one line:
            // "a\nb" is stored as "ab".
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            responseBody = stringBuilder.toString();

            reader.close();
            inputStream.close();
        } finally {
            // Closes the reader when the read loop threw; a failure to close is ignored so that it
            // cannot hide the original exception.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            urlConnectionHttp.disconnect();
        }
    }
}
