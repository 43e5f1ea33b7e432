package com.obdavia.smartauthentication;

/**
 * Receives the result of an OTP generation: the token, or the nonzero code of OtpGenerator.generate.
 */
public interface IOTPResponse {
    void onError(int code);

    void onSuccess(AuthToken token);
}
