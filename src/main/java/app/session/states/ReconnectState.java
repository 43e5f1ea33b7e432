/*
 * Session state for RECONNECT, which re-establishes an existing session. Every output that passes
 * the checks is rewritten into a new-connection command, and the state does not change on output.
 * An input either restores OPEN with a heartbeat and a saved session, or clears everything and
 * throws. Success depends on the session id that OpeningState stored when the session first
 * opened.
 */
package app.session.states;

import app.config.foundation.core.logging.Logger;

import app.cea.session.CeaSession;
import cea.session.transport.SessionMessage;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

/**
 * Session State "RECONNECT".
 * <p>
 * Output messages become new connection commands. A successful "Opened" response
 * for the current session switches to {@link OpenState}; any other response clears
 * the session and resets it to {@link NotInitState}.
 * </p>
 */
public class ReconnectState extends SessionState {

    public ReconnectState(CeaSession session){
        super();

        this.session = session;
    }


    @Override
    public CeaSessionStateKey getStateKey() {
        return CeaSessionStateKey.RECONNECT;
    }


    @Override
    public void processOutputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processOutputMessage: ");

        if(message == null ){

            Logger.LOG.info("processOutputMessage: error in output message");
            throw new SessionException("Error processing output message");
        }
        // The message must carry a real key, and neither suffix may be "0". InitState requires the
        // all-zero key instead.
        if(message.getSessionKey().equals("00000000-0000-0000-0000-000000000000") || message.getSourceSuffix().equals("0") || message.getDestinationSuffix().equals("0")) {
            Logger.LOG.info("processOutputMessage: error in output message");
            throw new SessionException("Error processing output message");
        }
        // The state stays RECONNECT until the reply to this command arrives as input.
        message.setSessionCmd("session.newconnection");
    }


    @Override
    public void processInputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processInputMessage: ");

        if(message == null){

            Logger.LOG.info("processInputMessage: null response");
            throw new SessionException("Error processing input message");
        }

        // Success needs all three of these: a payload whose status equals the OK code, the command
        // "Opened", and a key equal to the stored session id. A missing payload, or a reply for
        // another key, counts as failure.
        if(!(message.getPayload() != null && message.getPayload().getStatus() == CEACommunicationsStatus.OK.getCode())
                || message.getSessionCmd() == null || !message.getSessionCmd().equals("Opened")
                || message.getSessionKey() == null || !message.getSessionKey().equals(this.session.getSessionId())) {
            // On failure the session is cleared and reset to NotInitState, so it must be set up
            // from scratch. The exception is thrown only after the state has changed.
            this.session.clearSession(true);
            this.session.setSessionState(new NotInitState(this.session));
            throw new SessionException("Error processing input message");
        }

        // Same order as the success path in OpeningState, except that the session id is not set
        // again because the key already matched it.
        this.session.setSessionState(new OpenState(this.session));

        this.session.launchHeartbeat();
        this.session.saveSession();
    }
}
