package app.holder;

/**
 * Two codes held together: an error code with its sub-code (the playback error report), or a
 * width with its height (ScreenSizeHelper's optimal recording size).
 */
public final class ErrorInfo {
    public final int errorCode;
    public final int subErrorCode;

    public ErrorInfo(int errorCode, int subErrorCode) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
    }
}
