package com.obdavia.smartauthentication;

/**
 * Holds an authentication token with its one time password and transaction identifier.
 */
public class AuthToken {

    private String otp;
    private String token;
    private String txi;

    /**
     * This is an immutable holder with no setters. The arguments are otp, token and txi, in that
     * order, and each is stored as given, including null.
     */
    public AuthToken(String otp, String token, String txi) {
        this.otp = otp;
        this.txi = txi;
        this.token = token;
    }

    /**
     * Returns the one time password.
     *
     * @return The one time password.
     */
    public String getOtp() {
        return otp;
    }

    /**
     * Returns the token body.
     *
     * @return The token body.
     */
    public String getToken() {
        return token;
    }

    /**
     * Returns transaction identifier.
     *
     * @return The transaction identifier.
     */
    public String getTxi() {
        return txi;
    }
}
