package com.obdavia.obfuscatorplugin.obfuscators.string_encryption;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Payload with a length; the serialized form is 8 little-endian length bytes followed by the
 * payload.
 */
class StringDecryptor$PaddedMessage {

    public short[] payload;
    public long length;

    public StringDecryptor$PaddedMessage() {}

    public StringDecryptor$PaddedMessage(short[] payload, int length) {
        this.payload = payload;
        this.length = length;
    }

    /**
     * Adds random bytes so message plus the 8-byte header fills whole blocks; e.g. 10 bytes, block
     * 16: (10 + 8) % 16 = 2, so 14 padding bytes, 32 with header. An already aligned message still
     * gets a full block of padding.
     */
    public static StringDecryptor$PaddedMessage pad(short[] message, int blockSize) {
        int outstandingBytes = (message.length + 8) % blockSize;
        int paddingLength = blockSize - outstandingBytes;
        short[] paddingBytes = StringDecryptor.randomShorts(paddingLength);
        short[] paddedBytes = new short[paddingLength + message.length];

        // copy contents of message into paddedBytes
        int pos = 0;
        for(int i = 0; i < message.length; i++)
            paddedBytes[pos++] = message[i];

        // copy contents of randomBytes into paddedBytes
        pos = message.length;
        int tmp = 0;
        for(int i = pos; i < paddedBytes.length; i++)
            paddedBytes[i] = paddingBytes[tmp++];

        return new StringDecryptor$PaddedMessage(paddedBytes, message.length);
    }

    /**
     * Returns the first length entries; a length beyond the payload yields zero-filled entries.
     */
    public short[] getPayload() {
        return Arrays.copyOfRange(payload, 0, (int) length);
    }

    public final short[] longToShorts(long l) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(l);
        return StringDecryptor.bytesToShorts(buffer.array());
    }

    /**
     * Produces the layout that removePadding reads back.
     */
    public short[] toPaddedShorts() {
        int bytesToWrite = payload.length + 8;
        short[] data = new short[bytesToWrite];

        short[] bitStorage = longToShorts(length);
        int tmp = 0;
        for(int i = 0; i < 8; i++)
            data[i] = bitStorage[tmp++];

        tmp = 0;
        for(int i = 8; i < bytesToWrite; i++)
            data[i] = payload[tmp++];

        return data;
    }

    public static long setLength(StringDecryptor$PaddedMessage message, long length) {
        message.length = length;
        return length;
    }

    public static long getLength(StringDecryptor$PaddedMessage message) {
        return message.length;
    }

    public static short[] setPayload(StringDecryptor$PaddedMessage message, short[] payload) {
        message.payload = payload;
        return payload;
    }
}
