/*
 * Reads the raw resource R.raw.info as UTF-8 text, parses it as a JSON object and copies the four
 * optional string fields into a new SdkInfo. A read or parse failure is logged rather than thrown.
 * In that case the SdkInfo is returned with only the fields set before the error.
 */
package app.device;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.foundation.core.logging.Logger;

/**
 * Version info reader reading the version information from a raw JSON resource.
 */
@SuppressWarnings("WeakerAccess")
public class VersionInfoReader {

    public static final String VERSION_KEY = "version";
    public static final String REVISION_KEY = "revision";
    public static final String BUILD_KEY = "build";
    public static final String DATE_KEY = "date";

    public final Context context;

    public VersionInfoReader(Context context) {
        this.context = context;
    }

    public SdkInfo getInfo() {
        return parseInfo(R.raw.info);
    }

    public final String readRawResource(int id) throws IOException {
        try (InputStream inputStream = context.getResources().openRawResource(id)) {
            // The buffer is sized from available() and filled with a single read; the count is
            // only logged, not checked against the buffer length.
            byte[] buffer = new byte[inputStream.available()];
            int count = inputStream.read(buffer);

            Logger.INSTANCE.debug(String.format("readFileFromRawResourcesAsString: %d Bytes read", count));
            return new String(buffer, StandardCharsets.UTF_8);
        }
    }

    public final SdkInfo parseInfo(final int id) {
        final SdkInfo sdkInfo = new SdkInfo();
        try {
            final JSONObject obj = new JSONObject(readRawResource(id));
            // Each key is optional, and an absent key leaves the matching SdkInfo field unset.
            if (obj.has(VERSION_KEY)) {
                sdkInfo.setVersion((String) obj.get(VERSION_KEY));
            }
            if (obj.has(REVISION_KEY)) {
                sdkInfo.setRevision((String) obj.get(REVISION_KEY));
            }
            if (obj.has(BUILD_KEY)) {
                sdkInfo.setBuild((String) obj.get(BUILD_KEY));
            }
            if (obj.has(DATE_KEY)) {
                sdkInfo.setDate((String) obj.get(DATE_KEY));
            }
        } catch (JSONException | IOException e) {
            // Fields already copied before the exception stay set on the returned SdkInfo.
            Logger.INSTANCE.error(e, "readInfoJsonFromFile: ");
        }
        return sdkInfo;
    }

}
