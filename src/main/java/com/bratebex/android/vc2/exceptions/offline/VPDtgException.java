package com.bratebex.android.vc2.exceptions.offline;

/**
 * A download-to-go failure, with a code that tells the offline screens which message to show
 * (a full disk or too little space gets its own text; NONE means no special error).
 */
public class VPDtgException extends Exception {

    public enum ErrorCode {
        NONE,
        DISK_FULL,
        NOT_ENOUGH_SPACE
    }

    private final ErrorCode mErrorCode;

    public VPDtgException(final ErrorCode errorCode, final String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return mErrorCode;
    }
}
