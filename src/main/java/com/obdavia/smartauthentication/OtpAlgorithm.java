package com.obdavia.smartauthentication;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The challenge-response OTP of a software token (OCRA, RFC 6287). The token's suite, e.g.
 * "OCRA-1:HOTP-SHA256-8:C-QA64-PSHA1-S064-T1M", names the HMAC, the number of digits and which of
 * counter (C), challenge (Q), PIN hash (P), session data (S) and time step (T) enter the message.
 * A null input the suite asks for counts as empty.
 */
class OtpAlgorithm {
    private static final int[] POWERS = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    private final String suite;
    private final String macName;
    private final int digits;
    private boolean useCounter;
    private char challengeFormat = 0;
    private int challengeLength = 0;
    private String pinDigest = null;
    private int sessionLength = -1;
    private long timeStepSeconds = 0;

    OtpAlgorithm(String suite) throws OtpAlgorithmException {
        if (suite == null) throw new OtpAlgorithmException("no suite");
        String[] parts = suite.split(":");
        if (parts.length != 3 || !parts[0].startsWith("OCRA-")) {
            throw new OtpAlgorithmException("bad suite " + suite);
        }
        this.suite = suite;
        String[] function = parts[1].split("-");
        if (function.length != 3 || !function[0].equals("HOTP")) {
            throw new OtpAlgorithmException("bad crypto function " + parts[1]);
        }
        switch (function[1]) {
            case "SHA1": macName = "HmacSHA1"; break;
            case "SHA256": macName = "HmacSHA256"; break;
            case "SHA512": macName = "HmacSHA512"; break;
            default: throw new OtpAlgorithmException("bad hash " + function[1]);
        }
        try {
            digits = Integer.parseInt(function[2]);
        } catch (NumberFormatException e) {
            throw new OtpAlgorithmException("bad digits " + function[2], e);
        }
        if (digits != 0 && (digits < 4 || digits > 8)) throw new OtpAlgorithmException("bad digits " + digits);
        for (String input : parts[2].split("-")) {
            try {
                readDataInput(input);
            } catch (RuntimeException e) {
                throw new OtpAlgorithmException("bad data input " + input, e);
            }
        }
    }

    private void readDataInput(String input) throws OtpAlgorithmException {
        if (input.equals("C")) {
            useCounter = true;
        } else if (input.startsWith("Q")) {
            challengeFormat = input.charAt(1);
            challengeLength = Integer.parseInt(input.substring(2));
            if ("ANH".indexOf(challengeFormat) < 0 || challengeLength < 4 || challengeLength > 64) {
                throw new OtpAlgorithmException("bad challenge " + input);
            }
        } else if (input.startsWith("P")) {
            String hash = input.substring(1);
            pinDigest = hash.startsWith("SHA") ? "SHA-" + hash.substring(3) : hash;
        } else if (input.startsWith("S")) {
            sessionLength = Integer.parseInt(input.substring(1));
        } else if (input.startsWith("T")) {
            long n = Long.parseLong(input.substring(1, input.length() - 1));
            switch (input.charAt(input.length() - 1)) {
                case 'S': timeStepSeconds = n; break;
                case 'M': timeStepSeconds = n * 60; break;
                case 'H': timeStepSeconds = n * 3600; break;
                default: throw new OtpAlgorithmException("bad time step " + input);
            }
        } else {
            throw new OtpAlgorithmException("unknown data input " + input);
        }
    }

    /** The token seed is held as hex. */
    byte[] prepareSeed(String seed) throws OtpAlgorithmException {
        if (seed == null || seed.isEmpty() || seed.length() % 2 != 0) throw new OtpAlgorithmException("bad seed");
        byte[] out = new byte[seed.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(seed.charAt(2 * i), 16), lo = Character.digit(seed.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new OtpAlgorithmException("bad seed");
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    String computeOtp(byte[] key, long counter, String pin, String challenge, String session, long timeInSeconds) throws OtpAlgorithmException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        byte[] suiteBytes = suite.getBytes(StandardCharsets.US_ASCII);
        message.write(suiteBytes, 0, suiteBytes.length);
        message.write(0);
        try {
            if (useCounter) writeLong(message, counter);
            if (challengeFormat != 0) writeChallenge(message, challenge == null ? "" : challenge);
            if (pinDigest != null) {
                byte[] hash = MessageDigest.getInstance(pinDigest).digest((pin == null ? "" : pin).getBytes(StandardCharsets.UTF_8));
                message.write(hash, 0, hash.length);
            }
            if (sessionLength >= 0) {
                byte[] data = (session == null ? "" : session).getBytes(StandardCharsets.UTF_8);
                byte[] field = new byte[sessionLength];
                int n = Math.min(data.length, sessionLength);
                System.arraycopy(data, data.length - n, field, sessionLength - n, n);
                message.write(field, 0, field.length);
            }
            if (timeStepSeconds > 0) writeLong(message, timeInSeconds / timeStepSeconds);

            Mac mac = Mac.getInstance(macName);
            mac.init(new SecretKeySpec(key, "RAW"));
            byte[] hash = mac.doFinal(message.toByteArray());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            if (digits == 0) return Integer.toString(binary);
            return String.format(Locale.US, "%0" + digits + "d", binary % POWERS[digits]);
        } catch (GeneralSecurityException e) {
            throw new OtpAlgorithmException("OTP computation failed", e);
        }
    }

    private static void writeLong(ByteArrayOutputStream out, long value) {
        for (int i = 7; i >= 0; i--) out.write((int) (value >>> (8 * i)));
    }

    /** The challenge as hex (numeric: its value in hex; alphanumeric: its bytes), zero-padded to 128 bytes. */
    private void writeChallenge(ByteArrayOutputStream out, String challenge) throws OtpAlgorithmException {
        if (challenge.length() > challengeLength) throw new OtpAlgorithmException("challenge too long");
        String hex;
        if (challengeFormat == 'N') {
            try {
                hex = challenge.isEmpty() ? "" : new java.math.BigInteger(challenge).toString(16);
            } catch (NumberFormatException e) {
                throw new OtpAlgorithmException("challenge not numeric", e);
            }
            if (hex.length() % 2 != 0) hex = hex + "0";
        } else if (challengeFormat == 'A') {
            StringBuilder sb = new StringBuilder();
            for (byte b : challenge.getBytes(StandardCharsets.UTF_8)) sb.append(String.format("%02x", b));
            hex = sb.toString();
        } else {
            hex = challenge.length() % 2 != 0 ? challenge + "0" : challenge;
        }
        byte[] field = new byte[128];
        byte[] bytes = prepareSeed(hex.isEmpty() ? "00" : hex);
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, 128));
        out.write(field, 0, field.length);
    }
}
