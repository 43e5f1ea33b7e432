package cea.sdk.connector.core.certificates;

import app.device.CertificateDownloadListener;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.certificates.CeaCertificate;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;

/** A certificate to fetch for a head unit: which one, for which UIN, key type and environment. */
public class CertificateRequest {
    private final CeaCertificate certificate;
    private final String uin;
    private final CeaEnvironment environment;
    private final CeaCertificateCypher cypher;
    private final CertificateDownloadListener listener;

    public CertificateRequest(CeaCertificate certificate, String uin, CeaEnvironment environment,
                              CeaCertificateCypher cypher, CertificateDownloadListener listener) {
        this.certificate = certificate;
        this.uin = uin;
        this.environment = environment;
        this.cypher = cypher;
        this.listener = listener;
    }

    public CeaCertificate getCertificate() {
        return certificate;
    }

    public String getUin() {
        return uin;
    }

    public CeaEnvironment getEnvironment() {
        return environment;
    }

    public CeaCertificateCypher getCypher() {
        return cypher;
    }

    public CertificateDownloadListener getListener() {
        return listener;
    }
}
