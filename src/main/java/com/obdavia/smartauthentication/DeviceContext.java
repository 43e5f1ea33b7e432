package com.obdavia.smartauthentication;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Per-process state of the SDK: the activity it was started from and the SDK prefix (the SEAP token
 * set through SmartAuthenticator.setSeapToken), which OTP generation requires and token creation
 * sends as the device identifier.
 */
public class DeviceContext {
    private static DeviceContext instance;

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private String sdkPrefix = "";

    private DeviceContext() {
    }

    @NonNull
    public static synchronized DeviceContext getInstance() {
        if (instance == null) {
            instance = new DeviceContext();
        }
        return instance;
    }

    public synchronized void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public synchronized Context getContext() {
        return activity.get();
    }

    /** Forgets the SDK prefix; the attached activity stays. */
    public synchronized void reset() {
        sdkPrefix = "";
    }

    @NonNull
    public synchronized String getSdkPrefix() {
        return sdkPrefix;
    }

    public synchronized void setSdkPrefix(String sdkPrefix) {
        this.sdkPrefix = sdkPrefix == null ? "" : sdkPrefix;
    }
}
