// Stand-in for Facebook Audience Network's AdError: an error code and message handed to AdListener.onError.
package com.facebook.ads;

/**
 * Unlike the SDK's AdError, this stub offers no getErrorCode or getErrorMessage.
 */
public class AdError {

    /** Code the stand-ins report when no ad can be made (no placement id). */
    static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "AdError(" + errorCode + ", " + errorMessage + ")";
    }
}
