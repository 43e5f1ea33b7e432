/*
 * Session state for CLOSING, where the session waits for the close to be confirmed. Output
 * messages are only logged and are not changed. An input acts only when its session command is
 * exactly "Closed". The session is then cleared and a fresh InitState is installed before the
 * transport is disconnected, so the session is already in INIT when the disconnect runs.
 */
package app.session.states;

import app.config.foundation.core.logging.Logger;

import app.cea.session.CeaSession;
import cea.session.transport.SessionMessage;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;

/**
 * Session State "CLOSING".
 * <p>
 * A "Closed" input message clears the session, switches it back to {@link InitState}
 * and disconnects the transport.
 * </p>
 */
public class ClosingState extends SessionState {

    public ClosingState(CeaSession session){
        super();

        this.session = session;
    }


    @Override
    public CeaSessionStateKey getStateKey() {
        return CeaSessionStateKey.CLOSING;
    }


    @Override
    public void processOutputMessage(SessionMessage message) throws SessionException {
        Logger.LOG.info("processOutputMessage: ");
    }

    @Override
    public void processInputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processInputMessage: ");

        // A null message or a null command is ignored without any exception.
        if(message != null && message.getSessionCmd()!=null && message.getSessionCmd().equals("Closed")){

            this.session.clearSession(false);

            this.session.setSessionState(new InitState(this.session));

            this.session.disconnectTransport();
        }

    }

}
