package app;

import com.fca.myconnect.alfaromeo.iap.R;

/** The app's resource ids under the names some screens reach them by: AppResources.ViewIds.x is R.id.x. */
public final class AppResources {
    private AppResources() {}

    public static class ViewIds extends R.id {}
}
