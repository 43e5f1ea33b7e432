package com.obdavia.smartauthentication;

/**
 * Thrown by OtpAlgorithm for a suite it cannot read or an input the suite does not accept.
 */
class OtpAlgorithmException extends Exception {
    OtpAlgorithmException(String message) {
        super(message);
    }

    OtpAlgorithmException(String message, Throwable cause) {
        super(message, cause);
    }
}
