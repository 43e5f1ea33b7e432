/*
 * Lets a SessionMessage retry task re-add or remove a pending message.
 */
package cea.session.transport;

public interface ListenerRegistry {

    void addListener(SessionMessage msg);
    void removeListener(SessionMessage msg);
}
