package app.device;

/** Receives the errors of a session that no request is waiting for. */
public interface ErrorListener {
    void onError(CeaError error);
}
