/*
 * Stand-in for the iFlytek MSC speech SDK (not available), written from the app's calls: an error of
 * a recognition, with its code.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
