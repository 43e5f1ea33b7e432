package com.obdavia.seapsdk;

/**
 * Copies the three values of the smartauthentication token once, at construction; there are no
 * setters.
 */
public class AuthToken {

    private String otp;
    private String txi;
    private String token;

    public AuthToken(com.obdavia.smartauthentication.AuthToken token) {
        otp = token.getOtp();
        txi = token.getTxi();
        this.token = token.getToken();
    }

    public String getOtp() {
        return otp;
    }

    public String getToken() {
        return token;
    }

    public String getTxi() {
        return txi;
    }
}
