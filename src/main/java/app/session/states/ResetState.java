package app.session.states;

import app.config.foundation.core.logging.Logger;

import app.cea.session.CeaSession;
import cea.session.transport.SessionMessage;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;

/**
 * Session State "RESET": no session yet, or a discarded one. The first message out is the
 * connection message; it moves the session to {@link NotInitState}, which checks it and then
 * reads the head unit's answer. Nothing is expected in.
 */
public class ResetState extends SessionState {

    public ResetState(CeaSession session) {
        super();

        this.session = session;
    }

    @Override
    public CeaSessionStateKey getStateKey() {
        return CeaSessionStateKey.RESET;
    }

    @Override
    public void processOutputMessage(SessionMessage message) throws SessionException {
        Logger.LOG.info("processOutputMessage: ");
        NotInitState next = new NotInitState(this.session);
        this.session.setSessionState(next);
        next.processOutputMessage(message);
    }

    @Override
    public void processInputMessage(SessionMessage message) throws SessionException {
        Logger.LOG.info("processInputMessage: no session to receive into");
        throw new SessionException("Error processing input message");
    }
}
