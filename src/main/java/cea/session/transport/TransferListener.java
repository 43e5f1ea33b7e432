package cea.session.transport;

import app.device.status.CeaStatusResult;

/**
 * Transfer progress and data listener
 */
public interface TransferListener {
   void onProgress(int rsize, int tsize);
   /**
    * Delivers the transferred bytes together with their status.
    */
   void onData(byte[] bytes, CeaStatusResult status);
}
