/*
 * Callback interface notified with an Endpoint through onSubscriptionUpdate.
 */
package app.cea.session;

import app.cea.endpoint.Endpoint;

public interface MessageListener {

    void onSubscriptionUpdate(Endpoint endpoint);
}
