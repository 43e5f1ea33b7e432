/*
 * Runs one verification pass. It checks Watchdog.verificationData against verificationSource,
 * takes the server key from the results map and hashes it, then passes the hash and the key
 * through two more Watchdog checks. Each failing step reports its own detail code through
 * NetworkManager.reportDeviceInfo and returns, leaving the verification state unchanged. Only when
 * every check returns 0 does it mark the Watchdog verified, clear the pending flag and the attempt
 * counter, and stop the Watchdog's executor.
 */
package com.obdavia.seapsdk;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

class VerifyTask implements Runnable {

    public final Watchdog mWatchdog;

    public VerifyTask(Watchdog watchdog) {
        this.mWatchdog = watchdog;
    }

    @Override
    public void run() {
        HashMap verifiedResults = new HashMap();
        int verify_result = 0;
        String rstep4_cumulative_digest_as_hex = "";
        try {
            // msOksiHj fills verifiedResults as a side effect. A nonzero result is reported with
            // category 1 and detail 31.
            verify_result = Watchdog.msOksiHj(Watchdog.verificationData.getBytes(), Watchdog.verificationSource.toString(), verifiedResults);
            if (verify_result != 0) {
                NetworkManager nm = NetworkManager.getInstance();
                nm.reportDeviceInfo(1, 31, null);
                return;
            }

            // The results map is keyed by the name that PHMAmgij derives from the source. A
            // missing entry is reported with detail 32.
            String secondLevelName = NetworkManager.PHMAmgij(Watchdog.verificationSource.toString());
            if(verifiedResults.get(secondLevelName) == null) {
                NetworkManager nm = NetworkManager.getInstance();
                nm.reportDeviceInfo(1, 32, null);
                return;
            }
            byte[] rstep3_server_key = (byte[])verifiedResults.get(secondLevelName);

            // The hex of this secondary digest is the value sent with each later failure report.
            byte[] rstep4_cumulative_digest = CryptoUtils.hashBytesSecondary( rstep3_server_key );
            rstep4_cumulative_digest_as_hex = CryptoUtils.toHex( rstep4_cumulative_digest );

            IndexedValue2<Integer, String> retval2 = Watchdog.cmfMkNne();
            if(retval2.getIndex() != 0) {
                NetworkManager nm = NetworkManager.getInstance();
                nm.reportDeviceInfo(1, 33, rstep4_cumulative_digest_as_hex);
                return;
            }

            verify_result = Watchdog.kgLiNqKq( rstep4_cumulative_digest_as_hex, retval2.getValue() );
            if ( verify_result != 0) {
                // a failed report here must not finish the verification below
                try {
                    NetworkManager nm = NetworkManager.getInstance();
                    nm.reportDeviceInfo(1, 34, rstep4_cumulative_digest_as_hex);
                } catch ( SeapRetryException | JSONException | UnsupportedEncodingException | SeapFailureException e ) {
                }
                return;
            }

            verify_result = Watchdog.MkiEChbG(rstep3_server_key, retval2.getValue());
            if( verify_result != 0) {
                NetworkManager nm = NetworkManager.getInstance();
                // Here the category is 7 and the detail is the nonzero result itself, unlike the
                // fixed details 31 to 34 above.
                nm.reportDeviceInfo(7, verify_result, rstep4_cumulative_digest_as_hex);
                return;
            }
        }
        catch ( SeapFailureException | UnsupportedEncodingException | JSONException | SeapRetryException e ) {
            // Any of these exceptions ends the task before the success steps, so the Watchdog is
            // not marked verified.
            return;
        }

        Watchdog.setVerified(mWatchdog, true);

        Watchdog.setVerificationPending(false);
        Watchdog.verificationAttempts = 0;
        Watchdog.mLWQa(0);

        // shutdownNow interrupts running work. The executor field is cleared if termination
        // completes within the 100 microsecond wait, or if the wait is interrupted. On a timeout
        // the reference is kept.
        mWatchdog.executor.shutdownNow();
        try {
            if (!mWatchdog.executor.awaitTermination(100, TimeUnit.MICROSECONDS)) {
                return;
            }
        } catch ( InterruptedException e ) {
        }
        mWatchdog.executor = null;
    }

}
