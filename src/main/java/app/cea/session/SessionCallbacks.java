package app.cea.session;

import app.device.CeaError;
import app.cea.endpoint.Endpoint;

/**
 * Connection lifecycle, incoming message, status and failure events for a session.
 */
public interface SessionCallbacks  {

   
   void onConnected();

   void onMessage(Endpoint endpoint);

   void onClosed();

  void onStatus(String message);

  void onFailure(CeaError error);
}
