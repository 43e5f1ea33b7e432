package com.obdavia.seapsdk;

/**
 * Receives the result of SmartAuthenticator.generateOTP: the token, or the SDK's category and the
 * smart-authentication error code.
 */
public interface OTPResponse {
    void onError(int category, int code);

    void onSuccess(AuthToken token);
}
