package com.obdavia.seapsdk;

/**
 * Stops the watchdog's monitoring and background work (SeapMobile.shutdown schedules it).
 */
class ShutdownTask implements Runnable {
    private final Watchdog watchdog;

    ShutdownTask(Watchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public void run() {
        if (watchdog.executor != null) {
            watchdog.executor.shutdownNow();
            watchdog.executor = null;
        }
        watchdog.scheduler.shutdown();
    }
}
