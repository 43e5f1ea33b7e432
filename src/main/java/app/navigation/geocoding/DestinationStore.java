/*
 * Keeps a destination history as one JSON file in the app's internal files directory. The file is
 * read whole and rewritten whole on each change. Each operation loads the file, edits the
 * in-memory History and saves it back, so changes build on the file's current contents. A file
 * that cannot be opened loads as an empty history.
 */
package app.navigation.geocoding;

import app.navigation.NavigationRequest;
import app.navigation.NavigationUtils;
import app.navigation.Position;
import app.navigation.model.History;
import app.navigation.model.HistoryItem;

import app.context.ContextHolder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Addresses will be stored in a json file in the internal memory.
 */
public class DestinationStore {

    public static final String FILE_NAME = "destinationsPushed.json";

    /**
     * Stores the request's id as the address text and its start date in milliseconds as the
     * timestamp. The rating starts at 0.
     */
    public static void recordArrival(NavigationRequest request) {
        final HistoryItem historyItem = new HistoryItem();
        historyItem.setAddress(request.getId());
        historyItem.setLatitude(request.getPosition().getLatitude());
        historyItem.setLongitude(request.getPosition().getLongitude());
        historyItem.setTimestamp(request.getStartDate().getTime());
        historyItem.setRating(0);
        final History history = load();
        history.getItems().add(historyItem);
        save(history);
    }

    /**
     * Adds the rating to every item whose coordinates equal lat and lon exactly, so duplicate
     * entries for the same place each receive it. If nothing matches, the file is still rewritten
     * with the same contents.
     */
    public static void addRating(int rating, double lat, double lon) {
        final History history = load();
        final List<HistoryItem> items = history.getItems();

        for (int index = 0; index < items.size(); index++) {
            HistoryItem historyItem = items.get(index);
            if (historyItem.getLatitude() == lat && historyItem.getLongitude() == lon) {
                historyItem.setRating(historyItem.getRating() + rating);
                items.set(index, historyItem);
            }
        }

        save(history);
    }

    public static List<HistoryItem> getHistoryItems() {
        return load().getItems();
    }

    /**
     * Returns the item nearest in time of day on the current weekday, or null if there is none.
     */
    public static Position getNearestDestination() {
        return NavigationUtils.findNearestDestination(getHistoryItems());
    }

    public static History load() {
        final File contextDir = ContextHolder.getInstance().getContext().getFilesDir();
        final File destinationsFile = new File(contextDir, FILE_NAME);
        History history;
        try {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            // The custom deserializer fills in defaults for any fields missing from stored
            // entries.
            gsonBuilder.registerTypeAdapter(HistoryItem.class, new HistoryItemDeserializer());
            final Gson gson = gsonBuilder.create();
            final BufferedReader reader = new BufferedReader(
                    new FileReader(destinationsFile));
            try {
                history = gson.fromJson(reader, History.class);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            history = new History();
            history.setItems(new ArrayList<HistoryItem>());
        }

        return history;
    }

    public static void save(History history) {
        final File contextDir = ContextHolder.getInstance().getContext().getFilesDir();
        final File destinationsFile = new File(contextDir, FILE_NAME);

        try {
            // FileWriter truncates the file, so what gets written is the complete new history.
            final FileWriter writer = new FileWriter(destinationsFile);
            try {
                // Plain Gson still writes the @SerializedName keys, which are the same keys that
                // load and the deserializer read.
                writer.write(new Gson().toJson(history));
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // Write failures are ignored
        }
    }
}
