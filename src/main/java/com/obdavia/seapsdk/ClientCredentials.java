/*
 * Holds the client id and secret read from Watchdog.getSecretString at construction, plus a
 * 32-byte key array. getKey returns that array by reference, so writes by a caller change this
 * object's key.
 */
package com.obdavia.seapsdk;

/**
 * Holds the client credentials and a key buffer.
 */
class ClientCredentials {
    private String clientId;
    private String clientSecret;
    private byte[] key;

    public ClientCredentials(){
        final String clientId = Watchdog.getSecretString(143);
        final String clientSecret = Watchdog.getSecretString(154);

        this.key = new byte[32];
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public byte[] getKey() {
        return key;
    }
}
