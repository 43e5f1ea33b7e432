package com.obdavia.obfuscatorplugin.obfuscators.string_encryption;

import com.obdavia.obfuscatorplugin.utility.Base64Legacy;

import java.util.Arrays;

/**
 * Decrypts strings with a table-driven block cipher; the table is joined and decoded once, when
 * the class initializes.
 */
public class StringDecryptor {

    public static String encodedTable;
    public static byte[] decodedTable;

    /**
     * Reads the first validBits entries as little-endian bytes, entry i weighted by 256^i; e.g.
     * {1, 2} with validBits 2 gives 1 + 2*256 = 513. Each term is computed in double and the sum
     * is narrowed back to long.
     */
    public static long bytesToLong(short[] b, int validBits) {
        long l = 0;
        for (int i = 0; i < validBits; i++) {
            l += b[i] * Math.pow(256.0, i);
        }
        return l;
    }

    public static String getEncodedTable() {
        return encodedTable;
    }

    /**
     * Uses 128-bit blocks, 16-bit words and 32 rounds, then strips the 8-byte length header.
     * Returns null when there is no complete block or the header is rejected. Bytes become a
     * String in the platform default charset.
     */
    public static String decryptShorts(short[] inBytes, short[] initializationVector) {
        StringDecryptor$Crypto wb = new StringDecryptor$Crypto(128, 16, (byte) 32, decodedTable, initializationVector);

        short[] decodedData72 = wb.encryptBlocks(inBytes);

        if(decodedData72 == null)
            return null;

        StringDecryptor$PaddedMessage paddedData72 = removePadding(decodedData72);
        if(paddedData72 == null)
            return null;

        byte[] decodedData8 = shortsToBytes(paddedData72.getPayload());
        return new String(decodedData8);
    }

    /**
     * Keeps only the low 8 bits of each entry.
     */
    public static byte[] shortsToBytes(short[] shorts) {
        byte[] bytes = new byte[shorts.length];
        for(int i = 0; i < shorts.length; i++)
            bytes[i] = (byte) shorts[i];
        return bytes;
    }

    /**
     * Masks with 0xFF so each entry holds 0..255 rather than a sign-extended negative value.
     */
    public static short[] bytesToShorts(byte[] bytes) {
        short[] shorts = new short[bytes.length];
        for(int i = 0; i < bytes.length; i++)
            shorts[i] = (short) (bytes[i] & 0xFF);
        return shorts;
    }

    public static short[] randomShorts(int length) {
        short[] shorts = new short[length];
        for(int i = 0; i < length; i++)
            shorts[i] = randomByte();
        return shorts;
    }

    /**
     * Expects an 8-byte little-endian length followed by data. Returns null on fewer than 9
     * entries or when the declared length exceeds what follows the header.
     */
    public static StringDecryptor$PaddedMessage removePadding(short[] payload) {
        StringDecryptor$PaddedMessage message = new StringDecryptor$PaddedMessage();

        if(payload.length < 9)
            return null;

        /*
         * first eight bytes store the length of the message in little endian
         * we assume that the number of bytes in the message never exceeds
         * the maximum value that a signed 64 bit integer can represent.
         */
        StringDecryptor$PaddedMessage.setLength(message, bytesToLong(payload, 8));

        if(StringDecryptor$PaddedMessage.getLength(message) > payload.length - 8)
            return null;

        // remainder of payload: payload
        StringDecryptor$PaddedMessage.setPayload(message, Arrays.copyOfRange(payload, 8, payload.length-1));

        return message;
    }

    /**
     * Same as decryptBase64 but relies only on the table loaded at class initialization; null if
     * either Base64 decode yields null.
     */
    public static String decrypt(String encodedInput, String encodedIV) {
        byte[] inputBytes = Base64Legacy.decode(encodedInput, 0);
        byte[] ivBytes = Base64Legacy.decode(encodedIV, 0);

        if(inputBytes == null || ivBytes == null)
            return null;

        short[] inputBytes72 = bytesToShorts(inputBytes);
        short[] iv8 = bytesToShorts(ivBytes);
        return decryptShorts(inputBytes72, iv8);
    }

    public static short randomByte() {
        int lower = 0, upper = 255;
        return (short) (Math.random() * (upper - lower) + lower);
    }

    /**
     * The segments form one Base64 string, so they must be joined in index order before decoding.
     */
    public static void loadWBTable() {
        encodedTable = TableSegment0.table;
        encodedTable += TableSegment1.table;
        encodedTable += TableSegment2.table;
        encodedTable += TableSegment3.table;
        encodedTable += TableSegment4.table;
        encodedTable += TableSegment5.table;
        encodedTable += TableSegment6.table;
        encodedTable += TableSegment7.table;
        encodedTable += TableSegment8.table;
        encodedTable += TableSegment9.table;
        encodedTable += TableSegment10.table;
        encodedTable += TableSegment11.table;
        encodedTable += TableSegment12.table;
        encodedTable += TableSegment13.table;
        encodedTable += TableSegment14.table;
        encodedTable += TableSegment15.table;
        encodedTable += TableSegment16.table;
        encodedTable += TableSegment17.table;
        encodedTable += TableSegment18.table;
    }

    public static void loadKeyTable() {
        decodedTable = Base64Legacy.decode(encodedTable, 0);
    }

    /**
     * The table argument is decoded only when no usable table is loaded yet; otherwise it is
     * ignored.
     */
    public static String decryptBase64(String encodedInput, String encodedIV, String table) {
        if(decodedTable == null || decodedTable.length == 0) {
            decodedTable = Base64Legacy.decode(table, 0);
        }
        byte[] inputBytes = Base64Legacy.decode(encodedInput, 0);
        byte[] ivBytes = Base64Legacy.decode(encodedIV, 0);

        if(inputBytes == null || ivBytes == null)
            return null;

        short[] inputBytes72 = bytesToShorts(inputBytes);
        short[] iv8 = bytesToShorts(ivBytes);
        return decryptShorts(inputBytes72, iv8);
    }

    static {
        // loadKeyTable reads encodedTable, so it must run after loadWBTable.
        loadWBTable();
        loadKeyTable();
    }
}
