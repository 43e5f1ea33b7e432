package app.session.states;

import app.config.foundation.core.logging.Logger;

import app.cea.session.CeaSession;
import cea.session.transport.SessionMessage;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;

/**
 * Session State "INIT".
 * <p>
 * An acknowledged output message becomes a session open command and switches
 * the session to {@link OpeningState}.
 * </p>
 */
public class InitState extends SessionState {

    public InitState(CeaSession session){
        super();

        this.session = session;
    }


    @Override
    public CeaSessionStateKey getStateKey() {
        return CeaSessionStateKey.INIT;
    }


    @Override
    public void processOutputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processOutputMessage: ");

        if(message == null){

            Logger.LOG.info("processOutputMessage: null request");
            throw new SessionException("Error processing output message");
        }

        // Both source and destination suffix must differ from "0". A null session key makes this
        // line throw.
        if(!message.getSessionKey().equals("00000000-0000-0000-0000-000000000000")
              || message.getSourceSuffix().equals("0") || message.getDestinationSuffix().equals("0")){

            Logger.LOG.info("processOutputMessage: null request");
            throw new SessionException("Error processing output message");
        }

        // Only acknowledged messages become a session open command. Unacknowledged ones keep
        // the session in this state. A message that failed the checks above has left it
        // unchanged.
        if(message.isAcknowledged()) {
            message.setSessionCmd("session.open");
            this.session.setSessionState(new OpeningState(this.session));
        }
    }


    @Override
    public void processInputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processInputMessage: ");

        // A null input is rejected. Any other input leaves the state unchanged.
        if(message == null){

            Logger.LOG.info("processInputMessage: null response");
            throw new SessionException("Error processing input message");
        }

        // The session key is compared but the result is not used
        "00000000-0000-0000-0000-000000000000".equals(message.getSessionKey());
    }
}
