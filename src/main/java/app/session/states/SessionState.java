package app.session.states;

import app.cea.session.CeaSession;
import cea.session.transport.SessionMessage;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;

/**
 * One state of a CeaSession. It checks and rewrites the messages going out, reads the ones coming
 * in, and moves the session to the next state.
 */
public abstract class SessionState {

    protected CeaSession session;

    public abstract CeaSessionStateKey getStateKey();

    public abstract void processOutputMessage(SessionMessage message) throws SessionException;

    public abstract void processInputMessage(SessionMessage message) throws SessionException;
}
