package com.obreno.cd2.careasyapps_navigation_component;

/** Why a navigation request to the head unit could not be made. */
public enum CeaNavigationErrors {
    BAD_FORMAT(700, "Bad format"),
    DEVICE_UNAVAILABLE(701, "Device unavailable"),
    DEVICE_NOT_COMPATIBLE(702, "Device not compatible"),
    SESSION_NOT_OPENED(703, "Session not opened"),
    NAVIGATION_UNAVAILABLE(704, "Navigation unavailable"),
    INTERNAL_ERROR(705, "Internal error");

    private final int code;
    private final String description;

    CeaNavigationErrors(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
