// Stand-in for Firebase Performance (not served by Maven Central), written from the app's calls:
// the instrumentation is a pass-through: the call is executed and its response returned.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
