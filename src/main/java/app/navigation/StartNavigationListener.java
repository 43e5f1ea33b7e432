package app.navigation;

import androidx.annotation.Nullable;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus;

/** Answers startNavigation: the destination is on its way to the vehicle (PENDING) or the error. */
public class StartNavigationListener implements NavigationStartListener {

    private final NavigationManager manager;
    @Nullable
    private final NavigationStatusCallback callback;

    public StartNavigationListener(NavigationManager manager, @Nullable NavigationStatusCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onStatus(manager.guidanceActive ? CeaNavigationStatus.CURRENT : CeaNavigationStatus.PENDING);
        }
    }

    @Override
    public void onError(NavigationError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
