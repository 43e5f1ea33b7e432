package app.navigation;

import androidx.annotation.Nullable;

/** Starts the navigation to the destination an intent resolved to, and answers its status. */
public class IntentCallback implements DestinationCallback {

    protected final NavigationManager manager;
    @Nullable
    protected final DestinationStatusCallback callback;

    public IntentCallback(NavigationManager manager, @Nullable DestinationStatusCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDestination(Position position) {
        manager.startNavigation(position, new NavigationStatusCallback() {
            @Override
            public void onStatus(com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus status) {
                if (callback != null) {
                    callback.onDestinationStatus(position, status);
                }
            }

            @Override
            public void onError(NavigationError error) {
                IntentCallback.this.onError(error);
            }
        });
    }

    @Override
    public void onError(NavigationError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
