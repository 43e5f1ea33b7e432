/*
 * Polls the phone's own last known location every 30 seconds and reports whether it is inside a
 * radius around a center. start stores the center, prepares a Looper on the calling thread, runs
 * the first check immediately and then blocks in Looper.loop. periodicRunnable reposts itself
 * after every check, even one that throws. stop removes the pending post and quits the looper,
 * which lets start return. The listener receives "true" or "false" only on a change, and
 * onSubscribed fires from the constructor because no device subscription is involved.
 */
package app.navigation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

public class GpsLocationHandler {
    /*
        GPSLocationHandler
        *------------------*
        - <<interface>> LocationEventListener (notifies the caller about location state changes)
    */

    private static final String TAG = "GPSLocationHandler";
    /**
     * Delay between consecutive checks, in milliseconds.
     */
    private static final int UPDATE_INTERVAL_MS = 30 * 1000;

    private final CeaSmartAppsDevice device;
    private final LocationEventListener listener;
    private Location lastLocation;
    private int radius;
    private String lastState = "";
    /**
     * Assigned in start; stop dereferences it, so start must have run first.
     */
    private Handler handler;
    private final Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The context is fetched from the device session on every run rather than cached.
                Context context = device.getCeaConnection().getSessionParameters().context;
                evaluate(context);
            } finally {
                // In finally, so the next check is scheduled even if evaluate throws, although the
                // exception still leaves run.
                handler.postDelayed(periodicRunnable, UPDATE_INTERVAL_MS);
            }
        }
    };

    public GpsLocationHandler(CeaSmartAppsDevice device, LocationEventListener listener) {
        this.device = device;
        this.listener = listener;
        // Called immediately, before start, because there is no device subscription to confirm.
        listener.onSubscribed();
    }

    /**
     * Looper.prepare() throws if the calling thread already has a Looper, so start() can run only
     * once per thread. The first check runs synchronously here; then start() loops on this thread
     * until stop().
     */
    public void start(GeoPoint geoPoint, int radius) {
        this.radius = radius;

        lastLocation = new Location("");
        lastLocation.setLongitude(geoPoint.getLongitude());
        lastLocation.setLatitude(geoPoint.getLatitude());

        Looper.prepare();
        this.handler = new Handler();
        // Called directly rather than posted, so the first state is evaluated before the loop
        // begins.
        periodicRunnable.run();
        // Blocks this thread, dispatching the reposted checks, until stop quits the looper.
        Looper.loop();
    }

    public void stop() {
        this.handler.removeCallbacks(this.periodicRunnable);
        // quitSafely lets messages that are already due finish, then ends the loop so start
        // returns.
        this.handler.getLooper().quitSafely();
    }

    private void evaluate(Context context) {
        Location current = findLastKnownLocation(context);
        // Without a fix or location permission nothing is reported and lastState keeps its value.
        if (lastLocation == null || current == null) {
            return;
        }

        float distance = lastLocation.distanceTo(current);
        // "true" while the current location is within the radius around the center
        String state = distance > radius ? "false" : "true";

        // lastState starts empty, so the first evaluated state is always reported.
        if (!lastState.equals(state)) {
            listener.onResult(state);
            lastState = state;
        }

    }

    @Nullable
    private Location findLastKnownLocation(Context context) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            return null;
        }

        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Returns null only when neither fine nor coarse location permission is granted; either
        // one is enough to continue.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Location gpsLocation = null;
        if (isGPSEnabled) {
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        Location networkLocation = null;
        if (isNetworkEnabled) {
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (gpsLocation != null && networkLocation != null) {
            // A smaller accuracy value means a tighter fix: with GPS at 20 and network at 50 the
            // GPS location wins, and a tie also picks GPS.
            return gpsLocation.getAccuracy() > networkLocation.getAccuracy() ? networkLocation : gpsLocation;
        }
        else if (gpsLocation != null) {
            return gpsLocation;
        }
        // Null when neither provider is enabled or neither has a stored location.
        return networkLocation;

    }
}
