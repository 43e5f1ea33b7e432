/*
 * Feeds the result of a library OTP request back into a NetworkManager. An error stores result 1
 * and a success stores the token. Both then release the manager's lock, so whatever waits on it
 * can continue.
 */
package com.obdavia.seapsdk;

import com.obdavia.smartauthentication.IOTPResponse;

class TokenCallbackAdapter implements IOTPResponse {

    public TokenCallbackAdapter(NetworkManager manager) {

        this.manager = manager;
    }

    @Override
    public void onError(int code) {

        NetworkManager.setCallbackResult(this.manager, 1);

        NetworkManager.getLock(this.manager).release();
    }

    @Override
    public void onSuccess(com.obdavia.smartauthentication.AuthToken token) {

        // The result code is left unchanged on success.
        NetworkManager.setAuthToken(this.manager, token);

        NetworkManager.getLock(this.manager).release();
    }

    public final NetworkManager manager;
}
