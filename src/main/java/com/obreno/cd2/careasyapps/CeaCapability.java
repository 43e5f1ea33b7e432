package com.obreno.cd2.careasyapps;

/** What the app looks for: SmartApps head units over Bluetooth; anything else over IP. */
public enum CeaCapability {
    SMART_APPS,
    IP
}
