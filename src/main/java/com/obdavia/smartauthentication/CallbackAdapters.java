package com.obdavia.smartauthentication;

/**
 * Adapters that let a caller's listener be handed to a dispatcher.
 */
class CallbackAdapters {
    private CallbackAdapters() {
    }

    /** Tells a certificate listener (may be null) whether a server certificate is stored. */
    static class CertificateCallbackAdapter implements Runnable {
        private final ICertificateResponse listener;

        CertificateCallbackAdapter(ICertificateResponse listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener == null) return;
            if (AuthManager.getCertificatePublicKey().equals("")) {
                // The same code OtpGenerator and TokenCreator give when no server key is stored.
                listener.onError(18);
            } else {
                listener.onSuccess();
            }
        }
    }
}
