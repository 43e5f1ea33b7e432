package com.obreno.cd2.careasyapps.devices.SmartApps;

/** The software line of a Harman head unit, told from its software version. */
public enum HarmanSoftwareType {
    UNKNOWN,
    MID,
    HIGH
}
