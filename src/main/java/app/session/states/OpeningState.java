/*
 * Session state for OPENING, which handles the reply to a session open command. Output messages
 * are only logged. A null input is ignored silently. An unacknowledged input leaves the state
 * unchanged. An acknowledged input either completes the open or sends the session back to INIT.
 */
package app.session.states;

import app.config.foundation.core.logging.Logger;

import app.cea.session.CeaSession;
import cea.session.transport.SessionMessage;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;

/**
 * Session State "OPENING".
 * <p>
 * An acknowledged "Opened" response carrying a session key switches to {@link OpenState};
 * any other acknowledged response switches back to {@link InitState}.
 * </p>
 */
public class OpeningState extends SessionState {

    public OpeningState(CeaSession session){
        super();

        this.session = session;
    }


    @Override
    public CeaSessionStateKey getStateKey() {
        return CeaSessionStateKey.OPENING;
    }


    @Override
    public void processOutputMessage(SessionMessage message) throws SessionException {
        Logger.LOG.info("processOutputMessage: ");
    }


    @Override
    public void processInputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processInputMessage: ");

        if(message != null) {
            if(message.isAcknowledged()) {
                // Both conditions must hold: the command is exactly "Opened", and the key is
                // non-null and differs from the all-zero string. For example, "Opened" with a null
                // key goes to the else branch.
                if(message.getSessionCmd() !=null && message.getSessionCmd().equals("Opened")
                        && message.getSessionKey() !=null && !"00000000-0000-0000-0000-000000000000".equals(message.getSessionKey())) {
                    Logger.LOG.info("processInputMessage: Session Opened");
                    // The state is switched first. The received key then becomes the session id,
                    // which ReconnectState later compares incoming keys against. The heartbeat
                    // starts afterwards, and the session is saved last.
                    this.session.setSessionState(new OpenState(this.session));
                    this.session.setSessionId(message.getSessionKey());
                    this.session.launchHeartbeat();
                    this.session.saveSession();
                } else {
                    Logger.LOG.info("processInputMessage: No session opened.");
                    // Any other acknowledged reply returns the session to INIT, where a new
                    // acknowledged output must request the open again.
                    this.session.setSessionState(new InitState(this.session));
                }
            } else {
                // The session key is compared but the result is not used
                "00000000-0000-0000-0000-000000000000".equals(message.getSessionKey());
            }
        }
    }

}
