package com.obdavia.smartauthentication;

/**
 * Hands the SDK's background tasks to AsyncManager's single thread.
 */
class TaskRunner {
    private TaskRunner() {
    }

    static void submit(AuthManager.CertificateUpdater task) {
        AsyncManager.executeCertificateTask(task);
    }
}
