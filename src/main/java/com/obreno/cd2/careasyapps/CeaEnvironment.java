package com.obreno.cd2.careasyapps;

/** The backend environment the vehicle SDK was started for. */
public enum CeaEnvironment {
    PRODUCTION,
    PREPRODUCTION,
    DEVELOPMENT
}
