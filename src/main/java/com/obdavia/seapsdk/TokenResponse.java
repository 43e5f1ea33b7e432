package com.obdavia.seapsdk;

/**
 * Receives the result of SmartAuthenticator.newTokenWithData: the device identifier and the token,
 * or the SDK's category and the smart-authentication error code.
 */
public interface TokenResponse {
    void onError(int category, int code);

    void onSuccess(String deviceId, SoftwareToken token);
}
