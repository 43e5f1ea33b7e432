package com.obreno.cd2.careasyapps_navigation_component;

/** Where a destination or waypoint sent to the head unit's navigation stands. */
public enum CeaNavigationStatus {
    PENDING,
    CURRENT,
    FINISHED,
    NOT_AVAILABLE
}
