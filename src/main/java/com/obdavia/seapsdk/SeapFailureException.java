/*
 * Forwards either a single code, or a message id with an underlying error id, to SeapException
 * unchanged.
 */
package com.obdavia.seapsdk;

class SeapFailureException extends SeapException {

    public SeapFailureException(int code) {

        super(code);
    }

    public SeapFailureException(int messageId, int underlyingErrorId) {

        super(messageId, underlyingErrorId);
    }
}
