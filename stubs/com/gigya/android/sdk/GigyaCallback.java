// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// the callback that the stand-in Gigya answers with a result or a GigyaError.
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(GigyaError error);
}
