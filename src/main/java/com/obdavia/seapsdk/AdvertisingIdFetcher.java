/*
 * Looks up the device's advertising identifier on its own thread and hands the outcome to the
 * AdvertisingManager given at construction, through AdvertisingManager.pushAdvertisingId. The
 * fetched info is also stored on manager.advertisingInfo. An id is pushed only when ad tracking is
 * not limited; null is pushed when the lookup fails or tracking is limited.
 */
package com.obdavia.seapsdk;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class AdvertisingIdFetcher extends Thread {

    public AdvertisingIdFetcher(AdvertisingManager handle) {

        this.manager = handle;
    }

    @Override
    public void run() {

        try {

            // The Play services lookup blocks, which is why it runs inside run() on this thread;
            // exceptions other than the three caught below are not handled here.
            this.manager.advertisingInfo = AdvertisingIdClient .getAdvertisingIdInfo(AdvertisingManager.getContext(this.manager).getApplicationContext());

        } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {

            AdvertisingManager.pushAdvertisingId(this.manager, null);

            return;
        }

        try {
            // Any exception in this block, including one from a null info object, falls through to
            // the null report below.
            if (!this.manager.advertisingInfo.isLimitAdTrackingEnabled()) {

                String free_advertising_id = this.manager.advertisingInfo.getId();

                AdvertisingManager.pushAdvertisingId(this.manager, free_advertising_id);

                return;
            }

        } catch (Exception x) {

            // Falls through to reporting no identifier
        }

        AdvertisingManager.pushAdvertisingId(this.manager, null);
    }

    public final AdvertisingManager manager;
}
