/*
 * Callback interface with one no-argument notification method, onExpired.
 */
package app.cea.session;

public interface ExpiryCallback {
   void onExpired();
}
