package com.obdavia.seapsdk;

/**
 * The message is the error code in decimal; subCode stays 0 unless the two-argument constructor is
 * used.
 */
public class SeapException extends Exception {

    private int errorCode = 0;
    private int subCode = 0;

    private static final long serialVersionUID = 1L;


    public SeapException(int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {

        return errorCode;
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * implCode comes first in the arguments and is stored as subCode.
     */
    public SeapException(int implCode, int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
        subCode = implCode;
    }

}
