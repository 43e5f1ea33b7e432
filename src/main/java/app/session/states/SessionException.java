package app.session.states;

/** A message that the current session state does not accept. */
public class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }
}
