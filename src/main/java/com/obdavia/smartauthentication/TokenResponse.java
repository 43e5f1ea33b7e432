package com.obdavia.smartauthentication;

/**
 * Result of a synchronous token creation; both fields stay null when the creation failed.
 */
public class TokenResponse {
    public String txi;
    public SoftwareToken token;
}
