/*
 * Passes a single code, or a message id plus an underlying error id, straight to SeapException.
 */
package com.obdavia.seapsdk;

class SeapRetryException extends SeapException {

    public SeapRetryException(int code) {

        super(code);
    }

    public SeapRetryException(int messageId, int underlyingErrorId) {

        super(messageId, underlyingErrorId);
    }
}
