// Stand-in for the white-box string decryption of librhjsflk (the native library can't be had).
// The SDK's encrypted strings are hidden and stay so: no decoder is written, every call gives null.
package com.obdavia.seapsdk;

final class Mlkw {
    private Mlkw() {
    }

    static String mlkw(String encrypted, String iv, String table) {
        return null;
    }
}
