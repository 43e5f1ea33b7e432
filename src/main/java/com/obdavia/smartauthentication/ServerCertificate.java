/*
 * Plain holder for a server certificate's id, public key, signature and timestamp. All fields are
 * public and kept.
 */
package com.obdavia.smartauthentication;

import androidx.annotation.Keep;

class ServerCertificate {

    @Keep
    public String id;

    @Keep
    public String publicKey;

    @Keep
    public String signature;

    @Keep
    public long timestamp;

    @Keep
    public ServerCertificate(String id, String publicKey, String signature, long timestamp) {
        this.id = id;
        this.publicKey = publicKey;
        this.signature = signature;
        this.timestamp = timestamp;
    }

    /**
     * Leaves timestamp at 0. AuthManager's fetch path stores certificates through this
     * constructor.
     */
    public ServerCertificate(String id, String publicKey, String signature) {
        this.id = id;
        this.publicKey = publicKey;
        this.signature = signature;
        this.timestamp = 0;
    }
}
