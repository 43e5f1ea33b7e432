/*
 * Serializable holder of a Date, a text and an optional integer position. The date is formatted
 * with SimpleDateFormat using the default locale and time zone. fromJson2 builds a Gson instance
 * with DateTypeAdapter, which reads date strings by trying four ISO-like patterns in turn and
 * writes them in the first pattern. In the quoted 'Z' patterns, Z is a literal letter rather than
 * an offset, so those strings are written and read as default-zone local time.
 */
package app.device;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and Text.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class TimedValue implements Serializable {

    /**
     * Date.
     */
    public Date date;

    // JSON key "KeyCarPosition" maps to this field, while date and text use their Java field names
    // as keys.
    @SerializedName("KeyCarPosition")
    private Integer keyCarPosition;

    /**
     * Text.
     */
    public String text;

    /**
     * Init values.
     */
    public TimedValue(Date date, String text, Integer keyCarPosition) {
        this.date = date;
        this.text = text;
        this.keyCarPosition = keyCarPosition;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getKeyCarPosition() {
        return keyCarPosition;
    }

    public void setKeyCarPosition(Integer keyCarPosition) {
        this.keyCarPosition = keyCarPosition;
    }

    public String formatIsoDate() {
        return formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    @SuppressLint("SimpleDateFormat")
    public String formatDate(String dateFormat) {
        // A null format falls back to the same pattern formatIsoDate uses; date must be non-null
        // or format throws.
        dateFormat = (dateFormat == null ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : dateFormat);
        // A fresh formatter on each call means no formatter state is shared between callers.
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }


    public static TimedValue fromJson2(final String data) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // With this adapter registered, Date fields are parsed from strings by parseDate instead
        // of by Gson's default date handling.
        gsonBuilder.registerTypeAdapter(Date.class, new TimedValue.DateTypeAdapter());
        final Gson gson = gsonBuilder.create();
        return gson.fromJson(data, TimedValue.class);
    }

    public static class DateTypeAdapter extends TypeAdapter<Date> {

        /**
         * The order matters because the first pattern that parses wins. The last two parse a
         * numeric offset such as +0100, while the first two ignore zones and use the default time
         * zone.
         */
        public final String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ssZ"
        };

        @SuppressLint("SimpleDateFormat")
        public final Date parseDate(String dateString) throws ParseException {
            for (String pattern : patterns) {
                try {
                    final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                    sdf.setTimeZone(TimeZone.getDefault());
                    return sdf.parse(dateString);
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
            // Reached only after all four patterns have thrown; the error offset is always 0.
            throw new ParseException("Unparseable date:" + dateString, 0);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // No time zone is set, so the formatter uses the default zone, the same one read
                // uses, and a write-then-read round trip keeps the instant at millisecond
                // precision.
                final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                out.value(formatter.format(value));
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in != null) {
                // A JSON null is consumed so the reader advances, and it maps to a null Date.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                try {
                    return this.parseDate(in.nextString());
                } catch (ParseException e) {
                    // The checked ParseException is wrapped in Gson's unchecked JsonParseException
                    // so it can escape read.
                    throw new JsonParseException(e);
                }
            } else {
                return null;
            }
        }
    }


}
