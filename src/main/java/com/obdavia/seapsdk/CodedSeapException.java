/*
 * Forwards either a single code, or a message id with an underlying error id, to SeapException.
 */
package com.obdavia.seapsdk;

class CodedSeapException extends SeapException {

    public CodedSeapException(int code) {

        super(code);
    }

    public CodedSeapException(int messageId, int underlyingErrorId) {

        super(messageId, underlyingErrorId);
    }
}
