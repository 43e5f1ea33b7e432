package app.device;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.foundation.core.logging.Logger;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Static helpers for car data JSON, Base64 and hex conversion, date checks and log output.
 */
public class CarDataUtils {

  public static final String JSON_ERROR_MESSAGE = "Error getting data from json";

  public static class DateValidator {
    /**
     * Defines the acceptable time range for carData validation.
     * <p>
     * This class uses two window ranges (or time frames):
     * <ul>
     *   <li><b>DAYS_BEFORE:</b> Number of days before the reference (today)
     *       to define the start of the allowed range.</li>
     *   <li><b>DAYS_AFTER:</b> Number of days after the reference (today)
     *       to define the end of the allowed range.</li>
     * </ul>
     * Together, these constants define the <b>valid date range window</b>
     * for carData timestamps.
     */
    public static class DateWindow {
      /**
       * Number of days before the reference date (today) that is allowed.
       * <p>
       * For example, -7 means "7 days in the past".
       */
      public static final int DAYS_BEFORE = -7;

      /**
       * Number of days after the reference date (today) that is allowed.
       * <p>
       * For example, 1 means "tomorrow".
       */
      public static final int DAYS_AFTER = 1;
    }

    /**
     * Checks if the given date is within the configured week date range.
     * The range is determined by:
     * <ul>
     *   <li>Start: {@code DAYS_BEFORE} days before today (inclusive)</li>
     *   <li>End: {@code DAYS_AFTER} days after today (inclusive)</li>
     * </ul>
     * For example, if DAYS_BEFORE = -7 and DAYS_AFTER = 1,
     * then the valid range is from one week ago to tomorrow.
     *
     * @param date the date to check
     * @return true if the date is within the allowed range, false otherwise
     */
    public static boolean isWithinWeek(Date date) {
      // A missing date is treated as out of range.
      if (date == null) {
        return false;
      }
      // Current time
      long today = new Date().getTime();
      // Calculate boundaries for the week
      Calendar calendar = Calendar.getInstance();
      // Start: 7 days before today
      calendar.setTimeInMillis(today);
      // The window is measured from the current instant, not from midnight, and both ends are
      // inclusive. Calendar.add rolls across month ends. At 10:00 on the 15th the window runs from
      // 10:00 on the 8th to 10:00 on the 16th.
      calendar.add(Calendar.DAY_OF_MONTH, DateWindow.DAYS_BEFORE);
      long start = calendar.getTimeInMillis();
      // End: 1 day after today (tomorrow)
      calendar.setTimeInMillis(today);
      calendar.add(Calendar.DAY_OF_MONTH, DateWindow.DAYS_AFTER);
      long end = calendar.getTimeInMillis();
      // Convert provided date to milliseconds
      long dateTime = date.getTime();
      // Check if date is within range
      return dateTime >= start && dateTime <= end;
    }

    /**
     * Validates the date from a carData JSON string.
     *
     * @param carData  The carData JSON string to validate.
     * @param listener The callback that provides the result
     */
    public static void validateCarDataDate(final String carData,
                                           final ValidationCallback listener) {
      // Declared outside the try so that failures after parsing still report the parsed date,
      // while earlier failures report null.
      Date carTime = null;
      try {
        String data = extractCarData(carData);
        TimedValue timedValue = TimedValue.fromJson2(data);
        carTime = timedValue.getDate();
        // An out-of-range date gives TIME_CARDATA_ERROR with the date. Parse and other failures
        // give SERV_UNAVAIL.
        if (!isWithinWeek(carTime)) {
          Logger.LOG.warn("CarData date is not in range: " + timedValue.formatIsoDate());
          listener.onError(new CeaError(CEACommunicationsStatus.TIME_CARDATA_ERROR), carTime);
          return;
        }
        // If we reach here, date is valid
        listener.onSuccess();
      } catch (JSONException | JsonParseException e) {
        Logger.LOG.warn("Error parsing carData date: " + carData);
        listener.onError(new CeaError(CEACommunicationsStatus.SERV_UNAVAIL), carTime);
      } catch (Exception e) {
        Logger.LOG.warn("Exception: " + e);
        listener.onError(new CeaError(CEACommunicationsStatus.SERV_UNAVAIL), carTime);
      }
    }
  }

  public static class LogPrinter {
    /*
      Maximum length of a single log chunk.
     */
    public static final int MAX_LOG_LENGTH = 3800;

    public interface LineConsumer {
      void accept(String line);
    }

    /**
     * Outputs the value in chunks of at most {@code MAX_LOG_LENGTH} characters.
     */
    public static void printLong(@NonNull final String value,
                                  @NonNull LineConsumer consumer) {
      printChunked(value, consumer, MAX_LOG_LENGTH);
    }

    public static void printChunked(@NonNull final String value,
                                     @NonNull final LineConsumer printer,
                                     final int maxChunkLength) {
      try {
        int length = value.length();
        // Runs chunkCount + 1 times. For example, 8000 characters at 3800 print as 3800, 3800 and
        // 400. An exact multiple such as 7600 adds a final empty chunk, and an empty value prints
        // one empty chunk.
        int chunkCount = length / maxChunkLength;
        int start = 0;
        for (int i = 0; i <= chunkCount; i++) {
          int end = start + maxChunkLength;
          String substring = value.substring(start, Math.min(end, length));
          printer.accept(substring);
          start = end;
        }
      } catch (Exception e) {
        Logger.LOG.error(e, "Error printing long log");
        // Reached when maxChunkLength is 0 or negative. Chunks already printed may precede this
        // full copy.
        printer.accept(value); // Fallback: print as-is
      }
    }

    /**
     * Pretty-prints a JSON object string with indentation.
     *
     * @param body The JSON string to format.
     * @return The formatted string, the input if it is not a JSON object, or an empty string for null.
     */
    @NonNull
    public static String formatJson(@Nullable String body) {
      if (body == null) {
        return "";
      }
      try {
        JSONObject json = new JSONObject(body);
        return toPrettyString(json);
      } catch (JSONException e) {
        return body;
      }
    }

    /**
     * Pretty-prints UTF-8 encoded JSON object bytes.
     */
    @NonNull
    public static String formatJsonBytes(@NonNull byte[] body) {
      String input = new String(body, UTF_8);
      try {
        JSONObject json = new JSONObject(input);
        return toPrettyString(json);
      } catch (JSONException e) {
        return input;
      }
    }

    @NonNull
    public static String toPrettyString(@NonNull JSONObject json) {
      try {
        // Indented by four spaces per level, with compact output as the fallback.
        return json.toString(4);
      } catch (JSONException e) {
        return json.toString();
      }
    }
  }

  /**
   * A numeric "Error" overrides a numeric "resultCode", and non-numeric values are ignored. The
   * result is -1 when neither is a number. Missing keys are logged, not thrown.
   */
  public static int getResultCode(final JSONObject obj) {
    int code = -1;
    Object tmp = null;
    try {
      tmp = obj.get("resultCode");
    } catch (JSONException e) {
      Logger.LOG.error(e, JSON_ERROR_MESSAGE);
    }
    if (tmp instanceof Number) {
      code = ((Number) tmp).intValue();
    }
    try {
      tmp = obj.get("Error");
    } catch (JSONException e) {
      Logger.LOG.error(e, JSON_ERROR_MESSAGE);
    }
    if (tmp instanceof Number) {
      code = ((Number) tmp).intValue();
    }
    return code;
  }

  @Nullable
  public static String extractUin(@Nullable Map map) {
    String uin = null;
    if (map != null) {
      String data = "";
      // Only the value seen last in keySet order is used, and a null value throws
      // NullPointerException. An empty map parses "" and returns null after a logged
      // JSONException.
      for (Object key : map.keySet()) {
        data = map.get(key).toString();
      }
      try {
        data = extractCarData(data);
        // A plain substring test. If "uin" appears only in other text, get throws JSONException,
        // which is logged and leaves null.
        if (data.indexOf("uin") >= 0) {
          JSONObject jsonObject = new JSONObject(data);
          uin = jsonObject.get("uin").toString();
        }
      } catch (JSONException e) {
        Logger.LOG.error(e, JSON_ERROR_MESSAGE);
      }
    }
    return uin;
  }

  @SuppressLint("ObsoleteSdkInt")
  public static String decodeBase64(String input) {
    try {

      // Input that is not valid Base64 is returned unchanged instead of failing.
      byte[] bytes = android.util.Base64.decode(input, android.util.Base64.DEFAULT);
      return new String(bytes, UTF_8);

    } catch (java.lang.Exception e) {
      Logger.LOG.error(e, "Error decoding uin");
      return input;
    }
  }

  public static String extractCarData(final String tmp) throws JSONException {
    return decodeCarData(tmp);
  }

  /**
   * A string CarData is Base64-decoded, and any other value is returned as its JSON text. A
   * missing key throws JSONException.
   */
  public static String decodeCarData(String tmp) throws JSONException {
    JSONObject jsonData = new JSONObject(tmp);
    Object str = jsonData.get("CarData");
    if (str instanceof String) {
      tmp = decodeBase64((String) str);
    } else {
      tmp = str.toString();
    }
    return tmp;
  }

  public static String getVersion(JSONObject jsonInfos) {
    String version = null;
    if (jsonInfos != null) {
      try {
        version = jsonInfos.getString("version");
      } catch (java.lang.Exception e) {
        Logger.LOG.error(e, JSON_ERROR_MESSAGE);
      }
    }
    return version;
  }

  /**
   * Uppercase digits, indexed by nibble value 0 to 15.
   */
  public static final byte[] HEX_CHARS = "0123456789ABCDEF".getBytes(UTF_8);

  public static String toHex(final byte[] input) {
    byte[] hexChars = new byte[input.length * 2];
    for (int i = 0; i < input.length; i++) {
      // Masking stops negative bytes from producing negative indexes. For example, (byte) 0xFF
      // becomes 255, which gives "FF".
      int v = input[i] & 0xFF;
      hexChars[i * 2] = HEX_CHARS[v >>> 4];
      hexChars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
    }
    return new String(hexChars, UTF_8);
  }

  /**
   * Expects an even length and accepts either case, so "0AFF" gives {0x0A, (byte) 0xFF}. An odd
   * length throws StringIndexOutOfBoundsException on the last character.
   */
  public static byte[] fromHex(final String value) {
    int len = value.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      data[i / 2] = (byte) ((Character.digit(value.charAt(i), 16) << 4)
              + Character.digit(value.charAt(i + 1), 16));
    }
    return data;
  }

  /**
   * Test if a {@link JSONObject} can be retrieved from a string representing a {@link JSONArray}.
   * The array is expected to be not empty, the first element is used.
   *
   * @param jsonString the String stored as JSONArray
   * @return the first element of the array as a JSONObject or null
   */
  @Nullable
  public static JSONObject getFirstObject(@Nullable String jsonString) throws JSONException {
    // Any failure, such as text that is not an array or a first element that is not an object,
    // yields null. The declared JSONException never escapes.
    try {
      // No string or empty String -> null
      if (jsonString == null || jsonString.isEmpty()) {
        return null;
      }
      JSONArray array = new JSONArray(jsonString);
      // not empty JSONArray, read the first element
      if (array.length() > 0) {
        return array.getJSONObject(0);
      }
    } catch (Exception e) {
      // return null
    }
    return null;
  }

  public static String getDeviceInfo() {
    String deviceModel = "Unknown";
    String deviceManufacturer = "Unknown";
    String sdkVersion = "Unknown";
    // Each value keeps "Unknown" if reading the build fields throws.
    try {
      deviceModel = android.os.Build.MODEL;
      deviceManufacturer = android.os.Build.MANUFACTURER;
      sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    } catch (Exception e) {
      // Nothing to do
    }
    return System.lineSeparator() + "------------------- CarEasyApps Device Information ------------------" + System.lineSeparator()
            + "                    Model: " + deviceModel + System.lineSeparator()
            + "                    Manufacturer: " + deviceManufacturer + System.lineSeparator()
            + "                    SDK: " + sdkVersion + System.lineSeparator()
            + "---------------------------------------------------------------------";
  }

  /**
   * Converts a JSON object into a map; returns an empty map for JSONObject.NULL and null on error.
   */
  public static Map<String, String> toMap(JSONObject object) {
    try {
      Map<String, String> map = new HashMap<>();
      // JSONObject.NULL yields an empty map, and a JSONException yields null.
      return object != JSONObject.NULL ? toMapOrThrow(object) : map;
    } catch (JSONException e) {
      return null;
    }
  }

  /**
   * Converts a JSON object into a map, nested objects are stored as their JSON text.
   */
  public static Map<String, String> toMapOrThrow(JSONObject object) throws JSONException {
    Map<String, String> map = new HashMap<>();
    Iterator<String> iterator = object.keys();
    while (iterator.hasNext()) {
      String key = iterator.next();
      Object value = object.get(key);
      if (value instanceof JSONObject) {
        value = value.toString();
      }
      // Values must be strings or objects. A number, boolean, array or JSONObject.NULL makes the
      // cast throw ClassCastException, which toMap does not catch.
      map.put(key, (String) value);
    }
    return map;
  }
}
