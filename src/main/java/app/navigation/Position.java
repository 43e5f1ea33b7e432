/*
 * Immutable longitude, latitude and address value. parse reads text laid out like toString output,
 * and fromPositionData copies the fields of a HistoryItem.
 */
package app.navigation;

import app.navigation.model.HistoryItem;

public class Position {
    private final double longitude;
    private final double latitude;
    private final String address;

    /**
     * The constructor takes longitude before latitude, while toString and parse put latitude
     * first.
     */
    public Position(double longitude, double latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "latitude_position: " + latitude + ", longitude_position: " + longitude + ", address: " + address;
    }

    /**
     * Reads latitude, longitude and address in that order, each starting two characters after a
     * ":" (the colon and one space). Trace: "latitude_position: 48.1, longitude_position: 11.5,
     * address: Main St 1" gives "48.1", then "11.5", then "Main St 1".
     */
    public static Position parse(String json) {
        try {
            // Only the first ":" and "," are used as bounds; the key names are never checked.
            int startIndexLatitude = json.indexOf(":");
            int endIndexLatitude = json.indexOf(",");

            String latitudeFilter = json.substring(startIndexLatitude + 2, endIndexLatitude);

            json = json.substring(endIndexLatitude + 1);

            int startIndexLongitude = json.indexOf(":");
            int endIndexLongitude = json.indexOf(",");

            String longitudeFilter = json.substring(startIndexLongitude + 2, endIndexLongitude);

            json = json.substring(endIndexLongitude + 1);

            int startIndexAddress = json.indexOf(":");
            // The address is everything after the third ":", so it may itself contain commas or
            // colons.
            String addressFilter = json.substring(startIndexAddress + 2);

            double latitude = Double.parseDouble(latitudeFilter);
            double longitude = Double.parseDouble(longitudeFilter);

            return new Position(longitude, latitude, addressFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Position fromPositionData(HistoryItem historyItem) {
        return new Position(
                historyItem.getLongitude(),
                historyItem.getLatitude(),
                historyItem.getAddress()
        );
    }
}
