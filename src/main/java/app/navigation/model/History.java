/*
 * Root object of the history file, holding its entries under the JSON key "History". The list
 * stays null until it is set or loaded.
 */
package app.navigation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class History {
    @SerializedName("History")
    @Expose
    private List<HistoryItem> items = null;

    public List<HistoryItem> getItems() {
        return items;
    }

    public void setItems(List<HistoryItem> items) {
        this.items = items;
    }
}
