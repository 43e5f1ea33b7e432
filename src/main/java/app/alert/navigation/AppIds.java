package app.alert.navigation;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * The app's resource ids under the names the code reaches them by: AppIds.x, AppIds.ViewIds.x and
 * AppIds.id.x are R.id.x, AppIds.Styleable.x is R.styleable.x (inherited static fields; Java,
 * because a Kotlin object can't hand on a Java class's statics).
 */
public class AppIds extends R.id {
    public static class ViewIds extends R.id {
    }

    public static class id extends R.id {
    }

    public static class Styleable extends R.styleable {
    }
}
