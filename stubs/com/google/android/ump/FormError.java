/* Stand-in for Google UMP consent (user-messaging-platform is not served here). It answers that no
 * consent is needed: after an update the status is NOT_REQUIRED and ads may be requested. */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }
}
