/*
 * Builds a HistoryItem from one JSON object by reading each stored key separately, so an entry
 * missing any key still loads. A missing coordinate becomes 0, a missing timestamp becomes the
 * current time, a missing address becomes the empty string and a missing rating becomes 0.
 */
package app.navigation.geocoding;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.navigation.model.HistoryItem;

import java.lang.reflect.Type;

/**
 * Helper class to deserialize the HistoryItem so the files don't break when there is missing values
 */
public class HistoryItemDeserializer implements JsonDeserializer<HistoryItem> {

    @Override
    public HistoryItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Assumes each history entry is a JSON object; any other element type fails this cast.
        final JsonObject obj = (JsonObject) json;
        Double latitude;
        Double longitude;
        Long timestamp;
        String address;
        Integer rating;


        // The keys use the spellings declared in HistoryItem's SerializedName annotations,
        // "latitud" and "longitud".
        final JsonElement latitudeElement = obj.get("latitud");
        if (latitudeElement == null) {
            latitude = 0d;
        } else {
            latitude = latitudeElement.getAsDouble();
        }

        final JsonElement longitudeElement = obj.get("longitud");
        if (longitudeElement == null) {
            longitude = 0d;
        } else {
            longitude = longitudeElement.getAsDouble();
        }

        final JsonElement timestampElement = obj.get("timestamp");
        if (timestampElement == null) {
            // Stamping a missing time with the moment of loading puts the item on today's weekday,
            // with a time of day near now. As a result, it ranks as very close in the
            // nearest-destination search run right after loading.
            timestamp = System.currentTimeMillis();
        } else {
            timestamp = timestampElement.getAsLong();
        }
        final JsonElement addressElement = obj.get("address");
        if (addressElement == null) {
            address = "";
        } else {
            address = addressElement.getAsString();
        }
        final JsonElement ratingElement = obj.get("rating");
        if (ratingElement == null) {
            rating = 0;
        } else {
            rating = ratingElement.getAsInt();
        }

        HistoryItem item = new HistoryItem();
        item.setLatitude(latitude);
        item.setLongitude(longitude);
        item.setTimestamp(timestamp);
        item.setAddress(address);
        item.setRating(rating);

        return item;
    }
}
