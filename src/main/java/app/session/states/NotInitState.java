package app.session.states;

import app.config.foundation.core.logging.Logger;

import app.cea.session.CeaSession;
import cea.session.transport.SessionMessage;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;

/**
 * Session State "NOT INITIALIZED".
 * <p>
 * Output messages are checked for consistency. A valid input message provides the
 * channel and the URLs of the session, which then switches to {@link InitState}.
 * </p>
 */
public class NotInitState extends SessionState {

    /**
     * Constructor
     * @param session the session this state belongs to
     */
    public NotInitState(CeaSession session){
        super();

        this.session = session;
    }


    /**
     * Get the key corresponding to the current state
     * @return the NOT_INIT key
     */
    @Override
    public CeaSessionStateKey getStateKey() {
        return CeaSessionStateKey.NOT_INIT;
    }


    /**
     * Process output message actions performed depending on the state
     * @param message SessionMessage Output Message.
     * @throws SessionException in case of error in message
     */
    @Override
    public void processOutputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processOutputMessage: ");

        if(message == null || !message.getSessionKey().equals("00000000-0000-0000-0000-000000000000")) {

            Logger.LOG.info("processOutputMessage: error in output message");
            throw new SessionException("Error processing output message");
        }

    }

    /**
     * Process input message and action performed depending on the state
     * @param message SessonMessage received.
     * @throws SessionException if the message is null or has a wrong session key or source suffix
     */
    @Override
    public void processInputMessage(SessionMessage message) throws SessionException {

        Logger.LOG.info("processInputMessage: ");

        // Input must carry a non-null session key and a source suffix other than "0". That suffix
        // becomes the device channel below.
        if(message == null || !message.getSessionKey().equals("00000000-0000-0000-0000-000000000000") || message.getSourceSuffix().equals("0")){

            Logger.LOG.info("processInputMessage: null response");
            throw new SessionException("Error processing input message");
        }

        // Channel and both URLs are set before the state switch, so the session is fully populated
        // once it reaches InitState.
        this.session.setDeviceChannel(message.getSourceSuffix());
        this.session.setEndpointUrl(message.getSourceId());
        String destinationId = message.getDestinationId();
        // The connection URL is the destination id with its last character replaced by the source
        // suffix. For example, destination "abc0" with suffix "5" gives "abc5". A null destination
        // id throws, and an empty one makes substring throw.
        String tmpDestID = destinationId.substring(0, destinationId.length()-1);
        this.session.setConnectionUrl(tmpDestID + message.getSourceSuffix());

        this.session.setSessionState(new InitState(this.session));
    }

}
