/*
 * Tracks one navigation request. It holds an id, a target position, a start listener, a creation
 * time and a status that begins as PENDING. setStatus records the start time when the status
 * becomes CURRENT and the end time when it becomes FINISHED. The other statuses leave both dates
 * untouched, so each date stays null until its status is first set.
 */
package app.navigation;

import androidx.annotation.NonNull;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus;

import java.util.Date;

public class NavigationRequest {

    private final String id;
    private final Date createdDate;
    private final GeoPoint position;
    private NavigationStartListener listener;
    private CeaNavigationStatus status;
    private Date startDate;
    private Date endDate;


    public NavigationRequest(String id, @NonNull GeoPoint position, NavigationStartListener listener) {
        this.id = id;
        this.position = position;
        this.listener = listener;
        this.createdDate = new Date();
        this.status = CeaNavigationStatus.PENDING;
    }

    public String getId() {
        return id;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public GeoPoint getPosition() {
        return position;
    }

    public CeaNavigationStatus getStatus() {
        return status;
    }

    public void setStatus(CeaNavigationStatus status) {
        this.status = status;

        // Setting CURRENT or FINISHED again overwrites the earlier timestamp with the current
        // time.
        if (status == CeaNavigationStatus.CURRENT) {
            this.startDate = new Date();
        } else if (status == CeaNavigationStatus.FINISHED) {
            this.endDate = new Date();
        }

    }


    public NavigationStartListener getListener() {
        return listener;
    }
}
