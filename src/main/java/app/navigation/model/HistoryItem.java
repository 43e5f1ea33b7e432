/*
 * One visited destination as stored in the history file: its coordinates, a timestamp in
 * milliseconds, address text and an accumulated rating. Fields are boxed, so each can be null
 * unless it is filled in.
 */
package app.navigation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryItem {
    /**
     * The keys "latitud" and "longitud" must stay as they are, because the deserializer and saved
     * files use exactly these names.
     */
    @SerializedName("latitud")
    @Expose
    private Double latitude;
    @SerializedName("longitud")
    @Expose
    private Double longitude;
    /**
     * Epoch milliseconds, taken from a request's start date and read back through Calendar when
     * searching for the nearest destination.
     */
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Sum of all ratings added for this place; it starts at 0.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }
}
