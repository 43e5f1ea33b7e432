package com.obdavia.seapsdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The SEAP engine behind SeapMobile: it holds the session's identity values, binds the
 * smart-authentication SDK (waiting for its server certificate), verifies the SDK's key material
 * in the background until it passes (VerifyTask), runs the risk evaluations of the app's actions
 * against the SEAP server and tells the RASP listener of the threats they find, and runs the
 * periodic RASP checks (MonitorTask). Its string tables and verification steps are native.
 */
public class Watchdog {
    /** Seconds between two verification attempts, and the longest wait for the certificate. */
    private static final long VERIFY_INTERVAL_SECONDS = 10;

    private static Watchdog instance;

    static com.obdavia.smartauthentication.SmartAuthenticator authenticator;
    static String bundleId = "";
    static String serverUrl = "";
    static String reportBaseUrl = "";
    static String challengeKey = "";
    static String externalSessionId = "";
    static String userKey = "";
    static String verificationData = "";
    static final StringBuilder verificationSource = new StringBuilder();
    static final StringBuilder deviceHash = new StringBuilder();
    static final StringBuilder sessionNonce = new StringBuilder(UUID.randomUUID().toString());
    static int verificationAttempts = 0;

    /** 1 while the certificate fetch runs, 0 when it is done (or offline), 2 when it failed. */
    private static volatile int certificateState = 1;
    private static volatile boolean verificationPending = false;
    private static volatile int verificationStatus = 1;

    private final Context context;
    private final Semaphore certificateLock = new Semaphore(0);
    private volatile int certificateError = 0;
    private volatile boolean verified = false;
    private volatile SeapMobile.SeapRASPListener raspListener;
    private volatile RiskReport lastReport;

    RequestSigner requestSigner;
    ScheduledExecutorService executor;
    final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private Watchdog(Context context) {
        this.context = context;
    }

    /**
     * Starts the engine for the app: SEAP server seap, smart-authentication server sas. The
     * client id and secret sign the requests; apiKey is the key of the app's challenges and
     * certKeyHash the key material that the background verification checks.
     */
    static synchronized Watchdog create(Activity context, SeapMobile.Environment env, String clientId, String clientSecret,
                                        String sas, String seap, String apiKey, String certKeyHash) throws SeapFailureException {
        if (context == null) throw new SeapFailureException(1);
        URL authUrl;
        try {
            authUrl = new URL(sas);
            new URL(seap);
        } catch (MalformedURLException | NullPointerException e) {
            throw new SeapFailureException(2);
        }
        RaspWrapper.initRasp();

        Watchdog watchdog = new Watchdog(context.getApplicationContext());
        watchdog.requestSigner = new RequestSigner(clientId, clientSecret);
        instance = watchdog;

        bundleId = context.getPackageName();
        serverUrl = seap;
        reportBaseUrl = seap;
        challengeKey = apiKey == null ? "" : apiKey;
        verificationData = certKeyHash == null ? "" : certKeyHash;
        verificationSource.setLength(0);
        verificationSource.append(seap);
        deviceHash.setLength(0);
        deviceHash.append(sha256Hex(getDeviceId() + bundleId));
        certificateState = 1;

        new AdvertisingIdFetcher(new AdvertisingManager(context)).start();
        authenticator = com.obdavia.smartauthentication.SmartAuthenticator.getInstance(context, authUrl, new CertificateCallback(watchdog));
        return watchdog;
    }

    /** The engine made by create, or one that was never started (it evaluates nothing). */
    public static synchronized Watchdog getInstance() {
        if (instance == null) instance = new Watchdog(null);
        return instance;
    }

    /** The device's identifier (Android ID), null before create. */
    static String getDeviceId() {
        Watchdog watchdog = instance;
        if (watchdog == null || watchdog.context == null) return null;
        return Settings.Secure.getString(watchdog.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // String tables of the native library.

    static String doIKjDhi(int index) {
        return SeapNatives.string(index);
    }

    static String decodeKey(int index) {
        return SeapNatives.string(index);
    }

    static String getString(int index) {
        return SeapNatives.string(index);
    }

    static String getSecretString(int index) {
        return SeapNatives.string(index);
    }

    // Certificate state, set by CertificateCallback.

    static void setCertificateState(int state) {
        certificateState = state;
    }

    static void setCertificateError(Watchdog watchdog, int errorCode) {
        watchdog.certificateError = errorCode;
    }

    static Semaphore getCertificateLock(Watchdog watchdog) {
        return watchdog.certificateLock;
    }

    // Verification steps (native), driven by VerifyTask.

    static void setVerified(Watchdog watchdog, boolean verified) {
        watchdog.verified = verified;
    }

    static void setVerificationPending(boolean pending) {
        verificationPending = pending;
    }

    static void mLWQa(int status) {
        verificationStatus = status;
    }

    static int msOksiHj(byte[] data, String source, HashMap results) {
        return SeapNatives.msOksiHj(data, source, results);
    }

    static IndexedValue2<Integer, String> cmfMkNne() {
        return SeapNatives.cmfMkNne();
    }

    static int kgLiNqKq(String digestHex, String expected) {
        return SeapNatives.kgLiNqKq(digestHex, expected);
    }

    static int MkiEChbG(byte[] serverKey, String expected) {
        return SeapNatives.MkiEChbG(serverKey, expected);
    }

    /**
     * Starts the background verification: after the certificate fetch has ended, VerifyTask runs
     * every VERIFY_INTERVAL_SECONDS until it passes (it then stops the executor). A failed
     * certificate fetch is told to the RASP listener and ends the verification.
     */
    public synchronized void startup() {
        if (context == null || executor != null) return;
        executor = Executors.newSingleThreadScheduledExecutor();
        verificationPending = true;
        final VerifyTask task = new VerifyTask(this);
        executor.scheduleWithFixedDelay(() -> {
            if (!awaitCertificate()) return;
            verificationAttempts++;
            task.run();
        }, 0, VERIFY_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    private boolean awaitCertificate() {
        try {
            if (certificateState == 1 && certificateLock.tryAcquire(VERIFY_INTERVAL_SECONDS, TimeUnit.SECONDS)) {
                certificateLock.release();
            }
        } catch (InterruptedException e) {
            return false;
        }
        if (certificateState == 2) {
            SeapMobile.SeapRASPListener listener = raspListener;
            if (listener != null) listener.onError(SeapMobile.ThreatFlag.unknown.flag, certificateError);
            verificationPending = false;
            executor.shutdown();
            return false;
        }
        return certificateState == 0;
    }

    /**
     * Evaluates the risk of the action: once the engine is verified, the event goes to the SEAP
     * server, and the report that comes back is evaluated; its threats go to the RASP listener when
     * notify is set. The callback (may be null) gets the event, evaluated or not. With wait the
     * evaluation runs on the caller's thread, else on the scheduler.
     */
    public void evaluate(String actionType, HashMap<String, String> params, boolean notify, boolean wait, IEvaluateResponse callback) {
        final SeapEvent event = new SeapEvent(actionType, sessionNonce.toString());
        event.setData(new JSONObject(params == null ? new HashMap<String, String>() : params).toString());
        Runnable task = () -> {
            if (context != null && verified) {
                try {
                    String cypher = Base64.encodeToString(String.valueOf(event).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
                    RiskReport report = NetworkManager.getInstance().requestSession(cypher, deviceHash.toString());
                    if (report != null) {
                        lastReport = report;
                        RiskEvaluator evaluation = new RiskEvaluator(report);
                        event.setEvaluation(evaluation);
                        if (notify) tell(raspListener, evaluation.riskFlags);
                    }
                } catch (SeapException e) {
                    SeapMobile.SeapRASPListener listener = raspListener;
                    if (notify && listener != null) listener.onError(e.getSubCode(), e.getErrorCode());
                } catch (Exception e) {
                    SeapMobile.SeapRASPListener listener = raspListener;
                    if (notify && listener != null) listener.onError(SeapMobile.ThreatFlag.unknown.flag, 0);
                }
            }
            if (callback != null) callback.onResponse(event);
        };
        if (wait || scheduler.isShutdown()) task.run();
        else scheduler.execute(task);
    }

    /** A value of the last risk report from the server, null when it has none. */
    public String remoteValue(String key) {
        RiskReport report = lastReport;
        return report == null || report.json == null ? null : report.json.optString(key, null);
    }

    public void setRaspListener(SeapMobile.SeapRASPListener listener) {
        this.raspListener = listener;
    }

    /** Tells the listener each threat flag that is set, or that the device is safe. */
    private static void tell(SeapMobile.SeapRASPListener listener, long flags) {
        if (listener == null) return;
        if (flags == SeapMobile.ThreatFlag.none.flag) {
            listener.onSafe();
            return;
        }
        for (SeapMobile.ThreatFlag flag : SeapMobile.ThreatFlag.values()) {
            if (flag.flag == 0 || (flags & flag.flag) == 0) continue;
            switch (flag) {
                case malwareOnboard: listener.onMalwareOnboard(); break;
                case nonSecureEnvironment: listener.onNonSecureEnvironment(); break;
                case memoryTampering: listener.onMemoryTampering(); break;
                case binaryTampering: listener.onBinaryTampering(); break;
                case reverseEngineering: listener.onReverseEngineering(); break;
                case mitmDetected: listener.onMitmDetected(); break;
                case identityAnomaly: listener.onIdentityAnomaly(); break;
                default: listener.onUnknown(); break;
            }
        }
    }

    private static String sha256Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * One RASP check of the environment (SeapMobile.startMonitoring runs it every second); its
     * findings go to the given listener, or to the watchdog's when it is null.
     */
    class MonitorTask implements Runnable {
        private final SeapMobile.SeapRASPListener listener;

        MonitorTask(SeapMobile.SeapRASPListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            tell(listener != null ? listener : raspListener, SeapNatives.checkEnvironment());
        }
    }
}
