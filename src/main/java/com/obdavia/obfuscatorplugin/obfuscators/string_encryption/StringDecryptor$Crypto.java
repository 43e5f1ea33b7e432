package com.obdavia.obfuscatorplugin.obfuscators.string_encryption;

import java.util.Arrays;

/**
 * Each round splits a block into a leading word and the remaining bytes, and mixes the remainder
 * with a table slice picked by the word.
 */
class StringDecryptor$Crypto {

    public int blockSizeInBytes;
    public int wordSizeInBytes;
    public int derivedKeySizeInBytes;
    public byte key[];
    public short iv[]; // 8 bit unsigned values
    public byte rounds;

    /**
     * With 128-bit blocks and 16-bit words this gives 16-byte blocks, 2-byte words and a 14-byte
     * derived key (128 - 16 = 112 bits).
     */
    public StringDecryptor$Crypto(int blockSizeInBits, int wordSizeInBits, byte rounds, byte key[],short iv[]) {
        blockSizeInBytes = bitsToBytes(blockSizeInBits);
        wordSizeInBytes = bitsToBytes(wordSizeInBits);
        derivedKeySizeInBytes = bitsToBytes(remainingBits(wordSizeInBits));
        this.key = key;
        this.iv = iv;
        this.rounds = rounds;
    }

    /**
     * XORs the IV into data in place, so the caller's array is changed.
     */
    public final short[] decryptWithIV(short[] data, short iv[]) {
        for(int i = 0; i < blockSizeInBytes; i++)
            data[i] ^= iv[i];
        return decryptRounds(data, key, rounds, blockSizeInBytes, wordSizeInBytes, derivedKeySizeInBytes);
    }

    /**
     * Rounds run forward from 0. Each round XORs a table slice into the bytes after the word,
     * moves those bytes to the front and puts the word at the end.
     */
    public final short[] decryptRounds(short[] plainText, byte[] key,
                                       byte rounds, int blockSize,
                                       int wordSize, int derivedKeySize) {
        short[] workingPlain = Arrays.copyOf(plainText, plainText.length);
        short[] data = new short[blockSize];
        for (int k = 0; k < rounds; k++) {
            // Only wordSize entries are filled; the rest stay zero, so with a 2-byte word
            // readLittleEndian yields a value below 65536.
            short[] identifierBits = new short[4];
            identifierBits = copyRange(identifierBits, workingPlain, 0,
                    wordSize);
            short[] keyBits = deriveBlock(key, derivedKeySize,
                    identifierBits, (byte) k);
            int tmp = 0;
            for(int i = wordSize; i < blockSize; i++) {
                workingPlain[i] ^= keyBits[tmp++];
            }
            data =  copyRange(data, workingPlain, wordSize,
                    workingPlain.length);
            tmp = 0;
            for (int terminationConfidence = derivedKeySize; terminationConfidence < data.length; terminationConfidence++) {
                data[terminationConfidence] = identifierBits[tmp++];
            }
            workingPlain = Arrays.copyOf(data, data.length);
        }
        return data;
    }

    /**
     * Copies src1[rangeStart, rangeEnd) to the start of dst1 and returns dst1, which must hold
     * rangeEnd - rangeStart entries.
     */
    public final short[] copyRange(short dst1[], short[] src1,
                                   int rangeStart, int rangeEnd) {
        int dstPos = 0;
        for(int i = rangeStart; i < rangeEnd; i++) {
            dst1[dstPos++] = src1[i];
        }
        return dst1;
    }

    /**
     * Picks slice N of worldSizeInBytes bytes, with N read little-endian from the first four
     * entries; e.g. N = 3 with 14-byte slices reads bytes 42..55. The round number is XORed into
     * the first byte so each round uses a different slice.
     */
    public final short[] deriveBlock(byte[] world,
                                     int worldSizeInBytes, short[] identifierBits8,
                                     byte roundConstants) {
        int block = (int) readLittleEndian(identifierBits8);
        block *= worldSizeInBytes;
        byte fragmentBytes[] = Arrays.copyOfRange(world, block,
                block + worldSizeInBytes);
        short derivedBlock[] = StringDecryptor.bytesToShorts(fragmentBytes);
        derivedBlock[0] ^= roundConstants;
        return derivedBlock;
    }

    /**
     * Entries past the last whole block are ignored, and the result is null when there is no whole
     * block. Each input block becomes the XOR value for the next.
     */
    public short[] encryptBlocks(short[] inBytes) {
        if(inBytes == null || inBytes.length == 0)
            return null;

        // The first block is XORed with iv, which must hold at least blockSizeInBytes entries.
        short[] xorBytes72 = iv;
        int blockCount = inBytes.length / blockSizeInBytes;
        short[] resultBytes = null;

        for(int i = 0; i < blockCount; i++) {
            short[] cipherBytes72 = Arrays.copyOfRange(inBytes,
                    i * blockSizeInBytes, (i + 1) * blockSizeInBytes);
            short[] outputBytes72 = encryptWithIV(cipherBytes72, xorBytes72);
            if(outputBytes72 == null)
                return null;

            resultBytes = concat(resultBytes, outputBytes72);
            // the next block is chained with this input block
            xorBytes72 = cipherBytes72;
        }

        return resultBytes;
    }

    /**
     * Rejects input that is not a multiple of the block size; each output block becomes the XOR
     * value for the next block.
     */
    public short[] decryptBlocks(short[] inBytes) {
        short[] resultBytes = null;

        if(inBytes == null || inBytes.length == 0)
            return null;

        if(inBytes.length % blockSizeInBytes != 0)
            return null;

        int blockCount = inBytes.length / blockSizeInBytes;

        short[] xorBytes72 = iv;

        for(int i = 0; i < blockCount; i++) {
            short[] cipherBytes72 = Arrays.copyOfRange(inBytes,
                    i * blockSizeInBytes, (i + 1) * blockSizeInBytes);
            xorBytes72 = decryptWithIV(cipherBytes72, xorBytes72);

            resultBytes = concat(resultBytes, xorBytes72);
        }

        return resultBytes;
    }

    public final short[] encryptWithIV(short[] data,
                                       short iv[]) {

        short[] encryptedData = encryptRounds(data, key, rounds, blockSizeInBytes, wordSizeInBytes, derivedKeySizeInBytes);

        if (encryptedData == null) {
            return null;
        }

        for (int i = 0; i < blockSizeInBytes; i++)
            encryptedData[i] ^= iv[i];

        return encryptedData;
    }

    /**
     * Reverses decryptRounds: rounds run from rounds-1 down to 0, and the word is taken from the
     * end of the block.
     */
    public final short[] encryptRounds(
            short[] data, byte[] key,
            byte rounds, int blockSize,
            int keySize, int derivedKeySize) {

        short[] generatedBlocks = data.clone();

        for(int i = rounds - 1; i >= 0; i--) {
            short[] identifier = new short[4];
            identifier = copyRange(identifier, generatedBlocks, derivedKeySize, generatedBlocks.length);

            short[] derivedKey =
                    deriveBlock(key, derivedKeySize, identifier, (byte) i);
            short[] xoredBlock = new short[derivedKeySize];
            for(int j = 0; j < derivedKeySize; j++) {
                xoredBlock[j] = (short) (generatedBlocks[j] ^ derivedKey[j]);
            }
            // Truncating the identifier to keySize entries drops its two zero entries, so the
            // result is again a 16-entry block.
            generatedBlocks = append(identifier.clone(), xoredBlock, keySize);
        }
        return generatedBlocks;
    }

    /**
     * A null side yields the other one (rhs is cloned); both null yields null.
     */
    public final short[] concat(short[] lhs, short[] rhs) {
        if(rhs == null)
            return lhs;
        if(lhs == null)
            return rhs.clone();

        short[] res = new short[lhs.length + rhs.length];

        for(int i = 0; i < lhs.length; i++)
            res[i] = lhs[i];

        for(int i = 0; i < rhs.length; i++)
            res[i + lhs.length] = rhs[i];

        return res;
    }

    /**
     * Keeps the first start entries of world, zero-filled if it is shorter, followed by toAppend.
     */
    public final short[] append(short[] world,
                                short[] toAppend, int start) {
        if(toAppend == null)
            return world;

        if(world == null)
            return toAppend.clone();

        world = Arrays.copyOf(world, start);
        short[] result = new short[world.length + toAppend.length];
        System.arraycopy(world,0,result,0,world.length);
        System.arraycopy(toAppend,0,result,world.length,toAppend.length);

        return result;
    }

    /**
     * Needs at least four entries, each 0..255; larger values would spill into the neighbouring
     * byte.
     */
    public final long readLittleEndian(short[] bytes) {
        return bytes[0] |
                (long) bytes[1] << 8 |
                (long) bytes[2] << 16 |
                (long) bytes[3] << 24;
    }

    public final int remainingBits(int occupiedBits) {
        return 128 - occupiedBits;
    }

    /**
     * Integer division, so a remainder below 8 bits is dropped.
     */
    public final int bitsToBytes(int bits) {
        return bits / 8;
    }

}
