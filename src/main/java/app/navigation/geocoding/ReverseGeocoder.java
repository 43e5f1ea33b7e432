/*
 * Turns a GeoPoint into at most one Android Address through Geocoder. It returns an empty list
 * when a lookup is already running on this instance, or when the lookup fails with an I/O error.
 */
package app.navigation.geocoding;

import app.navigation.GeoPoint;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import app.context.ContextHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReverseGeocoder {

    public static final String TAG = "ReverseGeoCodingHelper";
    public static final int MAX_RESULTS = 1;

    public Geocoder geocoder;
    public boolean busy = false;

    public ReverseGeocoder() {
        geocoder = new Geocoder(ContextHolder.getInstance().getContext());
    }

    public List<Address> reverseGeocode(GeoPoint point) {
        // An overlapping call returns an empty list immediately instead of waiting.
        if (busy) {
            return new ArrayList<>();
        }
        busy = true;
        try {
            return geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), MAX_RESULTS);
        } catch (IOException e) {
            Log.e(TAG, "Exception while requesting Geocoding", e);
            return new ArrayList<>();
        } finally {
            // Reset in finally, so an exception does not block later lookups.
            busy = false;
        }
    }
}
