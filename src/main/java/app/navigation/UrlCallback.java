package app.navigation;

import androidx.annotation.Nullable;

/** Starts the navigation to the destination a link resolved to, and answers its status. */
public class UrlCallback extends IntentCallback {

    public UrlCallback(NavigationManager manager, @Nullable DestinationStatusCallback callback) {
        super(manager, callback);
    }
}
