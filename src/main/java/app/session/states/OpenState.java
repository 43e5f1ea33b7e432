/*
 * Session state for OPEN, the state for an established session. Output messages are checked: an
 * acknowledged message is refused while the session reports itself open, and a key that is null or
 * the all-zero string is refused. A close-session request is rewritten into the close command, and
 * the session then waits in ClosingState for the reply. An input "Closed" takes the short path
 * back to INIT without passing through ClosingState.
 */
package app.session.states;

import app.config.foundation.core.logging.Logger;

import app.cea.session.CeaSession;
import cea.session.transport.SessionMessage;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgCategory;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;

/**
 * Session State "OPEN".
 * <p>
 * A close session output message becomes a session close command and switches to
 * {@link ClosingState}. A "Closed" input message cancels the heartbeat, clears the
 * session and switches back to {@link InitState}.
 * </p>
 */
public class OpenState extends SessionState {

    public OpenState(CeaSession session){
        super();

        this.session = session;
    }

    @Override
    public CeaSessionStateKey getStateKey() {
        return CeaSessionStateKey.OPEN;
    }


    @Override
    public void processOutputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processOutputMessage: ");

        if(message == null ){

            Logger.LOG.info("processOutputMessage: null request");
            throw new SessionException("Error processing output message");
        }
        // This check runs before the key check, so even a close request is rejected if it is
        // acknowledged while the session is open.
        if(message.isAcknowledged() && this.session.isOpen()) {
            throw new SessionException("Session already opened!!");
        }

        // InitState requires the all-zero key, but this state requires a real key, so a message
        // built for INIT fails here.
        if (null == message.getSessionKey() || message.getSessionKey().equals("00000000-0000-0000-0000-000000000000")) {

            Logger.LOG.info("processOutputMessage: null request");
            throw new SessionException("Error processing output message");
        }
        // Messages of any other category pass through unchanged and leave the state as OPEN.
        if(message.getCategory()== CeaSessionMsgCategory.CLOSE_SESSION){
            message.setSessionCmd("session.close");
            this.session.setSessionState(new ClosingState(this.session));
        }
    }


    @Override
    public void processInputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processInputMessage: ");
        if(message == null){

            Logger.LOG.info("processInputMessage: null response");
            throw new SessionException("Error processing input message");
        } else {
            if(message.getSessionCmd() !=null && message.getSessionCmd().equals("Closed")){

                // The heartbeat is stopped before the session is cleared and reset to INIT. The
                // close message is sent only after the state has changed.
                this.session.cancelHeartbeat();
                this.session.clearSession(false);

                this.session.setSessionState(new InitState(this.session));

                this.session.sendSessionClose();
            }
        }
    }
}
