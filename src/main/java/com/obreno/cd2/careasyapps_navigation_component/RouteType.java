package com.obreno.cd2.careasyapps_navigation_component;

/** The route the head unit is asked to compute; sent by ordinal. */
public enum RouteType {
    FASTEST,
    SHORTEST,
    ECO
}
