package transport.framing;

import app.config.foundation.core.logging.Logger;

import com.obreno.cd2.careasyapps.kernel.transport.message.CeaTransportMsgState;

import java.io.IOException;
import java.util.Arrays;

/**
 * Frame for messages that carry raw data beside their JSON. Layout: 0xB5, a flags byte (bit 0: more
 * chunks of the same transfer follow), a 2-byte big-endian JSON length, a 4-byte big-endian raw
 * length, the JSON body, the raw data, then an XOR checksum of JSON and raw data.
 * While a received frame still waits for raw data after its whole JSON has arrived, it is a
 * pending binary: the parser can read its message and keep its timers alive.
 */
public class BinaryFrame extends TransportFrame {

    public static final byte SOF = (byte) 0xB5;
    public static final int HEADER_SIZE = 8;
    public static final int CHECKSUM_SIZE = 1;
    public static final byte FLAG_MORE = 0x01;

    // No field initializers: the super constructor already validates received bytes into them.
    public byte[] rawData;
    public boolean moreChunks;
    public boolean pendingBinary;

    public BinaryFrame(byte[] data, boolean isTx) {
        super(data, isTx);
    }

    /** Attaches the raw data of an outgoing frame, and whether more chunks follow it. */
    public void configure(byte[] rawData, boolean moreChunks) {
        this.rawData = rawData != null ? rawData : new byte[0];
        this.moreChunks = moreChunks;
        setChecksum(computeChecksum(concat(getBody(), this.rawData)));
    }

    public byte[] getRawData() {
        return rawData != null ? rawData : new byte[0];
    }

    public boolean isMoreChunks() {
        return moreChunks;
    }

    public boolean isPendingBinary() {
        return pendingBinary;
    }

    @Override
    public byte[] encodeHeader() {
        int jsonLength = getBody().length;
        int rawLength = getRawData().length;
        return new byte[]{
                moreChunks ? FLAG_MORE : 0,
                (byte) ((jsonLength >> 8) & 0xFF), (byte) (jsonLength & 0xFF),
                (byte) ((rawLength >> 24) & 0xFF), (byte) ((rawLength >> 16) & 0xFF),
                (byte) ((rawLength >> 8) & 0xFF), (byte) (rawLength & 0xFF)};
    }

    @Override
    public byte[] encode() {
        if (buffer != null) {
            return buffer.toByteArray();
        }
        byte[] payload = concat(getBody(), getRawData());
        byte[] header = encodeHeader();
        byte[] data = new byte[1 + header.length + payload.length + CHECKSUM_SIZE];
        data[0] = SOF;
        System.arraycopy(header, 0, data, 1, header.length);
        System.arraycopy(payload, 0, data, 1 + header.length, payload.length);
        data[data.length - 1] = computeChecksum(payload);
        return data;
    }

    @Override
    public CeaTransportMsgState validate() {
        try {
            buffer.flush();
        } catch (IOException e) {
            return CeaTransportMsgState.INVALID;
        }
        byte[] data = buffer.toByteArray();
        pendingBinary = false;
        if (data.length < HEADER_SIZE) return CeaTransportMsgState.PENDING;
        if (data[0] != SOF) {
            Logger.INSTANCE.debug("validate: Invalid SOF in binary frame");
            return CeaTransportMsgState.INVALID;
        }
        moreChunks = (data[1] & FLAG_MORE) != 0;
        int jsonLength = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        long rawLength = ((long) (data[4] & 0xFF) << 24) | ((data[5] & 0xFF) << 16) | ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);
        long total = HEADER_SIZE + jsonLength + rawLength + CHECKSUM_SIZE;
        if (data.length >= HEADER_SIZE + jsonLength) {
            setBody(Arrays.copyOfRange(data, HEADER_SIZE, HEADER_SIZE + jsonLength));
        }
        if (data.length < total) {
            pendingBinary = getBody() != null && rawLength > 0;
            return CeaTransportMsgState.PENDING;
        }
        if (data.length > total) {
            Logger.INSTANCE.debug("validate: More bytes than length in binary frame");
            return CeaTransportMsgState.INVALID;
        }
        setLength(jsonLength);
        rawData = Arrays.copyOfRange(data, HEADER_SIZE + jsonLength, data.length - CHECKSUM_SIZE);
        if (!verifyChecksum(concat(getBody(), rawData), readChecksum(data))) {
            Logger.INSTANCE.debug("validate: Invalid checksum in binary frame");
            return CeaTransportMsgState.INVALID;
        }
        return CeaTransportMsgState.COMPLETE;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
