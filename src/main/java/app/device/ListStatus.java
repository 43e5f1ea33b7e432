/*
 * CeaError subtype that carries a list of strings next to the status. Each constructor passes
 * straight to the matching CeaError constructor, and items stays null until setItems is called.
 */
package app.device;

import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.util.List;

@SuppressWarnings({"SameParameterValue", "unused"})
public class ListStatus extends CeaError {
    public List<String> items;

    public ListStatus(CEACommunicationsStatus commStatus) {
        super(commStatus);
    }

    public ListStatus(int errorCode) {
        super(errorCode);
    }

    public ListStatus(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(final List<String> items) {
        this.items = items;
    }
}
