package com.obdavia.smartauthentication;

/**
 * Result of a synchronous OTP generation; token stays null when the generation failed.
 */
public class OTPResponse {
    public AuthToken token;
}
