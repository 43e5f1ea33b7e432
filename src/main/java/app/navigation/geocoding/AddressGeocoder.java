/*
 * Looks up addresses by name through Android's Geocoder and returns up to ten matches. It returns
 * an empty list while another lookup on this instance is running, or when the lookup fails with an
 * I/O error.
 */
package app.navigation.geocoding;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import app.context.ContextHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddressGeocoder {

    public static final String TAG = "GeoCodingHelper";
    public static final int MAX_RESULTS = 10;

    public final Geocoder geocoder;
    public boolean busy = false;

    public AddressGeocoder() {
        geocoder = new Geocoder(ContextHolder.getInstance().getContext());
    }

    public List<Address> geocode(String address) {
        // An overlapping call gets an empty list immediately rather than waiting for the running
        // lookup.
        if (busy) {
            return new ArrayList<>();
        }
        busy = true;
        try {
            return geocoder.getFromLocationName(address, MAX_RESULTS);
        } catch (IOException e) {
            Log.e(TAG, "Exception while requesting Geocoding", e);
            return new ArrayList<>();
        } finally {
            // Cleared in finally, so a failed lookup does not leave this geocoder refusing every
            // later call.
            busy = false;
        }
    }
}
