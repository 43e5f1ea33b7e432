// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// the app only receives this type in GigyaLoginCallback.onPendingRegistration and calls nothing on it.
package com.gigya.android.sdk.interruption;

public interface IPendingRegistrationResolver {
}
