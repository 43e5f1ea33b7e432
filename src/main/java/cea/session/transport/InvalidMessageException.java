package cea.session.transport;

/** A session message or payload that can't be built or parsed. */
public class InvalidMessageException extends Exception {
    public InvalidMessageException(String message) {
        super(message);
    }
}
