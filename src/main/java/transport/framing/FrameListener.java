/*
 * Receives decoded session messages, early binary headers, raw unframed data and framing errors
 * from FrameParser.
 */
package transport.framing;

import app.device.CeaError;
import cea.session.transport.SessionMessage;

public interface FrameListener {
    void onMessage(SessionMessage message);

    void onPendingBinary(SessionMessage message);

    void onRawData(byte[] data);

    void onError(CeaError error);
}
