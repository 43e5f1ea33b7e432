package app.session.states;

import app.cea.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;

/**
 * Session State "CLOSED": the transport dropped before a session was open. A new connection
 * starts over as from {@link ResetState}.
 */
public class ClosedState extends ResetState {

    public ClosedState(CeaSession session) {
        super(session);
    }

    @Override
    public CeaSessionStateKey getStateKey() {
        return CeaSessionStateKey.CLOSED;
    }
}
