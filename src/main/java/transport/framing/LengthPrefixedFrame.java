/*
 * A frame made of a start byte (A5), a two-byte big-endian body length, the body, and a one-byte
 * XOR checksum of the body. Frames built for sending get their body, length and checksum from the
 * TransportFrame constructor, and encode lays them out in that order. Received frames collect
 * bytes in the inherited buffer, and validate re-parses the whole buffer each time data is added.
 * validate reports PENDING until the frame holds exactly length + 4 bytes, and then checks the
 * start byte and checksum.
 */
package transport.framing;

import app.config.foundation.core.logging.Logger;

import com.obreno.cd2.careasyapps.kernel.transport.message.CeaTransportMsgState;

import java.io.IOException;
import java.util.Arrays;

public class LengthPrefixedFrame extends TransportFrame {

    // Frame constants
    public static final byte SOF = (byte) 0xA5;
    /**
     * Byte sizes of the fields around the body; a frame is always its body length plus 4 bytes.
     */
    public static final int SOF_SIZE = 0x01;
    public static final int LENGTH_FIELD_SIZE = 0x02;
    public static final int CHECKSUM_SIZE = 0x01;

    public LengthPrefixedFrame(byte[] data, boolean isTx) {
        super(data, isTx);
    }

    /**
     * Writes the body length high byte first, so 300 becomes 01 2C; only the low 16 bits are kept.
     */
    @Override
    public byte[] encodeHeader() {
        byte[] data = new byte[2];

        data[0] = (byte) ((getLength() >> 8) & 0xFF);
        data[1] = (byte) (getLength() & 0xFF);

        return data;
    }

    /**
     * A received frame returns its buffered bytes as they arrived. A frame for sending is built
     * fresh: a body {01, 02} gives A5 00 02 01 02 03, where 03 = 01 XOR 02.
     */
    @Override
    public byte[] encode() {
        if (buffer != null) {
            return buffer.toByteArray();
        }
        int headerSize = encodeHeader().length;
        int size = SOF_SIZE + headerSize + getBody().length + CHECKSUM_SIZE;
        byte data[] = new byte[size];
        data[0] = SOF;
        data[SOF_SIZE] = encodeHeader()[0];
        data[SOF_SIZE + 1] = encodeHeader()[1];

        for (int i = 0; i < getBody().length; i++) {
            data[SOF_SIZE + headerSize + i] = getBody()[i];
        }

        data[size - CHECKSUM_SIZE] = getChecksum();
        return data;
    }

    /**
     * For A5 00 02 01 02 03, the length field is 2 and 6 = 2 + 4 bytes, so the frame is complete.
     * The body {01, 02} is then XORed to 03, which matches the last byte.
     */
    @Override
    public CeaTransportMsgState validate() {
        try {
            buffer.flush();
            byte[] data = buffer.toByteArray();
            // The length field cannot be read yet, so more data is needed.
            if (data.length < headerSize()) return CeaTransportMsgState.PENDING;

            if (data[0] != SOF) {
                Logger.INSTANCE.debug("validate: Invalid SOF - Current:" + data[0] + " - Expected SOF:" + SOF);
                return CeaTransportMsgState.INVALID;
            }

            // Rebuilds the big-endian length from the two unsigned bytes after the start byte.
            setLength(((0xFF & data[SOF_SIZE]) * 256) + (0xFF & data[SOF_SIZE + 1]));
            if (data.length < (getLength() + headerSize())) return CeaTransportMsgState.PENDING;

            // Any byte past the declared length makes the whole frame invalid, not just the extra
            // bytes.
            if (data.length > (getLength() + headerSize())) {
                Logger.INSTANCE.debug("validate: More bytes than length - Current:" + data.length + " - Expected length:" + (getLength() + headerSize()));
                return CeaTransportMsgState.INVALID;
            }

            byte[] dataWithOutHeader = extractPayload(data);
            byte checksum = readChecksum(data);
            if (verifyChecksum(dataWithOutHeader,checksum)) {
                return CeaTransportMsgState.COMPLETE;
            } else {

                Logger.INSTANCE.debug("validate: Invalid checksum");
                return CeaTransportMsgState.INVALID;
            }
        } catch (IOException e) {
            Logger.INSTANCE.debug("validate: Exception " + e.getMessage());
            Logger.INSTANCE.debug("validate: Invalid checksum");
            return CeaTransportMsgState.INVALID;
        }
    }

    /**
     * Sets the body as a side effect, taking the bytes between the length field and the checksum;
     * for A5 00 02 01 02 03 that is {01, 02}.
     */
    public final byte[] extractPayload(byte[] buffer) {
        setBody(Arrays.copyOfRange(buffer, SOF_SIZE + LENGTH_FIELD_SIZE, buffer.length - CHECKSUM_SIZE));
        return getBody();
    }

    // Total size of the SOF, length field and checksum around the body
    public int headerSize() {
        // 1 + 2 + 1 = 4, the fixed overhead that validate adds to the length field.
        return SOF_SIZE + LENGTH_FIELD_SIZE + CHECKSUM_SIZE;
    }
}
