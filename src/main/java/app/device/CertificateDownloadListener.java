package app.device;

import java.util.Map;

/** Gets a downloaded certificate ({"certificate": bytes}) or the error that stopped it. */
public interface CertificateDownloadListener {
    void result(Map map);

    void error(CeaError error);
}
