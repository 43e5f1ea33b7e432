/*
 * Static helpers for the navigation code. They convert between "HH:MM:SS" strings and seconds, and
 * write and read coordinate text in the "latitude_position:..., longitude_position:..." form.
 * Other helpers pack stage lists into JSON and check protocol version strings. The last one picks,
 * from a destination history, the entry whose time of day is closest to now on the same weekday.
 * parseCoordinates reads back exactly the text that formatCoordinates writes.
 */
package app.navigation;

import app.navigation.model.HistoryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationUtils {

    /**
     * Accepts only 24-hour times from 00:00:00 to 23:59:59, with exactly two digits in each part.
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("^(?:[01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d$");

    /**
     * Returns the total in seconds, e.g. "01:02:03" gives 3600 + 120 + 3 = 3723. Anything that
     * does not match the pattern, such as "24:00:00" or "1:02:03", gives 0.
     */
    public static int parseTime(String time) {

        if (TIME_PATTERN.matcher(time).matches()) {
            final String[] parts = time.split(":");
            return 3600 * Integer.parseInt(parts[0]) +
                    60 * Integer.parseInt(parts[1]) +
                    Integer.parseInt(parts[2]);
        } else {
            return 0;
        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, zero-padding each part to two
     * digits. For example, 3723 gives "01:02:03". Hours are not capped at 23, so 90000 gives
     * "25:00:00".
     */
    public static String formatTime(int time) {
        String hoursStr;
        String minutesStr;
        String secondsStr;

        int hours, minutes, seconds;

        hours = time / 3600;
        time = time - 3600 * hours;

        minutes = time / 60;
        time = time - 60 * minutes;

        seconds = time;

        hoursStr = "";
        if (hours < 10) {
            hoursStr += "0";
        }
        hoursStr += hours + ":";

        // Each string extends the previous one, so secondsStr ends up holding the whole formatted
        // time.
        minutesStr = hoursStr;
        if (minutes < 10) {
            minutesStr += "0";
        }
        minutesStr += minutes + ":";


        secondsStr = minutesStr;
        if (seconds < 10) {
            secondsStr += "0";
        }
        secondsStr += seconds;

        return secondsStr;
    }

    /**
     * Produces text such as "latitude_position:40.1 ,longitude_position:-3.2", which is the form
     * parseCoordinates accepts.
     */
    public static String formatCoordinates(GeoPoint latlng) {
        return "latitude_position:" + latlng.getLatitude() + " ,longitude_position:" + latlng.getLongitude();
    }


    /**
     * True for "1.0.3", "1.0.5", "1.0.6" or any string starting with "1.7".
     */
    public static boolean isSupportedVersion(String version) {
        return isVersion103(version) || isVersion17(version);
    }

    /**
     * Checks if this version is 1.0.3.
     *
     * @return {@code true} if the version is 1.0.3
     */
    public static boolean isVersion103(String version) {
        return version.equals("1.0.3");
    }

    /**
     * Checks if this version is 1.0.5, 1.0.6 or a 1.7 version.
     *
     * @return {@code true} if the version is 1.0.5, 1.0.6 or starts with 1.7
     */
    public static boolean isVersion17(String version) {
        return version.equals("1.0.5") || version.equals("1.0.6") || version.startsWith("1.7") ||
                version.startsWith("1.7.1");
    }

    /**
     * Converts a list of geopoints into a JSONArray.
     *
     * @param stages the list of stages
     * @return a JSONArray with the stages as coordinates text.
     */
    public static JSONArray toStagesArray(List<GeoPoint> stages) {
        // Keeps the input order; each stage becomes one coordinate string, and an empty list gives
        // an empty array.
        final List<String> stagesArray = new ArrayList<>();
        for (GeoPoint stage : stages) {
            stagesArray.add(formatCoordinates(stage));
        }
        return new JSONArray(stagesArray);
    }

    /**
     *
     * @param stages the list of stages
     * @return a JSONObject with the stages as a list of positions.
     */
    public static JSONObject buildStagesJson(List<GeoPoint> stages) {

        // The result looks like {"displaypopup":true,"stages":[...]}. If a put fails, the error is
        // printed and the object is returned with whatever was added before the failure.
        final JSONObject jsonStages = new JSONObject();

        try {
            jsonStages.put("displaypopup", true);
            jsonStages.put("stages", NavigationUtils.toStagesArray(stages));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonStages;
    }

    /**
     * Removes every space, splits on commas, and takes the text after the first colon in each of
     * the first two parts as latitude and longitude. For example, "latitude_position:40.1
     * ,longitude_position:-3.2" gives (40.1, -3.2). Input with fewer than two parts, or a part
     * without a colon, throws an index exception.
     */
    public static GeoPoint parseCoordinates(String coordinates) {
        coordinates = coordinates.replace(" ", "");
        final String[] values = coordinates.split(",");

        String latitude = values[0].split(":")[1];
        String longitude = values[1].split(":")[1];

        return new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    /**
     * Only the weekday and the time of day are compared; the date is ignored. Among items on
     * today's weekday it returns the one closest to now in seconds. Differences do not wrap past
     * midnight, so 23:59:00 and 00:01:00 are 86280 seconds apart. The earliest item in the list
     * wins ties, because only a strictly smaller difference replaces the current best. Returns
     * null when no item falls on today's weekday.
     */
    public static Position findNearestDestination(List<HistoryItem> items) {
        HistoryItem _item = null;
        final Calendar now = Calendar.getInstance();
        final int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        final int nowSeconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        int secondsDiff = Integer.MAX_VALUE;

        for (HistoryItem item : items) {
            final Calendar itemCal = Calendar.getInstance();
            itemCal.setTimeInMillis(item.getTimestamp());
            final int itemDayOfWeek = itemCal.get(Calendar.DAY_OF_WEEK);

            if (itemDayOfWeek == dayOfWeek) {
                final int itemSeconds =
                        itemCal.get(Calendar.HOUR_OF_DAY) * 3600 + itemCal.get(Calendar.MINUTE) * 60 + itemCal.get(Calendar.SECOND);

                final int nearestDiff = Math.abs(nowSeconds - itemSeconds);
                if (nearestDiff < secondsDiff) {
                    secondsDiff = nearestDiff;
                    _item = item;
                }
            }
        }

        if (_item != null) {
            return new Position(_item.getLongitude(), _item.getLatitude(), _item.getAddress());
        }

        return null;
    }
}
