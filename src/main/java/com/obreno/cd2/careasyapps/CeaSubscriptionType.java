package com.obreno.cd2.careasyapps;

/** How a subscribed signal is delivered: on every change, every period, or beyond a tolerance. */
public enum CeaSubscriptionType {
    DEFAULT,
    PERIOD,
    TOLERANCE
}
