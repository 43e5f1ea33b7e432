/*
 * Base for frames that are either built for sending or rebuilt from received bytes, chosen by the
 * constructor's isTx flag. Frames for sending copy the given bytes as the body and compute their
 * length and XOR checksum at once. Received frames collect bytes in buffer, and each addData
 * re-runs the subclass's validate over everything received so far to update state. Subclasses
 * supply the header encoding, the full encoding and the validation rules.
 */
package transport.framing;

import app.config.foundation.core.logging.Logger;

import com.obreno.cd2.careasyapps.kernel.transport.message.CeaTransportMsgState;

import java.io.ByteArrayOutputStream;

public abstract class TransportFrame {

    /**
     * These fields stay null until parseBytes runs or a subclass's validate sets them.
     */
    public Integer length = null;
    public byte[] body = null;
    public Byte checksum = null;
    public CeaTransportMsgState state = CeaTransportMsgState.PENDING;
    /**
     * Set only for received frames; addData only logs when it is null, so frames for sending never
     * collect data.
     */
    public ByteArrayOutputStream buffer;


    public TransportFrame(byte[] bytes, boolean isTx) {
        if (isTx) {
            parseBytes(bytes);
        } else {
            buffer = new ByteArrayOutputStream();
            // validate runs here, while the superclass constructor is still running, so a
            // subclass's validate must not depend on that subclass's own fields.
            addData(bytes);
        }
    }

    /**
     * The body is cloned, so later changes to the caller's array do not change this frame.
     */
    public final void parseBytes(byte[] bytes) {
        body = bytes.clone();
        setLength(body.length);
        setChecksum(computeChecksum(body));
    }

    public abstract byte[] encode();

    public abstract byte[] encodeHeader();

    public abstract CeaTransportMsgState validate();

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public Byte getChecksum() {
        return checksum;
    }

    public void setChecksum(Byte checksum) {
        this.checksum = checksum;
    }

    public CeaTransportMsgState getState() {
        return state;
    }

    public boolean isComplete() {
        return (state == CeaTransportMsgState.COMPLETE);
    }

    /**
     * Each call appends the chunk and validates the whole buffer again, replacing state with the
     * new result.
     */
    public void addData(byte[] data) {
        if (buffer != null) {
            buffer.write(data, 0, data.length);
            state = validate();
        } else {
            Logger.INSTANCE.debug("addData: null bufferedData");
        }
    }

    /**
     * XOR of all bytes, so {01, 02, 04} gives 07.
     */
    public byte computeChecksum(byte[] buffer) {
        byte checksum = 0;
        for (byte b : buffer) {
            checksum ^= b;
        }
        return checksum;
    }

    /**
     * Returns the first index where smallerArray occurs in outerArray, or -1; when smallerArray is
     * longer, the loop never runs and the result is -1.
     */
    public int indexOf(byte[] outerArray, byte[] smallerArray) {
        for (int i = 0; i < outerArray.length - smallerArray.length + 1; ++i) {
            boolean found = true;
            for (int j = 0; j < smallerArray.length; ++j) {
                if (outerArray[i + j] != smallerArray[j]) {
                    found = false;
                    break;
                }
            }
            if (found) return i;
        }
        return -1;
    }

    /**
     * Reads the last byte as the checksum and also stores it in the checksum field.
     */
    public byte readChecksum(byte[] buffer) {
        checksum = buffer[buffer.length - 1];
        return checksum;
    }

    public boolean verifyChecksum(byte[] bytes, byte checksum) {
        return computeChecksum(bytes) == checksum;
    }
}
