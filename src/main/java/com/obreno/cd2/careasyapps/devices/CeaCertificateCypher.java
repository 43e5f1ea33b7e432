package com.obreno.cd2.careasyapps.devices;

/** The key type of the certificates a device takes. */
public enum CeaCertificateCypher {
    RSA,
    ECC
}
