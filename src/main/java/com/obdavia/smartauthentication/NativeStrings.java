package com.obdavia.smartauthentication;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Looks up string constants by index from the native library.
 */
class NativeStrings {
    @Nullable
    static private String PtpJhBPx(int index) { return Xsalib.PtpJhBPx(index); }

    /**
     * These are resolved when the class is first used, so the native library must already be
     * loaded. A missing entry yields "".
     */
    static public final String thirdConstant = lookupString(2);
    static public final String headerKey = lookupString(0);
    static public final String headerValue = lookupString(1);

    /**
     * Returns the string constant with the given index.
     *
     * @param index a string constant.
     * @return string value, or an empty string if none was found.
     */
    @NonNull
    static public String lookupString(int index) {
        // null becomes "", so callers can compare with equals directly.
        String lookupStr = PtpJhBPx(index);
        return lookupStr == null ? "" : lookupStr;
    }
}
