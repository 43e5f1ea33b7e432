// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// the request methods that Gigya.send takes as an int.
package com.gigya.android.sdk.network.adapter;

public class RestAdapter {
    public enum HttpMethod {
        GET, POST;

        public int intValue() {
            return ordinal();
        }
    }
}
