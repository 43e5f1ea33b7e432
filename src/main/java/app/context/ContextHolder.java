/*
 * Keeps one process-wide ContextHolder in a static field; init must run before getInstance, which
 * returns null until then.
 */
package app.context;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

public class ContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static ContextHolder instance;
    public final Context context;

    public ContextHolder(@NonNull Context context) {
        this.context = context;
    }

    public static ContextHolder getInstance() {
        return instance;
    }

    /**
     * Each call replaces the previous holder, so older references keep the earlier context.
     */
    public static void init(@NonNull Context context) {
        ContextHolder.instance = new ContextHolder(context);
    }

    @NonNull
    public Context getContext() {
        return context;
    }
}
