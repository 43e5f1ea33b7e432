package com.obdavia.smartauthentication;

/**
 * Receives the result of a server certificate fetch: nothing on success, else the nonzero code of
 * AuthManager.CertificateUpdater.execute.
 */
public interface ICertificateResponse {
    void onError(int errorCode);

    void onSuccess();
}
