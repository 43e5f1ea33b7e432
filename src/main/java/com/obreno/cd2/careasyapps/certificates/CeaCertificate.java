package com.obreno.cd2.careasyapps.certificates;

import android.util.Base64;

/**
 * The certificates and revocation lists a head unit needs, each written to its own CEA signal as
 * Base64 text.
 */
public enum CeaCertificate {
    HUCRT("HUCRT", "CEA.Security.HUCertificate"),
    ICCRT("ICCRT", "CEA.Security.ICCertificate"),
    ICCRL("ICCRL", "CEA.Security.ICCRL"),
    ECCRT("ECCRT", "CEA.Security.ECCertificate"),
    ECCRL("ECCRL", "CEA.Security.ECCRL"),
    VCACRL("VCACRL", "CEA.Security.VCACRL");

    private final String name;
    private final String ceaSignalName;

    CeaCertificate(String name, String ceaSignalName) {
        this.name = name;
        this.ceaSignalName = ceaSignalName;
    }

    public String getName() {
        return name;
    }

    public String getCeaSignalName() {
        return ceaSignalName;
    }

    /** The certificate bytes as the signal value. */
    public String getCertificateValue(byte[] value) {
        return Base64.encodeToString(value, Base64.NO_WRAP);
    }
}
