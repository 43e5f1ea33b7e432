/*
 * Receives the result of a certificate fetch and records it in the Watchdog. It stores a state
 * code, and on most failures also an error code. On every path it then releases the lock returned
 * by Watchdog.getCertificateLock.
 */
package com.obdavia.seapsdk;

import com.obdavia.smartauthentication.ICertificateResponse;

class CertificateCallback implements ICertificateResponse {

    public final Watchdog mWatchdog;

    public CertificateCallback(Watchdog watchdog) {
        this.mWatchdog = watchdog;
    }

    @Override
    public void onError(int errorCode) {
        // Error code 8 is recorded as state 0, the same state onSuccess sets, and no error code is
        // stored for it.
        if (errorCode == 8) {
            Watchdog.setCertificateState ( 0 );
        }
        else {
            Watchdog.setCertificateState( 2);
            Watchdog.setCertificateError(mWatchdog, errorCode);
        }

        // Released on both the error and success paths, so the lock is never left held after a
        // callback.
        Watchdog.getCertificateLock(mWatchdog).release();
    }

    @Override
    public void onSuccess() {
        Watchdog.setCertificateState( 0);
        Watchdog.getCertificateLock(mWatchdog).release();
    }
}
