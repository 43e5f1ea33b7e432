// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// a sign-in callback; the app overrides the two hooks below, which default to doing nothing.
package com.gigya.android.sdk;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver;

public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {
    public void onOperationCanceled() {
    }

    public void onPendingRegistration(GigyaApiResponse response, IPendingRegistrationResolver resolver) {
    }
}
