package app.cea.endpoint;

import java.net.URI;
import java.util.UUID;

/**
 * A head unit found by a transport: its URI (cea://name@address), the service UUID it was reached
 * on and its device name.
 */
public class Endpoint {
    private final URI uri;
    private final UUID serviceUuid;
    private final String name;

    public Endpoint(URI uri, UUID serviceUuid, String name) {
        this.uri = uri;
        this.serviceUuid = serviceUuid;
        this.name = name;
    }

    public URI getUri() {
        return uri;
    }

    /** The address sessions are keyed by; the same URI. */
    public URI getAddress() {
        return uri;
    }

    /** The identifier a stored session is filed under; the same URI. */
    public URI getIdentifier() {
        return uri;
    }

    public String getId() {
        return uri != null ? uri.toString() : null;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Endpoint{" + uri + ", " + serviceUuid + ", " + name + "}";
    }
}
