/*
 * Adds to SeapException only a constructor forwarding one integer code.
 */
package com.obdavia.seapsdk;

class SeapStateException extends SeapException {

    public SeapStateException(int code) {

        super(code);
    }
}
