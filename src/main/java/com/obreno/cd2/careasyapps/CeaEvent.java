package com.obreno.cd2.careasyapps;

/** What a device is doing on its own while a request waits: sending a token or fixing a certificate. */
public enum CeaEvent {
    SENDING_TOKEN,
    FIXING_HU_CERTIFICATE,
    FIXING_IC_CERTIFICATE,
    FIXING_IC_CRL,
    FIXING_EC_CERTIFICATE,
    FIXING_VCA_CRL
}
