/*
 * Per-request callback: success with id, status and data, raw data arrival, or a CeaError failure.
 */
package cea.session.transport;

import app.device.CeaError;
import app.device.status.CeaStatusResult;

public interface RequestCallback {

    public void success(String id,  CeaStatusResult status, byte[] data);
    public void onAltranData(byte[] data);
    public void error(CeaError error);
}
