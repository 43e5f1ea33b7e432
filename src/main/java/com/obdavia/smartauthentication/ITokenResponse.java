package com.obdavia.smartauthentication;

/**
 * Receives the result of a token creation: the device identifier and the stored token, or the
 * nonzero code of TokenCreator.execute.
 */
public interface ITokenResponse {
    void onError(int code);

    void onSuccess(String deviceId, SoftwareToken token);
}
