/*
 * Callback interface for session events: discovery started, endpoint found, connect, connect
 * response text and CeaError failures.
 */
package app.cea.session;

import app.device.CeaError;
import app.cea.endpoint.Endpoint;

public interface SessionCallbacks  {

   
   void onDiscoverStarted();

   void onEndpointFound(Endpoint endpoint);

   void onConnect();

  void onConnectResponse(String message);

  void onError(CeaError error);
}
