package com.obdavia.seapsdk;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * SeapMobile provides methods to support risk evaluations
 */
public class SeapMobile {

    /**
     * toString gives the lowercase constant name, e.g. "production".
     */
    public enum Environment {
        DEVELOPMENT, PRODUCTION, TESTING;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    /**
     * Non-zero values are distinct powers of two, so several can be OR-ed into one int; 1 is
     * unused.
     */
    public enum ThreatFlag {
        none(0),
        malwareOnboard(2),
        nonSecureEnvironment(4),
        memoryTampering(8),
        binaryTampering(16),
        reverseEngineering(32),
        mitmDetected(64),
        identityAnomaly(128),
        unknown(0x100),
        ;

        public final int flag;

        ThreatFlag(int flag) {
            this.flag = flag;
        }
    }

    static {
        /*
         * static block is used to load the native libraries in memory
         */
        try {
            // Loaded when the class initializes, before any instance or native call.
            SeapNatives.loadLibrary("xsalib");
            SeapNatives.loadLibrary("nativeconn");
            SeapNatives.loadLibrary("vmsdk");
       } catch (Exception e) {
            Log.e("SeapMobile", "Unable to load native library");
        }
    }
    /**
     * Allows concrete implementation of a callback in case of RASP events, so that
     * client applications can be notified about the events and, consequently,
     * perform specific actions. Listener object can be passed to setSeapRASPListener().
     *
     * @see SeapMobile#setSeapRASPListener(SeapRASPListener)
     */
    public interface SeapRASPListener {

        void onMalwareOnboard();
        void onNonSecureEnvironment();
        void onMemoryTampering();
        void onBinaryTampering();
        void onReverseEngineering();
        void onMitmDetected();
        void onIdentityAnomaly();
        void onUnknown();
        void onSafe();

        void onError(int errorCode, int subCode);
    }

    private final Watchdog watchdog;

    private static SeapMobile instance = null;

    /**
     * Private, so instances come only from getInstance; the Watchdog created here is kept for
     * shutdown and startup.
     */
    private SeapMobile(Activity context, Environment env, String clientId, String
            clientSecret, String sas, String seap, String apiKey, String certKeyHash)
            throws SeapFailureException {
        super();

        watchdog = Watchdog.create(context, env, clientId, clientSecret,
                sas, seap, apiKey, certKeyHash);
    }

    /**
     * Only the first call's arguments take effect; later calls return the existing instance
     * whatever they pass.
     */
    public synchronized static SeapMobile getInstance(@NonNull Activity context, @NonNull Environment env, @NonNull String clientId,
                                                      String clientSecret, @NonNull String sas, @NonNull String seap,
                                                      String apiKey, String certKeyHash)
            throws SeapException {

        if (instance == null) {
            instance = new SeapMobile(context, env, clientId, clientSecret, sas, seap,  apiKey, certKeyHash);
        }

        return instance;

    }

    /**
     * Calls the risk evaluation
     *
     * @param actionType String parameter identifying the evaluated action
     *
     * @param params     HashMap containing key/value pairs (all string) to be passed as payload
     *
     * @param callback   instance implementation for Callback interface containing onResponse method
     *                   invoked when the risk evaluation response is received
     */
    public void evaluate(String actionType, HashMap<String, String> params, IEvaluateResponse callback) {

        // Goes through Watchdog's singleton rather than this instance's field; the two flags are
        // always true and false here.
        Watchdog.getInstance().evaluate(actionType, params, true, false, callback);
    }

    /**
     * Allows retrieval of remote value by passing a key
     *
     * @param key  tag of the desired value
     */
    public String remoteValue(@NonNull String key) {

        return Watchdog.getInstance().remoteValue(key);
    }

    /**
     * Sets the external session ID used by the library
     *
     * @param sessionToken user token or external identifier for your session
     */
    public void setExternalSessionID(String sessionToken) {

        // Stored in Watchdog first, then forwarded, so both hold the same value.
        Watchdog.externalSessionId = sessionToken;
        IdentityManager.getInstance().setExternalId(Watchdog.externalSessionId);
    }

    /**
     * Sets the listener for RASP functionalities available in current API
     *
     * @see SeapMobile.SeapRASPListener
     *
     * @param listener object that implements the notification handling
     */
    public void setSeapRASPListener(SeapRASPListener listener) {

        Watchdog.getInstance().setRaspListener(listener);
    }

    /**
     * Sets the user key used to identify the session user
     *
     * @param userKey user key to identify the user or use a personal pin
     */
    public void setUserID(String userKey) {

        // Stored raw in Watchdog and IdentityManager, while IdentityManager.getUserKey returns the
        // hashed form.
        Watchdog.userKey = userKey;
        IdentityManager.getInstance().setUserKey(Watchdog.userKey);
    }

    /**
     * schedules the shutdown of the RASP checks
     */
    public void shutdown() {

        Watchdog watchdog = this.watchdog;
        ShutdownTask task = new ShutdownTask(watchdog);
        // Nothing is scheduled once the scheduler is shut down, so a call after shutdown does
        // nothing.
        if (!watchdog.scheduler.isShutdown()) {
            watchdog.scheduler.schedule(task, 0L, TimeUnit.SECONDS);
        }
    }

    /**
     * starts the RASP checks every second
     */
    public void startMonitoring() {

        // Each call adds another task with a 1-second fixed delay, first run after 1 second, so
        // calling twice runs two monitors.
        Watchdog watchdog = Watchdog.getInstance();
        Watchdog.MonitorTask task = watchdog.new MonitorTask(null);
        watchdog.scheduler.scheduleWithFixedDelay(task, 1L, 1L, TimeUnit.SECONDS);
    }

    /**
     * starts the secured environment check
     */
    public void startup() {

        watchdog.startup();
    }
}
