/*
 * Adds to SeapException only a constructor that forwards one integer code.
 */
package com.obdavia.seapsdk;

class SeapSimpleException extends SeapException {

    public SeapSimpleException(int code) {

        super(code);
    }
}
