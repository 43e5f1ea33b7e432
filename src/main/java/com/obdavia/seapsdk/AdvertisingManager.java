package com.obdavia.seapsdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Holds the context and advertising info and passes the advertising ID to native code.
 */
class AdvertisingManager {

    private Context context = null;

    public AdvertisingIdClient.Info advertisingInfo = null;

    public AdvertisingManager(Context context) {
        this.context = context;
    }

    public static Context getContext(AdvertisingManager instance) {
        return instance.context;
    }

    /**
     * Lets callers hand the ID to the private native setter.
     */
    public static void pushAdvertisingId(AdvertisingManager instance, String advertisingId) {
        instance.NCSetAdvertisingID(advertisingId);
    }

    private void NCSetAdvertisingID(String advertisingId) { SeapNatives.NCSetAdvertisingID(advertisingId); }

}
