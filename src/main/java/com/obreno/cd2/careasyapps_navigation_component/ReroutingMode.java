package com.obreno.cd2.careasyapps_navigation_component;

/** Whether the head unit reroutes by itself, asks first, or keeps the route; sent by ordinal. */
public enum ReroutingMode {
    AUTOMATIC,
    ASK,
    OFF
}
