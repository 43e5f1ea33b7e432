/*
 * Checked exception that carries an error code built by ErrorReporter.buildErrorCode and a message
 * assembled from NativeStrings fragments. getMessage returns that assembled text.
 */
package com.obdavia.smartauthentication;

import androidx.annotation.Keep;

@Keep
class SAInternalComponentException extends Exception {

    public String mErrorCode;
    public String mMessage;

    private SAInternalComponentException(String errorMessage) {
        super(errorMessage);
    }

    private SAInternalComponentException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }

    /**
     * No message is passed to a super constructor here, so the Throwable's own detail message
     * stays null. Only the getMessage override exposes mMessage.
     */
    public SAInternalComponentException(String errorMessage, int errorType, int errorDetailCode) {
        final String exceptionMessage = NativeStrings.lookupString(55);
        final String exceptionContinue = NativeStrings.lookupString(56);
        final String errorCodeMessage = NativeStrings.lookupString(57);
        final String errorCodeContinue = NativeStrings.lookupString(58);

        mErrorCode = ErrorReporter.buildErrorCode(errorType, errorDetailCode);
        mMessage = "";

        // append custom error message
        if (!errorMessage.equals("")) {
            // errorMessage must not be null, because equals is called on it. An empty value leaves
            // out the first fragment pair.
            mMessage += exceptionMessage + errorMessage + exceptionContinue;
        }

        mMessage += errorCodeMessage + mErrorCode + errorCodeContinue;
    }

    public String getErrorCode() {
        return this.mErrorCode;
    }

    @Override
    public String getMessage() {
        return this.mMessage;
    }
}
