package cea.sdk.connector.core.certificates;

import android.content.Context;

import app.config.foundation.core.logging.Logger;
import app.device.CeaError;

import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the certificates and revocation lists head units need from the backend
 * (GET {backend}/certificates/{environment}/{name}?cypher=..&uin=..), keeps the last copy of each
 * in the cache and answers {"certificate": bytes}. The backend is the one the app talks to
 * (the "backend.url" setting); without it, or when it fails, a cached copy is answered if there
 * is one.
 */
public final class CrlService {
    private static final CrlService INSTANCE = new CrlService();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private File cacheDir;

    private CrlService() {
    }

    public static CrlService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        cacheDir = new File(context.getCacheDir(), "certificates");
    }

    /** Fetches in the background; the request's listener, if any, gets the bytes or the error. */
    public void fetch(CertificateRequest request) {
        executor.execute(() -> {
            byte[] bytes = download(request);
            File cached = cacheFile(request);
            if (bytes != null && cached != null) {
                try {
                    cached.getParentFile().mkdirs();
                    Files.write(cached.toPath(), bytes);
                } catch (IOException e) {
                    Logger.INSTANCE.debug("CrlService: cache not written " + e.getMessage());
                }
            } else if (bytes == null && cached != null && cached.exists()) {
                try {
                    bytes = Files.readAllBytes(cached.toPath());
                } catch (IOException e) {
                    Logger.INSTANCE.debug("CrlService: cache not read " + e.getMessage());
                }
            }
            if (request.getListener() == null) return;
            if (bytes != null) {
                request.getListener().result(Collections.singletonMap("certificate", bytes));
            } else {
                request.getListener().error(new CeaError(CEACommunicationsStatus.SERV_UNAVAIL));
            }
        });
    }

    private File cacheFile(CertificateRequest request) {
        if (cacheDir == null) return null;
        String uin = request.getUin() != null ? "-" + request.getUin() : "";
        return new File(cacheDir, request.getCertificate().getName() + "-" + request.getCypher() + uin);
    }

    private byte[] download(CertificateRequest request) {
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) return null;
        try {
            String environment = request.getEnvironment() != null ? request.getEnvironment().name().toLowerCase(Locale.ROOT) : "production";
            StringBuilder url = new StringBuilder(base.replaceAll("/+$", ""))
                    .append("/certificates/").append(environment).append('/').append(request.getCertificate().getName())
                    .append("?cypher=").append(request.getCypher());
            if (request.getUin() != null) url.append("&uin=").append(URLEncoder.encode(request.getUin(), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            try {
                if (connection.getResponseCode() != 200) return null;
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = in.read(buffer)) >= 0) out.write(buffer, 0, count);
                    return out.toByteArray();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Logger.INSTANCE.debug("CrlService: download failed " + e.getMessage());
            return null;
        }
    }
}
