package com.obdavia.smartauthentication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's context: the application context it was attached to, the submission of OTP and token
 * tasks to AsyncManager's single thread, and the dispatcher that tells later listeners the state of
 * the certificate fetched at start.
 */
final class xsa_ctx {
    private static Context context;

    static final Dispatcher certificateDispatcher = new Dispatcher();

    private xsa_ctx() {
    }

    static synchronized void attach(Context ctx) {
        context = ctx;
    }

    static synchronized Context getContext() {
        return context;
    }

    static void submit(OtpGenerator task) {
        AsyncManager.executeOTPTask(task);
    }

    static void submit(TokenCreator task) {
        AsyncManager.executeTokenInitTask(task);
    }

    /** Runs each adapter on the main thread. */
    static final class Dispatcher {
        void dispatch(CallbackAdapters.CertificateCallbackAdapter adapter) {
            new Handler(Looper.getMainLooper()).post(adapter);
        }
    }
}
