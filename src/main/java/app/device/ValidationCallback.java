package app.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Callback that provides the result of a validation task.
 */
public interface ValidationCallback {
    void onSuccess();

    /**
     * date is the parsed car date when it is known, otherwise null.
     */
    void onError(@NonNull CeaError error, @Nullable Date date);
}
