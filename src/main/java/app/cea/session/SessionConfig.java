/*
 * Mutable holder of session timing and behaviour settings: timeouts in milliseconds, a retry
 * count, two flags and an Android Context. The public fields start at the DEFAULT_ constants and
 * can be set directly or through the setters. SessionMessage reads initialTimeout as each
 * message's first retry delay, maxTimeout as the heartbeat delay and retryCount as its retry
 * limit.
 */
package app.cea.session;

import android.content.Context;

public class SessionConfig {
    /**
     * Initial timeout
     */
    public static final int DEFAULT_INITIAL_TIMEOUT = 5000;    // In millis

    /**
     * Max timeout period between retries
     */
    public static final int DEFAULT_MAX_TIMEOUT = 7000; // In millis

    /**
     * Number of retries
     */
    public static final int DEFAULT_RETRY_COUNT = 4;

    public static final boolean DEFAULT_LOGGING = false;
    
    /**
     * SessionMessage uses this as both its base and its starting retry interval;
     * SessionInfo2.restoreFrom overwrites it with the stored rtx timeout.
     */
    public int initialTimeout  = DEFAULT_INITIAL_TIMEOUT;
    
    /**
     * Heartbeat messages use this as their base retry interval; SessionInfo2.restoreFrom
     * overwrites it with the stored heartbeat value.
     */
    public int maxTimeout = DEFAULT_MAX_TIMEOUT;
   
    /**
     * Becomes each message's maxRetries; once a message's retry count reaches it, the retry task
     * removes the message instead of re-adding it.
     */
    public int retryCount = DEFAULT_RETRY_COUNT;
    
    public boolean logging = DEFAULT_LOGGING;

    /**
     * Has no DEFAULT_ constant, so it starts as false.
     */
    public boolean autoReconnect;

    public Context context;

    public int getInitialTimeout() {
        return initialTimeout;
    }
    
    public void setInitialTimeout(int initialTimeout) {
        this.initialTimeout = initialTimeout;
    }
    
    public int getMaxTimeout() {
          return maxTimeout;
    }
    
    public void setMaxTimeout(int maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public int getRetryCount() {
        return retryCount;
    }
    
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    
    public boolean isLogging() {
        return logging;
    }

    public void setLogging(boolean value) {
        logging = value;
    }


    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public Context getContext() { return this.context; }
    public void setContext(Context appContext) { this.context = appContext;}

}
